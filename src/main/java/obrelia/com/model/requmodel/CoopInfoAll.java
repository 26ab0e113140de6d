/*
 * Describes one cooperating organisation as a mutable bean of String fields plus two CoopCon
 * contacts, each reached through a getter and setter that only return or assign. Most classified
 * attributes come as a code field with a matching name field, such as the area levels, signing
 * branch, type and feature. The class never derives one from the other, so a producer must set
 * both to keep them consistent. A no-argument constructor leaves everything null, and a second
 * constructor seeds the three area-code levels from one value.
 */
package obrelia.com.model.requmodel;

/**
 * 涉外系统查询合作单位所有信息
 */
public class CoopInfoAll {


    //检索用合作单位ID
    private String coopid;
    //合作单位名称
    private String coopName;
    //所在地区:区域
    private String areaACode;
    //所在地区:城区
    private String areaBCode;
    //所在地区:乡县
    private String areaCCode;

    /*地址*/
    private String address;

    /*签约分校*/
    private String signDiv;

    /*签约开始*/
    private String signBgDate;

    /*签约结束*/
    private String signEdDate;

    /*联系人A*/
    private CoopCon connorA;

    /*联系人B*/
    private CoopCon connorB;

    /*电话*/
    private String tel;

    /*www*/
    private String www;

    /*承办人宣传支援*/
    private String adverSupp;

    /*政府机关情况*/
    private String inFrmCode;

    /*机构规模*/
    private String strLvlCode;

    /*管理线*/
    private String mngrNturCode;

    /*性格*/
    private String styCode;

    /*合作关系*/
    private String conCloCode;

    /*区域*/
    private String areaAName;

    /*城区*/
    private String areaBName;

    /**
     * Display name for signDiv, kept as a separate field rather than looked up from the code, so
     * it can disagree with signDiv if only one of them is set.
     */
    private String signDivName;//签约分校

    /**
     * Name counterpart of inFrmCode; like the other name fields that follow, it is filled
     * independently of its code.
     */
    private String inFrmName;

    /**
     * Name counterpart of strLvlCode, set on its own.
     */
    private String strLvlName;

    /**
     * Name counterpart of mngrNturCode, set on its own.
     */
    private String mngrNturName;

    /**
     * Name counterpart of styCode, set on its own.
     */
    private String styName;

    /**
     * Name counterpart of conCloCode, set on its own.
     */
    private String conCloName;

    /*乡县*/
    private String areaCName;

    /*地区协力店*/
    private String addtId;

    /**
     * Name counterpart of addtId; nothing ties the two together.
     */
    private String addtName;

    /*事业领域（合作关系）*/
    private String busiArea;

    /*事业领域开始日期*/
    private String busiStartDate;

    /*事业领域事业内容*/
    private String projectCode;

    /**
     * Name counterpart of projectCode; nothing ties the two together.
     */
    private String projectName;

    /*北京大区  */
    private String ermAroudCode;

    /**
     * Name counterpart of ermAroudCode; nothing ties the two together.
     */
    private String ermAroudName;

    /*合作单位类别*/
    private String typeCode;

    /*合作单位类别NAME*/
    private String typeName;

    /*合作单位特色code*/
    private String featureCode;

    /*合作单位特色NAME*/
    private String featureName;

    /*黑名单有无*/
    private String inBlack;

    public String getCoopid() {
        return coopid;
    }

    /**
     * Only assigns, so an empty or duplicate coopid is accepted as is.
     */
    public void setCoopid(String coopid) {
        this.coopid = coopid;
    }

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public String getAreaACode() {
        return areaACode;
    }

    /**
     * Changing areaACode later does not update areaBCode or areaCCode; that copying happens only
     * in the one-argument constructor.
     */
    public void setAreaACode(String areaACode) {
        this.areaACode = areaACode;
    }

    public String getAreaBCode() {
        return areaBCode;
    }

    public void setAreaBCode(String areaBCode) {
        this.areaBCode = areaBCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignDiv() {
        return signDiv;
    }

    public void setSignDiv(String signDiv) {
        this.signDiv = signDiv;
    }

    public String getSignBgDate() {
        return signBgDate;
    }

    /**
     * Signing dates are plain strings with no format check, and nothing verifies that signBgDate
     * comes before signEdDate, so any comparison must parse them first.
     */
    public void setSignBgDate(String signBgDate) {
        this.signBgDate = signBgDate;
    }

    public String getSignEdDate() {
        return signEdDate;
    }

    public void setSignEdDate(String signEdDate) {
        this.signEdDate = signEdDate;
    }

    public CoopCon getConnorA() {
        return connorA;
    }

    /**
     * Stores the CoopCon reference as given, so later changes to that object show through
     * getConnorA; connorB behaves the same way.
     */
    public void setConnorA(CoopCon connorA) {
        this.connorA = connorA;
    }

    public CoopCon getConnorB() {
        return connorB;
    }

    public void setConnorB(CoopCon connorB) {
        this.connorB = connorB;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public String getAdverSupp() {
        return adverSupp;
    }

    public void setAdverSupp(String adverSupp) {
        this.adverSupp = adverSupp;
    }

    public String getInFrmCode() {
        return inFrmCode;
    }

    public void setInFrmCode(String inFrmCode) {
        this.inFrmCode = inFrmCode;
    }

    public String getStrLvlCode() {
        return strLvlCode;
    }

    public void setStrLvlCode(String strLvlCode) {
        this.strLvlCode = strLvlCode;
    }

    public String getMngrNturCode() {
        return mngrNturCode;
    }

    public void setMngrNturCode(String mngrNturCode) {
        this.mngrNturCode = mngrNturCode;
    }

    public String getStyCode() {
        return styCode;
    }

    public void setStyCode(String styCode) {
        this.styCode = styCode;
    }

    public String getConCloCode() {
        return conCloCode;
    }

    public void setConCloCode(String conCloCode) {
        this.conCloCode = conCloCode;
    }

    public String getAreaAName() {
        return areaAName;
    }

    public void setAreaAName(String areaAName) {
        this.areaAName = areaAName;
    }

    public String getAreaBName() {
        return areaBName;
    }

    public void setAreaBName(String areaBName) {
        this.areaBName = areaBName;
    }

    public String getInFrmName() {
        return inFrmName;
    }

    public void setInFrmName(String inFrmName) {
        this.inFrmName = inFrmName;
    }

    public String getStrLvlName() {
        return strLvlName;
    }

    public void setStrLvlName(String strLvlName) {
        this.strLvlName = strLvlName;
    }

    public String getMngrNturName() {
        return mngrNturName;
    }

    public void setMngrNturName(String mngrNturName) {
        this.mngrNturName = mngrNturName;
    }

    public String getStyName() {
        return styName;
    }

    public void setStyName(String styName) {
        this.styName = styName;
    }

    public String getConCloName() {
        return conCloName;
    }

    public void setConCloName(String conCloName) {
        this.conCloName = conCloName;
    }

    public String getAreaCCode() {
        return areaCCode;
    }

    public void setAreaCCode(String areaCCode) {
        this.areaCCode = areaCCode;
    }

    public String getAreaCName() {
        return areaCName;
    }

    public void setAreaCName(String areaCName) {
        this.areaCName = areaCName;
    }

    public String getAddtId() {
        return addtId;
    }

    public void setAddtId(String addtId) {
        this.addtId = addtId;
    }

    public String getBusiArea() {
        return busiArea;
    }

    public void setBusiArea(String busiArea) {
        this.busiArea = busiArea;
    }

    public String getBusiStartDate() {
        return busiStartDate;
    }

    /**
     * Kept as a string like the signing dates, with no format check.
     */
    public void setBusiStartDate(String busiStartDate) {
        this.busiStartDate = busiStartDate;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getErmAroudCode() {
        return ermAroudCode;
    }

    public void setErmAroudCode(String ermAroudCode) {
        this.ermAroudCode = ermAroudCode;
    }

    public String getSignDivName() {
        return signDivName;
    }

    public void setSignDivName(String signDivName) {
        this.signDivName = signDivName;
    }

    public String getAddtName() {
        return addtName;
    }

    public void setAddtName(String addtName) {
        this.addtName = addtName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getErmAroudName() {
        return ermAroudName;
    }

    public void setErmAroudName(String ermAroudName) {
        this.ermAroudName = ermAroudName;
    }

    /**
     * Leaves every field null, including both contacts, so callers that dereference connorA or
     * connorB must check for null first.
     */
    public CoopInfoAll() {
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }


    public String getInBlack() {
        return inBlack;
    }

    /**
     * The blacklist marker is a String, not a boolean; which values mean yes or no is up to
     * whoever fills it, and it is null if never set.
     */
    public void setInBlack(String inBlack) {
        this.inBlack = inBlack;
    }

    /**
     * Seeds all three area levels with the same value. For example, new CoopInfoAll("X") leaves
     * areaACode, areaBCode and areaCCode each equal to "X" and every other field null. Setting the
     * B or C codes afterwards overrides these copies.
     */
    public CoopInfoAll(String areaACode) {
        this.areaACode = areaACode;
        this.areaBCode = areaACode;
        this.areaCCode = areaACode;
    }
}
