/*
 * Holds one coop record as 34 strings and two CoopCon objects, connorA and connorB, each with a
 * plain getter and setter. Most code strings have a matching name string, such as areaACode with
 * areaAName or styCode with styName, but the class never derives one from the other. No field has
 * a default, and no setter checks, trims or copies its argument. Unlike ConBillC, the class is not
 * Serializable.
 */
package obrelia.com.model.rsp;

public class CoopInfoAll {
	private String coopid;
	private String coopName;
	/**
	 * A caller that fills only areaACode leaves areaAName null, and the reverse; nothing here
	 * keeps the two in step. The same holds for the B and C area pairs.
	 */
	private String areaACode;
	private String areaBCode;
	private String address;
	/**
	 * signDiv's partner, signDivName, is declared near the end of the field list rather than
	 * beside it.
	 */
	private String signDiv;
	/**
	 * signBgDate and signEdDate are unparsed strings; nothing here checks their format or that the
	 * end date follows the begin date.
	 */
	private String signBgDate;
	private String signEdDate;
	/**
	 * connorA and connorB are held by reference, so changing a CoopCon returned by getConnorA also
	 * changes the one this record holds.
	 */
	private CoopCon connorA;
	private CoopCon connorB;
	/**
	 * tel and www are stored exactly as passed, with no format check or trimming.
	 */
	private String tel;
	private String www;
	private String adverSupp;
	/**
	 * inFrmCode, strLvlCode, mngrNturCode, styCode and conCloCode each pair with the like-named
	 * Name field declared after them.
	 */
	private String inFrmCode;
	private String strLvlCode;
	private String mngrNturCode;
	private String styCode;
	private String conCloCode;
	private String areaAName;
	private String areaBName;
	private String inFrmName;
	private String strLvlName;
	private String mngrNturName;
	private String styName;
	private String conCloName;
	/**
	 * The area C pair is declared after all the other name fields, apart from the A and B area
	 * codes.
	 */
	private String areaCCode;
	private String areaCName;
	/**
	 * addtId pairs with addtName, projectCode with projectName and ermAroudCode with ermAroudName,
	 * and each member is set independently.
	 */
	private String addtId;
    /**
     * busiArea and busiStartDate have no code or name partner, and busiStartDate is an unparsed
     * string like the sign dates.
     */
    private String busiArea;
    private String busiStartDate;
    private String projectCode;
    private String ermAroudCode;
    private String signDivName;
    private String addtName;
    private String projectName;
    private String ermAroudName;

	/**
	 * Every getter returns the stored field directly, so an unset field comes back as null rather
	 * than an empty string.
	 */
	public String getCoopid() {
		return coopid;
	}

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
	 * A null argument clears connorA; the given object is stored without a copy.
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

	/**
	 * setAreaCName stores its argument without comparing it to areaCCode.
	 */
	public void setAreaCName(String areaCName) {
		this.areaCName = areaCName;
	}

	/**
	 * @return the addtId
	 */
	public String getAddtId() {
		return addtId;
	}

	/**
	 * @param addtId the addtId to set
	 */
	public void setAddtId(String addtId) {
		this.addtId = addtId;
	}

	/**
	 * @return the busiArea
	 */
	public String getBusiArea() {
		return busiArea;
	}

	/**
	 * @param busiArea the busiArea to set
	 */
	public void setBusiArea(String busiArea) {
		this.busiArea = busiArea;
	}

	/**
	 * @return the busiStartDate
	 */
	public String getBusiStartDate() {
		return busiStartDate;
	}

	/**
	 * @param busiStartDate the busiStartDate to set
	 */
	public void setBusiStartDate(String busiStartDate) {
		this.busiStartDate = busiStartDate;
	}

	/**
	 * @return the projectCode
	 */
	public String getProjectCode() {
		return projectCode;
	}

	/**
	 * @param projectCode the projectCode to set
	 */
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * @return the ermAroudCode
	 */
	public String getErmAroudCode() {
		return ermAroudCode;
	}

	/**
	 * @param ermAroudCode the ermAroudCode to set
	 */
	public void setErmAroudCode(String ermAroudCode) {
		this.ermAroudCode = ermAroudCode;
	}

	/**
	 * @return the signDivName
	 */
	public String getSignDivName() {
		return signDivName;
	}

	/**
	 * @param signDivName the signDivName to set
	 */
	public void setSignDivName(String signDivName) {
		this.signDivName = signDivName;
	}

	/**
	 * @return the addtName
	 */
	public String getAddtName() {
		return addtName;
	}

	/**
	 * @param addtName the addtName to set
	 */
	public void setAddtName(String addtName) {
		this.addtName = addtName;
	}

	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * @param projectName the projectName to set
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * @return the ermAroudName
	 */
	public String getErmAroudName() {
		return ermAroudName;
	}

	/**
	 * @param ermAroudName the ermAroudName to set
	 */
	public void setErmAroudName(String ermAroudName) {
		this.ermAroudName = ermAroudName;
	}
}
