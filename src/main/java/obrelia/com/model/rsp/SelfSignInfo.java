/*
 * Carries one self sign-up form on top of the fields inherited from UidIdPageQ. It covers term and
 * campus choices, the ifInSchool and ifInScu choices, a provice, city and town address with
 * free-text detail, identity and contact details, an emergency contact and a signature image.
 * Choice fields are Pair values and free text is String, and the class only stores them, with no
 * validation.
 */
package obrelia.com.model.rsp;

import obrelia.com.model.req.UidIdPageQ;

public class SelfSignInfo extends UidIdPageQ {
    /**
     * Each Pair field holds a single selected entry and is null until set, so callers reading
     * getTerm() or the like must check for null.
     */
    private Pair term;
    private Pair ifInSchool;
    private Pair ifInScu;
    /**
     * The field and its accessors are spelled provice, not province, and must be called that way.
     * Nothing here checks that city and town belong to the chosen provice.
     */
    private Pair provice;
    private Pair city;
    private Pair town;
    //地址
    private String address;
    //姓名
    private String name;
    //身份证
    private String idNo;
    //护照
    private String passportNo;
    //workAs
    private Pair job;
    //性质
    private Pair nature;
    //学历
    private Pair schooling;
    //电话
    private String phonenum;
    //邮箱
    private String email;
    //QQ
    private String tecent;
    //weixin
    private String wechat;
    //紧急联系人姓名
    private String urgen_name;
    //紧急联系人电话
    private String urgen_phone;

    //签名
    private String signImg;
    //校区
    private Pair schoolZone;

    /**
     * schoolZone is a single Pair here, while MasterData holds schoolZone as a list of Pair
     * entries, so the two types differ.
     */
    public Pair getSchoolZone() {
        return schoolZone;
    }

    public void setSchoolZone(Pair schoolZone) {
        this.schoolZone = schoolZone;
    }

    public Pair getTerm() {
        return term;
    }

    public void setTerm(Pair term) {
        this.term = term;
    }

    public Pair getIfInSchool() {
        return ifInSchool;
    }

    public void setIfInSchool(Pair ifInSchool) {
        this.ifInSchool = ifInSchool;
    }

    public Pair getIfInScu() {
        return ifInScu;
    }

    public void setIfInScu(Pair ifInScu) {
        this.ifInScu = ifInScu;
    }

    public Pair getProvice() {
        return provice;
    }

    public void setProvice(Pair provice) {
        this.provice = provice;
    }

    public Pair getCity() {
        return city;
    }

    public void setCity(Pair city) {
        this.city = city;
    }

    public Pair getTown() {
        return town;
    }

    public void setTown(Pair town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public Pair getJob() {
        return job;
    }

    public void setJob(Pair job) {
        this.job = job;
    }

    public Pair getNature() {
        return nature;
    }

    public void setNature(Pair nature) {
        this.nature = nature;
    }

    public Pair getSchooling() {
        return schooling;
    }

    public void setSchooling(Pair schooling) {
        this.schooling = schooling;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The QQ value lives in a field named tecent, so its accessors are getTecent and setTecent.
     */
    public String getTecent() {
        return tecent;
    }

    public void setTecent(String tecent) {
        this.tecent = tecent;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * The emergency-contact accessors keep the underscore names getUrgen_name, setUrgen_name,
     * getUrgen_phone and setUrgen_phone.
     */
    public String getUrgen_name() {
        return urgen_name;
    }

    public void setUrgen_name(String urgen_name) {
        this.urgen_name = urgen_name;
    }

    public String getUrgen_phone() {
        return urgen_phone;
    }

    public void setUrgen_phone(String urgen_phone) {
        this.urgen_phone = urgen_phone;
    }

    public String getSignImg() {
        return signImg;
    }

    /**
     * signImg is a plain String. This class does not read, decode or size-check it, so its format
     * is set by whoever fills it.
     */
    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }
}
