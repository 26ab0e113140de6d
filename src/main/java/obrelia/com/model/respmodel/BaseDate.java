/*
 * Serializable bundle of option lists, each a List of Pair, plus one agentBaseUrl string, with a
 * getter and setter per field and no other logic. Every getter returns the stored reference
 * itself. A caller that changes a returned list therefore changes this object's list, and a setter
 * keeps the caller's list rather than a copy. No field is initialised, so each reads back null
 * until its setter runs, and callers must check before iterating. Nothing checks list contents,
 * duplicates or order; items come back in the order the setter's list holds them.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 学员基本信息数据
 */
public class BaseDate implements Serializable {
    /**
     * info_from and coop_info_from are kept as two separate lists; nothing in the class links or
     * merges them.
     */
    private List<Pair> info_from;//信息来源
    private List<Pair> coop_info_from;
    private List<Pair> star_level;//星级
    private List<Pair> conn_close;//是否关联
    private List<Pair> chill_div;//是否寒假
    private List<Pair> nations;//民族
    private List<Pair> credentials;//证书
    /**
     * A separate field from credentials despite its comment: setting credentials leaves degrees
     * null, and the two lists can differ.
     */
    private List<Pair> degrees;//同证书
    private List<Pair> jobs;//工作信息
    private List<Pair> staies;//住宿一览
    private List<Pair> discounts;//优惠名称一览
    private List<Pair> courses;//课程一览
    private List<Pair> school_zones;//校区
    /**
     * enrol_dists is stored and returned as given, like the other lists, with no check on its
     * items.
     */
    private List<Pair> enrol_dists;
    private List<Pair> sexs;//性别
    private List<Pair> fee_types;//收费种类
    private List<Pair> mates;//父母名称
    private List<Pair> follow_progresses;//跟踪进度
    private List<Pair> follow_methods;//跟踪方式(邀约方式)
    private List<Pair> stu_sources;//学员来源
    /**
     * stu_types and student_kind carry the same comment but are separate fields. Filling one
     * leaves the other null, so a reader must use the field the producer filled.
     */
    private List<Pair> stu_types;//学员类型
    /**
     * Likewise stu_statuses and student_status are distinct lists that share a comment, and
     * neither is derived from the other.
     */
    private List<Pair> stu_statuses;//学员状态
    private List<Pair> follow_types;// 跟踪种类
    private List<Pair> attendances;// 培训期间工作态度
    private List<Pair> areafir;// 学业课程分区
    private List<Pair> evadiv;//综合评价
    /**
     * classrooma, classroomb, classroomformat and classroomsrc are four independent lists; the
     * class keeps no relation between their items.
     */
    private List<Pair> classrooma;
    private List<Pair> classroomb;
    private List<Pair> classroomformat;
    private List<Pair> classroomsrc;
    private List<Pair> student_kind;// 学员类型
    private List<Pair> mana_years;// 经营年限
    private List<Pair> mana_natures;// 经营性质
    private List<Pair> mana_types;// 经营类型(业务)
    private List<Pair> mana_areas;// 经营面积
    private List<Pair> mana_staies;// 经营宿舍/公寓
    private List<Pair> mana_projects;// 经营项目
    private List<Pair> prelec_type;// 预听讲课科目
    private List<Pair> preenter_div;// 是否入预听
    private List<Pair> student_status;// 学员状态
    /**
     * Here group_dis is a list, while ER_Tuition holds a single String under the same name.
     */
    private List<Pair> group_dis;// 入班
    /**
     * mana_typea, mana_typeb and mana_type_add are separate lists. Adding to mana_type_add does
     * not extend mana_typea.
     */
    private List<Pair> mana_typea;// 经销类型(终端)
    private List<Pair> mana_typeb;// 批发类型(终端)
    private List<Pair> mana_type_add;// 经销类型(终端) 新增
    private List<Pair> mana_ermAroud;// 经营人员年龄结构
    /**
     * courseInfos is one flat list of Pair; nothing here groups classes with their courses.
     */
    private List<Pair> courseInfos;// 报名班级和培训课程
    private List<Pair> check_cooptype;// 合作类型
    private List<Pair> test_range;// 考试种类
    private List<Pair> test_stage;// 考试期数
    private List<Pair> test_div;// 是否安排考试
    private List<Pair> test_type;// 试卷类型
    /**
     * train_invalids and backOrderReasons hold different reason lists, each set on its own.
     */
    private List<Pair> train_invalids;// 撤单原因
    private List<Pair> backOrderReasons;// 退单原因
    private List<Pair> blackReason;// 黑名单原因
    private List<Pair> testOkKbn;// 考试准备就绪原因
    /**
     * The only field that is not a list. It is stored as given, with no format or null check.
     */
    private String agentBaseUrl;// 代办地址




    /**
     * These accessors come before the pay_nature field they use, which is legal in Java.
     * ER_Tuition holds its pay_nature as a single String, not a list.
     */
    public List<Pair> getPay_nature() {
        return pay_nature;
    }

    public void setPay_nature(List<Pair> pay_nature) {
        this.pay_nature = pay_nature;
    }

    /**
     * Declared after its accessors but treated like every other list: null until set, and returned
     * by reference.
     */
    private List<Pair> pay_nature;// 收费种类
    /**
     * Returns the stored list itself, or null if setInfo_from has not been called.
     */
    public List<Pair> getInfo_from() {
        return info_from;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list show through this
     * object.
     */
    public void setInfo_from(List<Pair> info_from) {
        this.info_from = info_from;
    }

    public List<Pair> getCoop_info_from() {
        return coop_info_from;
    }

    public void setCoop_info_from(List<Pair> coop_info_from) {
        this.coop_info_from = coop_info_from;
    }

    public List<Pair> getStar_level() {
        return star_level;
    }

    public void setStar_level(List<Pair> star_level) {
        this.star_level = star_level;
    }

    public List<Pair> getConn_close() {
        return conn_close;
    }

    public void setConn_close(List<Pair> conn_close) {
        this.conn_close = conn_close;
    }

    public List<Pair> getChill_div() {
        return chill_div;
    }

    public void setChill_div(List<Pair> chill_div) {
        this.chill_div = chill_div;
    }

    public List<Pair> getNations() {
        return nations;
    }

    public void setNations(List<Pair> nations) {
        this.nations = nations;
    }

    public List<Pair> getCredentials() {
        return credentials;
    }

    public void setCredentials(List<Pair> credentials) {
        this.credentials = credentials;
    }

    public List<Pair> getDegrees() {
        return degrees;
    }

    public void setDegrees(List<Pair> degrees) {
        this.degrees = degrees;
    }

    public List<Pair> getJobs() {
        return jobs;
    }

    public void setJobs(List<Pair> jobs) {
        this.jobs = jobs;
    }

    public List<Pair> getStaies() {
        return staies;
    }

    public void setStaies(List<Pair> staies) {
        this.staies = staies;
    }

    public List<Pair> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<Pair> discounts) {
        this.discounts = discounts;
    }

    public List<Pair> getCourses() {
        return courses;
    }

    public void setCourses(List<Pair> courses) {
        this.courses = courses;
    }

    public List<Pair> getSchool_zones() {
        return school_zones;
    }

    public void setSchool_zones(List<Pair> school_zones) {
        this.school_zones = school_zones;
    }

    public List<Pair> getEnrol_dists() {
        return enrol_dists;
    }

    public void setEnrol_dists(List<Pair> enrol_dists) {
        this.enrol_dists = enrol_dists;
    }

    public List<Pair> getSexs() {
        return sexs;
    }

    public void setSexs(List<Pair> sexs) {
        this.sexs = sexs;
    }

    public List<Pair> getFee_types() {
        return fee_types;
    }

    public void setFee_types(List<Pair> fee_types) {
        this.fee_types = fee_types;
    }

    public List<Pair> getMates() {
        return mates;
    }

    public void setMates(List<Pair> mates) {
        this.mates = mates;
    }

    public List<Pair> getFollow_progresses() {
        return follow_progresses;
    }

    public void setFollow_progresses(List<Pair> follow_progresses) {
        this.follow_progresses = follow_progresses;
    }

    public List<Pair> getFollow_methods() {
        return follow_methods;
    }

    public void setFollow_methods(List<Pair> follow_methods) {
        this.follow_methods = follow_methods;
    }

    public List<Pair> getStu_sources() {
        return stu_sources;
    }

    public void setStu_sources(List<Pair> stu_sources) {
        this.stu_sources = stu_sources;
    }

    public List<Pair> getStu_types() {
        return stu_types;
    }

    public void setStu_types(List<Pair> stu_types) {
        this.stu_types = stu_types;
    }

    public List<Pair> getStu_statuses() {
        return stu_statuses;
    }

    public void setStu_statuses(List<Pair> stu_statuses) {
        this.stu_statuses = stu_statuses;
    }

    public List<Pair> getFollow_types() {
        return follow_types;
    }

    public void setFollow_types(List<Pair> follow_types) {
        this.follow_types = follow_types;
    }

    public List<Pair> getAttendances() {
        return attendances;
    }

    public void setAttendances(List<Pair> attendances) {
        this.attendances = attendances;
    }

    public List<Pair> getAreafir() {
        return areafir;
    }

    public void setAreafir(List<Pair> areafir) {
        this.areafir = areafir;
    }

    public List<Pair> getEvadiv() {
        return evadiv;
    }

    public void setEvadiv(List<Pair> evadiv) {
        this.evadiv = evadiv;
    }

    public List<Pair> getClassrooma() {
        return classrooma;
    }

    public void setClassrooma(List<Pair> classrooma) {
        this.classrooma = classrooma;
    }

    public List<Pair> getClassroomb() {
        return classroomb;
    }

    public void setClassroomb(List<Pair> classroomb) {
        this.classroomb = classroomb;
    }

    public List<Pair> getClassroomformat() {
        return classroomformat;
    }

    public void setClassroomformat(List<Pair> classroomformat) {
        this.classroomformat = classroomformat;
    }

    public List<Pair> getClassroomsrc() {
        return classroomsrc;
    }

    public void setClassroomsrc(List<Pair> classroomsrc) {
        this.classroomsrc = classroomsrc;
    }

    public List<Pair> getStudent_kind() {
        return student_kind;
    }

    public void setStudent_kind(List<Pair> student_kind) {
        this.student_kind = student_kind;
    }

    public List<Pair> getMana_years() {
        return mana_years;
    }

    public void setMana_years(List<Pair> mana_years) {
        this.mana_years = mana_years;
    }

    public List<Pair> getMana_natures() {
        return mana_natures;
    }

    public void setMana_natures(List<Pair> mana_natures) {
        this.mana_natures = mana_natures;
    }

    public List<Pair> getMana_types() {
        return mana_types;
    }

    public void setMana_types(List<Pair> mana_types) {
        this.mana_types = mana_types;
    }

    public List<Pair> getMana_areas() {
        return mana_areas;
    }

    public void setMana_areas(List<Pair> mana_areas) {
        this.mana_areas = mana_areas;
    }

    public List<Pair> getMana_staies() {
        return mana_staies;
    }

    public void setMana_staies(List<Pair> mana_staies) {
        this.mana_staies = mana_staies;
    }

    public List<Pair> getMana_projects() {
        return mana_projects;
    }

    public void setMana_projects(List<Pair> mana_projects) {
        this.mana_projects = mana_projects;
    }

    public List<Pair> getPrelec_type() {
        return prelec_type;
    }

    public void setPrelec_type(List<Pair> prelec_type) {
        this.prelec_type = prelec_type;
    }

    public List<Pair> getPreenter_div() {
        return preenter_div;
    }

    public void setPreenter_div(List<Pair> preenter_div) {
        this.preenter_div = preenter_div;
    }

    public List<Pair> getStudent_status() {
        return student_status;
    }

    public void setStudent_status(List<Pair> student_status) {
        this.student_status = student_status;
    }

    public List<Pair> getGroup_dis() {
        return group_dis;
    }

    public void setGroup_dis(List<Pair> group_dis) {
        this.group_dis = group_dis;
    }

    public List<Pair> getMana_typea() {
        return mana_typea;
    }

    public void setMana_typea(List<Pair> mana_typea) {
        this.mana_typea = mana_typea;
    }

    public List<Pair> getMana_typeb() {
        return mana_typeb;
    }

    public void setMana_typeb(List<Pair> mana_typeb) {
        this.mana_typeb = mana_typeb;
    }

    public List<Pair> getMana_type_add() {
        return mana_type_add;
    }

    public void setMana_type_add(List<Pair> mana_type_add) {
        this.mana_type_add = mana_type_add;
    }

    public List<Pair> getMana_ermAroud() {
        return mana_ermAroud;
    }

    public void setMana_ermAroud(List<Pair> mana_ermAroud) {
        this.mana_ermAroud = mana_ermAroud;
    }

    /**
     * Returns the stored list without filtering or sorting, in whatever order the setter received.
     */
    public List<Pair> getCourseInfos() {
        return courseInfos;
    }

    public void setCourseInfos(List<Pair> courseInfos) {
        this.courseInfos = courseInfos;
    }

    public List<Pair> getCheck_cooptype() {
        return check_cooptype;
    }

    public void setCheck_cooptype(List<Pair> check_cooptype) {
        this.check_cooptype = check_cooptype;
    }

    public List<Pair> getTest_range() {
        return test_range;
    }

    public void setTest_range(List<Pair> test_range) {
        this.test_range = test_range;
    }

    public List<Pair> getTest_stage() {
        return test_stage;
    }

    public void setTest_stage(List<Pair> test_stage) {
        this.test_stage = test_stage;
    }

    public List<Pair> getTest_div() {
        return test_div;
    }

    public void setTest_div(List<Pair> test_div) {
        this.test_div = test_div;
    }

    public List<Pair> getTest_type() {
        return test_type;
    }

    public void setTest_type(List<Pair> test_type) {
        this.test_type = test_type;
    }

    public List<Pair> getTrain_invalids() {
        return train_invalids;
    }

    public void setTrain_invalids(List<Pair> train_invalids) {
        this.train_invalids = train_invalids;
    }

    public List<Pair> getBackOrderReasons() {
        return backOrderReasons;
    }

    public void setBackOrderReasons(List<Pair> backOrderReasons) {
        this.backOrderReasons = backOrderReasons;
    }

    /**
     * Unlike AddtInfo.getInfoA, this getter returns null unchanged when the field was never set.
     */
    public String getAgentBaseUrl() {
        return agentBaseUrl;
    }

    public void setAgentBaseUrl(String agentBaseUrl) {
        this.agentBaseUrl = agentBaseUrl;
    }

    /**
     * blackReason and testOkKbn use the same list-by-reference accessors as the rest, with no
     * validation.
     */
    public List<Pair> getBlackReason() {
        return blackReason;
    }

    public void setBlackReason(List<Pair> blackReason) {
        this.blackReason = blackReason;
    }

    public List<Pair> getTestOkKbn() {
        return testOkKbn;
    }

    public void setTestOkKbn(List<Pair> testOkKbn) {
        this.testOkKbn = testOkKbn;
    }
}
