/*
 * Collects a student's scores for one teacher on ten items, each an EvaSco built with the
 * arguments "" and "10", plus a total string. couTotal reads each item's score through getSco,
 * turns it into an int with string2Int, and returns the sum as text. The setters replace whole
 * EvaSco objects. If one of them is given null, couTotal throws NullPointerException when it
 * reaches that item.
 */
package obrelia.com.model.requmodel;

import com.misavia.idcsollib.util.StringUtil;

/**
 * 学员评价课程老师内容
 */
public class EvaTeacher {
    /**
     * Every item is built at construction, so a new instance can be summed at once without any
     * setter having run.
     */
    private EvaSco appearance = new EvaSco("", "10");//老师仪表, 总分10分
    private EvaSco manner = new EvaSco("", "10");//课堂礼仪, 总分10分
    private EvaSco work_ethic = new EvaSco("", "10");//工作态度, 总分10分
    private EvaSco class_state = new EvaSco("", "10");//课堂状态, 总分10分
    private EvaSco class_discipline = new EvaSco("", "10");//课堂纪律, 总分10分
    private EvaSco lecture_style = new EvaSco("", "10");//讲课风格, 总分10分
    private EvaSco course_content = new EvaSco("", "10");//课程内容, 总分10分
    private EvaSco action = new EvaSco("", "10");//动作表演, 总分10分
    private EvaSco interact = new EvaSco("", "10");//学生互动, 总分10分
    private EvaSco tutoring = new EvaSco("", "10");//答疑情况, 总分10分
    /**
     * Starts at "100", and couTotal writes "100" again; the sum it computes is only returned,
     * never kept in this field.
     */
    private String totalSco = "100";// 老师总分,  总分100分

    public EvaSco getAppearance() {
        return appearance;
    }

    public void setAppearance(EvaSco appearance) {
        this.appearance = appearance;
    }

    public EvaSco getManner() {
        return manner;
    }

    public void setManner(EvaSco manner) {
        this.manner = manner;
    }

    public EvaSco getWork_ethic() {
        return work_ethic;
    }

    public void setWork_ethic(EvaSco work_ethic) {
        this.work_ethic = work_ethic;
    }

    public EvaSco getClass_state() {
        return class_state;
    }

    public void setClass_state(EvaSco class_state) {
        this.class_state = class_state;
    }

    public EvaSco getClass_discipline() {
        return class_discipline;
    }

    public void setClass_discipline(EvaSco class_discipline) {
        this.class_discipline = class_discipline;
    }

    public EvaSco getLecture_style() {
        return lecture_style;
    }

    public void setLecture_style(EvaSco lecture_style) {
        this.lecture_style = lecture_style;
    }

    public EvaSco getCourse_content() {
        return course_content;
    }

    public void setCourse_content(EvaSco course_content) {
        this.course_content = course_content;
    }

    public EvaSco getAction() {
        return action;
    }

    public void setAction(EvaSco action) {
        this.action = action;
    }

    public EvaSco getInteract() {
        return interact;
    }

    public void setInteract(EvaSco interact) {
        this.interact = interact;
    }

    public EvaSco getTutoring() {
        return tutoring;
    }

    public void setTutoring(EvaSco tutoring) {
        this.tutoring = tutoring;
    }

    public String getTotalSco() {
        return totalSco;
    }

    public void setTotalSco(String totalSco) {
        this.totalSco = totalSco;
    }

    /**
     * Example: ten items scored "8" give 80 and return "80". If two of them are empty, they count
     * as 0 and the result is "64". A score such as "8.5" makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String couTotal(){
        int total = string2Int(appearance.getSco())
                + string2Int(manner.getSco())
                + string2Int(work_ethic.getSco())
                + string2Int(class_state.getSco())
                + string2Int(class_discipline.getSco())

                + string2Int(lecture_style.getSco())
                + string2Int(course_content.getSco())
                + string2Int(action.getSco())
                + string2Int(interact.getSco())
                + string2Int(tutoring.getSco())
                ;
        // Runs on every call, so totalSco reads "100" afterwards whatever the ten scores were.
        setTotalSco("100");
        return String.valueOf(total);
    }

    /**
     * A score that StringUtil.isEmpty reports empty counts as 0. Anything else goes to
     * Integer.parseInt unchanged, so surrounding spaces also raise NumberFormatException.
     */
    private int string2Int(String sco){
        return StringUtil.isEmpty(sco)?0: Integer.parseInt(sco);
    }
}
