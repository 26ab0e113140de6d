/*
 * Carries shared lookup data as one object: dozens of option lists made of Pair entries (age,
 * height, district, diet, courses, provinces, campus and more), one list of ActionGuideInfo
 * entries, one list of plain Strings, and single text values such as search hints, notices, a
 * share address and the poly_ strings. It has no logic beyond accessors, with a getter and a
 * setter for each field. Only five fields, all Strings, have initializers. Every other field is
 * null until its setter runs, so a caller that reads before the object is filled gets null rather
 * than an empty value.
 */
package obrelia.com.model.rsp;

import java.util.List;

/**
 * 公共数据对象
 */
public class MasterData {

    /**
     * tickTime starts as the String "-1", not null, so getTickTime() returns that text until
     * setTickTime replaces it. Compare it with equals, because it is a String and not a number.
     */
    private String tickTime = "-1";
    /**
     * gQQ and gWechat start as empty strings, so their getters return non-null unless a setter is
     * given null. Their accessors keep the lowercase g (getgQQ, setgWechat), and callers must
     * spell them that way.
     */
    private String gQQ = "";
    private String gWechat = "";

    //年龄
    private List<Pair> ageList;
    //身高
    private List<Pair> heightList;
    //运动年限
    private List<Pair> sportsYearsList;

    /**
     * siteList, like every option list here, has no initializer, so getSiteList() returns null
     * rather than an empty list until setSiteList runs. Loop over it only after a null check.
     */
    private List<Pair> siteList;

    //地区
    private List<Pair> district;

    /*饮食*/
    private List<Pair> carbohydrate_food;

    /**
     * protein_food, quantity_options and vegetable_weight keep their underscores in the accessor
     * names too (getProtein_food, setQuantity_options), unlike the camel-case lists above, so look
     * them up by these exact names.
     */
    private List<Pair> protein_food;

    private List<Pair> quantity_options;

    private List<Pair> vegetable_weight;

    /**
     * Nothing in this class sorts or filters sorting or any other list, so entries come back in
     * exactly the order the setter received them.
     */
    private List<Pair> sorting;
    /**
     * 反馈类型
     */
    private List<Pair> msgType;

    //可选课程
    private List<Pair> courses;

    /**
     * stayDiv is declared here, but its accessors sit near the end of the class beside
     * getComplainItems rather than next to the other lists.
     */
    private List<Pair> stayDiv;

    //省份
    private List<Pair> province;

    //校内住宿
    private List<Pair> ifstay;

    //校内入保
    private List<Pair> ifsec;

    //课程包
    private List<Pair> courseset;

    /**
     * 性质
     */
    private List<Pair> nature;

    private List<Pair> schooling;

    /**
     * schooling and work are stored apart from the five workAs_ lists declared further down, and
     * this class keeps no link between them.
     */
    private List<Pair> work;

    /**
     * 性别
     */
    private List<Pair> sex;

    //校区
    private List<Pair> schoolZone;

    //战士电话
    private List<String> solderTel;
    //课程搜索的提示
    private String hintCourseSearch;
    //战士搜索的提示
    private String hintSoliderSearch;
    //合作类型
    private List<Pair> cooptype;
    //薪资范围
    private List<Pair> salary;
    /**
     * magadd has no initializer, so getMagadd() returns null until it is set; the class passes the
     * value through unchanged.
     */
    private String magadd;

    /**
     * The four poly_ values are kept and returned as plain Strings, with no encoding, checking or
     * copying in this class, so each one holds whatever the caller last set.
     */
    private String poly_uid;
    private String poly_aeskey;
    private String poly_rdtoken;
    private String poly_wttoken;

    //年份
    private List<Pair> mana_years;
    //性质
    private List<Pair> mana_natures;
    //类型
    private List<Pair> mana_types;
    //区域
    private List<Pair> mana_areas;
    //校内住宿
    private List<Pair> mana_staies;
    //项目
    private List<Pair> mana_projects;
    //分享地址
    private String share_url;
    /**
     * workAs_a, workAs_ba, workAs_bb, workAs_c and workAs_d are five independent lists, each with
     * its own accessors. If they must stay consistent with each other, whoever fills them has to
     * ensure it.
     */
    private List<Pair> workAs_a;
    private List<Pair> workAs_ba;
    private List<Pair> workAs_bb;
    private List<Pair> workAs_c;
    private List<Pair> workAs_d;
    private List<Pair> mana_ermAroud;
    //类型A、B
    private List<Pair> mana_typea;
    private List<Pair> mana_typeb;


    /**
     * 提示文案
     */
    private String backAppNotice = "";
    /**
     * backAppNotice and complainNotice start as empty strings, so callers that show them get ""
     * rather than null until a setter supplies text.
     */
    private String complainNotice = "";

    //投诉项
    private List<Pair> complainItems;

    /**
     * Every getter returns the stored reference, and every setter keeps the caller's object
     * without copying it. A list changed through either side is therefore changed here too.
     */
    public List<Pair> getAgeList() {
        return ageList;
    }

    public void setAgeList(List<Pair> ageList) {
        this.ageList = ageList;
    }

    public List<Pair> getHeightList() {
        return heightList;
    }

    public void setHeightList(List<Pair> heightList) {
        this.heightList = heightList;
    }

    public List<Pair> getSportsYearsList() {
        return sportsYearsList;
    }

    public void setSportsYearsList(List<Pair> sportsYearsList) {
        this.sportsYearsList = sportsYearsList;
    }

    public List<Pair> getSiteList() {
        return siteList;
    }

    public void setSiteList(List<Pair> siteList) {
        this.siteList = siteList;
    }

    public List<Pair> getCarbohydrate_food() {
        return carbohydrate_food;
    }

    public void setCarbohydrate_food(List<Pair> carbohydrate_food) {
        this.carbohydrate_food = carbohydrate_food;
    }

    public List<Pair> getProtein_food() {
        return protein_food;
    }

    public void setProtein_food(List<Pair> protein_food) {
        this.protein_food = protein_food;
    }

    public List<Pair> getQuantity_options() {
        return quantity_options;
    }

    public void setQuantity_options(List<Pair> quantity_options) {
        this.quantity_options = quantity_options;
    }

    public List<Pair> getVegetable_weight() {
        return vegetable_weight;
    }

    public void setVegetable_weight(List<Pair> vegetable_weight) {
        this.vegetable_weight = vegetable_weight;
    }

    public List<Pair> getSorting() {
        return sorting;
    }

    public void setSorting(List<Pair> sorting) {
        this.sorting = sorting;
    }

    public List<Pair> getMsgType() {
        return msgType;
    }

    public void setMsgType(List<Pair> msgType) {
        this.msgType = msgType;
    }

    public List<Pair> getCourses() {
        return courses;
    }

    public void setCourses(List<Pair> courses) {
        this.courses = courses;
    }

    public List<Pair> getProvince() {
        return province;
    }

    public void setProvince(List<Pair> province) {
        this.province = province;
    }

    public List<Pair> getIfstay() {
        return ifstay;
    }

    public void setIfstay(List<Pair> ifstay) {
        this.ifstay = ifstay;
    }

    public List<Pair> getIfsec() {
        return ifsec;
    }

    public void setIfsec(List<Pair> ifsec) {
        this.ifsec = ifsec;
    }

    public List<Pair> getCourseset() {
        return courseset;
    }

    public void setCourseset(List<Pair> courseset) {
        this.courseset = courseset;
    }

    public List<Pair> getNature() {
        return nature;
    }

    public void setNature(List<Pair> nature) {
        this.nature = nature;
    }

    public List<Pair> getSchooling() {
        return schooling;
    }

    public void setSchooling(List<Pair> schooling) {
        this.schooling = schooling;
    }

    public List<Pair> getWork() {
        return work;
    }

    public void setWork(List<Pair> work) {
        this.work = work;
    }

    public List<Pair> getSex() {
        return sex;
    }

    public void setSex(List<Pair> sex) {
        this.sex = sex;
    }

    public List<Pair> getSchoolZone() {
        return schoolZone;
    }

    public void setSchoolZone(List<Pair> schoolZone) {
        this.schoolZone = schoolZone;
    }

    /**
     * solderTel is the only field that is a list of plain Strings instead of Pair entries. The
     * same reference sharing applies, so adding an entry through the getter changes this object.
     */
    public List<String> getSolderTel() {
        return solderTel;
    }

    public void setSolderTel(List<String> solderTel) {
        this.solderTel = solderTel;
    }

    public String getHintCourseSearch() {
        return hintCourseSearch;
    }

    public void setHintCourseSearch(String hintCourseSearch) {
        this.hintCourseSearch = hintCourseSearch;
    }

    /**
     * The accessor is spelled HintSoliderSearch, matching the field, and callers must use it as
     * written.
     */
    public String getHintSoliderSearch() {
        return hintSoliderSearch;
    }

    public void setHintSoliderSearch(String hintSoliderSearch) {
        this.hintSoliderSearch = hintSoliderSearch;
    }

    public List<Pair> getCooptype() {
        return cooptype;
    }

    public void setCooptype(List<Pair> cooptype) {
        this.cooptype = cooptype;
    }

    public List<Pair> getSalary() {
        return salary;
    }

    public void setSalary(List<Pair> salary) {
        this.salary = salary;
    }

    public String getMagadd() {
        return magadd;
    }

    public void setMagadd(String magadd) {
        this.magadd = magadd;
    }

    public String getPoly_uid() {
        return poly_uid;
    }

    public void setPoly_uid(String poly_uid) {
        this.poly_uid = poly_uid;
    }

    public String getPoly_aeskey() {
        return poly_aeskey;
    }

    public void setPoly_aeskey(String poly_aeskey) {
        this.poly_aeskey = poly_aeskey;
    }

    public String getPoly_rdtoken() {
        return poly_rdtoken;
    }

    public void setPoly_rdtoken(String poly_rdtoken) {
        this.poly_rdtoken = poly_rdtoken;
    }

    public String getPoly_wttoken() {
        return poly_wttoken;
    }

    public void setPoly_wttoken(String poly_wttoken) {
        this.poly_wttoken = poly_wttoken;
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

    /**
     * share_url, like hintCourseSearch, has no initializer, so getShare_url() returns null until
     * it is set.
     */
    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<Pair> getWorkAs_a() {
        return workAs_a;
    }

    public void setWorkAs_a(List<Pair> workAs_a) {
        this.workAs_a = workAs_a;
    }

    public List<Pair> getWorkAs_ba() {
        return workAs_ba;
    }

    public void setWorkAs_ba(List<Pair> workAs_ba) {
        this.workAs_ba = workAs_ba;
    }

    public List<Pair> getWorkAs_bb() {
        return workAs_bb;
    }

    public void setWorkAs_bb(List<Pair> workAs_bb) {
        this.workAs_bb = workAs_bb;
    }

    public List<Pair> getWorkAs_c() {
        return workAs_c;
    }

    public void setWorkAs_c(List<Pair> workAs_c) {
        this.workAs_c = workAs_c;
    }

    public List<Pair> getWorkAs_d() {
        return workAs_d;
    }

    public void setWorkAs_d(List<Pair> workAs_d) {
        this.workAs_d = workAs_d;
    }

    public List<Pair> getMana_ermAroud() {
        return mana_ermAroud;
    }

    public void setMana_ermAroud(List<Pair> mana_ermAroud) {
        this.mana_ermAroud = mana_ermAroud;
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

    public String getTickTime() {
        return tickTime;
    }

    public void setTickTime(String tickTime) {
        this.tickTime = tickTime;
    }

    public String getgQQ() {
        return gQQ;
    }

    public void setgQQ(String gQQ) {
        this.gQQ = gQQ;
    }

    public String getgWechat() {
        return gWechat;
    }

    public void setgWechat(String gWechat) {
        this.gWechat = gWechat;
    }

    public List<Pair> getStayDiv() {
        return stayDiv;
    }

    public void setStayDiv(List<Pair> stayDiv) {
        this.stayDiv = stayDiv;
    }

    public List<Pair> getComplainItems() {
        return complainItems;
    }

    public void setComplainItems(List<Pair> complainItems) {
        this.complainItems = complainItems;
    }

    public String getBackAppNotice() {
        return backAppNotice;
    }

    public void setBackAppNotice(String backAppNotice) {
        this.backAppNotice = backAppNotice;
    }

    public String getComplainNotice() {
        return complainNotice;
    }

    public void setComplainNotice(String complainNotice) {
        this.complainNotice = complainNotice;
    }

    public List<Pair> getDistrict() {
        return district;
    }

    public void setDistrict(List<Pair> district) {
        this.district = district;
    }

    /**
     * guideRelearns, the one list of ActionGuideInfo, is declared below these accessors. Java
     * resolves fields regardless of where they sit in the class, so this order does not affect
     * behavior.
     */
    public List<ActionGuideInfo> getGuideRelearns() {
        return guideRelearns;
    }

    public void setGuideRelearns(List<ActionGuideInfo> guideRelearns) {
        this.guideRelearns = guideRelearns;
    }

    //复学指引
    private List<ActionGuideInfo> guideRelearns;


    //设备类型
    private List<Pair> device_type;

    /**
     * device_type keeps the underscore style, so its accessors are getDevice_type and
     * setDevice_type.
     */
    public List<Pair> getDevice_type() {
        return device_type;
    }

    public void setDevice_type(List<Pair> device_type) {
        this.device_type = device_type;
    }
}
