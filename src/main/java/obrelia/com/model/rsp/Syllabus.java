/*
 * Holds one timetable entry: course name, classroom, begin and end dates and a time, all as
 * strings with plain accessors.
 */
package obrelia.com.model.rsp;

/**
 * 课程表
 */
public class Syllabus {
    private String name;
    private String classroom;
    /**
     * Dates are text, so comparing or sorting entries needs parsing; string order matches date
     * order only when every field in the format has a fixed width.
     */
    private String begin_date;
    private String end_date;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassroom() {
        return classroom;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
