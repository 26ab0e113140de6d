/*
 * Holds one course record as a mutable bean of twenty private fields. Each field is read and
 * written through a getter and setter that only return or assign, with no validation, defaults or
 * derived values. The ID, name, dates, duration and QR address are plain strings, while the
 * categorised attributes are Pair objects and the classes and infos are lists of Pair. A new
 * instance has every field null until a caller sets it, so readers must handle null for any field
 * the producer did not fill.
 */
package obrelia.com.model;

import java.util.List;

import obrelia.com.model.respmodel.Pair;

public class TestModel {

    private String t_qrAddress;//二维码地址

    private String t_id;//课程ID
    private String t_name;//课程名称

    /**
     * Stored as a Pair object rather than a plain string; the class never looks inside the Pair,
     * so whatever it holds is passed through unchanged.
     */
    private Pair t_range;//是否定制
    private Pair t_stage;//课程阶段
    private Pair t_div;//阶段内时段

    private Pair t_campus;
    private Pair t_term;
    private Pair t_district;
    /**
     * The list reference is kept as given, so adding to or removing from the caller's list after
     * the setter runs is visible through getT_classes.
     */
    private List<Pair> t_classes;

    /**
     * The two start/end pairs (startDate/endDate and startTime/endTime) are separate fields, and
     * nothing here copies one into the other or checks that end follows start. A producer that
     * fills one pair must fill the other itself if readers expect both.
     */
    private String t_startDate;//北京开始日期时间
    private String t_endDate;//北京结束日期时间

    private String t_startTime;//开始日期时间
    private String t_endTime;//结束日期时间
    /**
     * Kept as text, so no number format is enforced; a reader that needs arithmetic has to parse
     * it and handle null or non-numeric input.
     */
    private String t_duration;//时长/天
    private String t_qcount;

    private Pair t_type;
    private List<Pair> t_infos;
    private Pair t_courseNo;
    private Pair t_courseSet;

    public String getT_qrAddress() {
        return t_qrAddress;
    }

    public void setT_qrAddress(String t_qrAddress) {
        this.t_qrAddress = t_qrAddress;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public Pair getT_range() {
        return t_range;
    }

    public void setT_range(Pair t_range) {
        this.t_range = t_range;
    }

    public Pair getT_stage() {
        return t_stage;
    }

    public void setT_stage(Pair t_stage) {
        this.t_stage = t_stage;
    }

    public Pair getT_div() {
        return t_div;
    }

    public void setT_div(Pair t_div) {
        this.t_div = t_div;
    }

    public Pair getT_type() {
        return t_type;
    }

    public void setT_type(Pair t_type) {
        this.t_type = t_type;
    }

    public List<Pair> getT_infos() {
        return t_infos;
    }

    /**
     * Assigns the reference without copying, as with setT_classes.
     */
    public void setT_infos(List<Pair> t_infos) {
        this.t_infos = t_infos;
    }

    public Pair getT_courseNo() {
        return t_courseNo;
    }

    public void setT_courseNo(Pair t_courseNo) {
        this.t_courseNo = t_courseNo;
    }

    public Pair getT_campus() {
        return t_campus;
    }

    public void setT_campus(Pair t_campus) {
        this.t_campus = t_campus;
    }

    public Pair getT_term() {
        return t_term;
    }

    public void setT_term(Pair t_term) {
        this.t_term = t_term;
    }

    public Pair getT_district() {
        return t_district;
    }

    public void setT_district(Pair t_district) {
        this.t_district = t_district;
    }

    public List<Pair> getT_classes() {
        return t_classes;
    }

    public void setT_classes(List<Pair> t_classes) {
        this.t_classes = t_classes;
    }

    public String getT_startDate() {
        return t_startDate;
    }

    public void setT_startDate(String t_startDate) {
        this.t_startDate = t_startDate;
    }

    public String getT_endDate() {
        return t_endDate;
    }

    public void setT_endDate(String t_endDate) {
        this.t_endDate = t_endDate;
    }

    public String getT_startTime() {
        return t_startTime;
    }

    public void setT_startTime(String t_startTime) {
        this.t_startTime = t_startTime;
    }

    public String getT_endTime() {
        return t_endTime;
    }

    public void setT_endTime(String t_endTime) {
        this.t_endTime = t_endTime;
    }

    public String getT_duration() {
        return t_duration;
    }

    public void setT_duration(String t_duration) {
        this.t_duration = t_duration;
    }

    public String getT_qcount() {
        return t_qcount;
    }

    public void setT_qcount(String t_qcount) {
        this.t_qcount = t_qcount;
    }

    public Pair getT_courseSet() {
        return t_courseSet;
    }

    public void setT_courseSet(Pair t_courseSet) {
        this.t_courseSet = t_courseSet;
    }
}
