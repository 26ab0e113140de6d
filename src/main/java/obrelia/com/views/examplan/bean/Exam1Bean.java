/*
 * Pairs an ExamCTBean title with a list of Exam2Bean entries; both fields stay null until their
 * setters run.
 */
package obrelia.com.views.examplan.bean;

import java.util.List;
import obrelia.com.views.examcalculate.bean.ExamCTBean;

/**
 * 训练计划页: 学员信息与目标阶段
 */
public class Exam1Bean {
    private ExamCTBean title;
    private List<Exam2Bean> list;

    public ExamCTBean getTitle() {
        return title;
    }

    public void setTitle(ExamCTBean title) {
        this.title = title;
    }

    public List<Exam2Bean> getList() {
        return list;
    }

    public void setList(List<Exam2Bean> list) {
        this.list = list;
    }
}
