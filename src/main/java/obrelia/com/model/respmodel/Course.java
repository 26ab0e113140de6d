/*
 * Holds one course entry as strings: its name, teacher, teacher_no, classroom, date range and
 * time. It implements Serializable, so a Course can be written with Java object serialization, and
 * since every field is a String, which is itself Serializable, no field needs extra handling.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

/**
 * 课程
 */
public class Course implements Serializable {
    private String id;
    private String name;
    private String teacher;
    private String classroom;
    /**
     * begin_date and end_date are independent strings, and nothing checks that the begin date
     * comes first or that either is a valid date.
     */
    private String begin_date;
    private String end_date;
    private String time;
    /**
     * teacher_no sits beside teacher, but both are free strings and this class does not keep them
     * in step.
     */
    private String teacher_no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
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

    public String getTeacher_no() {
        return teacher_no;
    }

    public void setTeacher_no(String teacher_no) {
        this.teacher_no = teacher_no;
    }
}
