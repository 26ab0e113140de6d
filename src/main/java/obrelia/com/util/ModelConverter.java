/*
 * Gives ConvertRes2Bean's conversion methods other names. Each static method passes its argument
 * to one inherited converter and returns that converter's result unchanged, adding no null checks
 * or copying of its own. Response models from the respmodel package go in, and ModSpinner,
 * ClassroomBean, CoursePlan, CourseBean, DynamicBean, SpActBean, CommentBean, StuEva and
 * TeacherEvalBean come out.
 */
package obrelia.com.util;

import java.util.List;

import obrelia.com.model.ClassroomBean;
import obrelia.com.model.CommentBean;
import obrelia.com.model.CourseBean;
import obrelia.com.model.CoursePlan;
import obrelia.com.model.DynamicBean;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.SpActBean;
import obrelia.com.model.StuEva;
import obrelia.com.model.TeacherEvalBean;
import obrelia.com.model.respmodel.Complain;
import obrelia.com.model.respmodel.Course;
import obrelia.com.model.respmodel.Dynamic;
import obrelia.com.model.respmodel.EvaCourse;
import obrelia.com.model.respmodel.Evaluate;
import obrelia.com.model.respmodel.Lecture;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.SpActivity;
import obrelia.com.model.respmodel.Term;

/**
 * ConvertRes2Bean under the names the staff screens use.
 */
public class ModelConverter extends ConvertRes2Bean {

    /**
     * The Pair here is the respmodel Pair, not the rsp Pair that ToolUtil and BaseInfoBean use, so
     * a list of the other type will not compile here.
     */
    public static List<ModSpinner> toSpinnerList(List<Pair> list) {
        return dyListRes2SpinnBean(list);
    }

    public static List<ClassroomBean> toClassroomList(List<Lecture> list) {
        return lectureListRes2classroomtBean(list);
    }

    /**
     * Term responses become CoursePlan beans, even though the inherited method carries the dyList
     * prefix.
     */
    public static List<CoursePlan> toCoursePlanList(List<Term> list) {
        return dyListRes2TermBean(list);
    }

    public static List<CourseBean> toCourseBeans(List<Course> list) {
        return courseListRes2courseBean(list);
    }

    public static List<DynamicBean> toDynamicBeans(List<Dynamic> list) {
        return dyListRes2dyBean(list);
    }

    /**
     * The single-item forms, toDynamicBean and toSpActBean, sit beside the list forms. Their
     * result on null input is whatever the inherited converter does.
     */
    public static DynamicBean toDynamicBean(Dynamic dynamic) {
        return dyBeanRes2dyBean(dynamic);
    }

    public static List<SpActBean> toSpActBeans(List<SpActivity> list) {
        return spactListRes2spactBean(list);
    }

    public static SpActBean toSpActBean(SpActivity activity) {
        return spactRes2spactBean(activity);
    }

    public static List<CommentBean> toCommentList(List<Evaluate> list) {
        return evaluateListRes2commBean(list);
    }

    /**
     * Complain responses map to StuEva beans through the inherited converter.
     */
    public static List<StuEva> toStuEvaList(List<Complain> list) {
        return convertRes2StuEvaListBean(list);
    }

    public static List<TeacherEvalBean> toTeacherEvalBeans(List<EvaCourse> list) {
        return evacourseListRes2teacherevalBean(list);
    }
}
