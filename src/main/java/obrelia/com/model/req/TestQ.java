/*
 * Exam request shared by several test calls: the session token, test and course numbers, kind and
 * stage codes, page, first submission time, infos, an opcode and count, and device details, on top
 * of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 考试请求
 */
public class TestQ extends AbReq {
    private String token;
    /**
     * AbDaoUtil keys the stored questions and the failed tests by testNo together with the current
     * user id.
     */
    private String testNo;
    private String courseNo;
    /**
     * testKbn and typeKbn are code Strings; the answer codes in AbDaoUtil follow the same
     * two-digit form, such as "04" and "05" for question types.
     */
    private String testKbn;
    private String typeKbn;
    private String testStage;
    /**
     * The page number is a String.
     */
    private String page;
    /**
     * A time String; AbDaoUtil.selectTestCmtFirstTime produces this kind of value as yyyy-MM-dd
     * HH:mm:ss, reusing the stored time after a failed submission and the current time otherwise.
     */
    private String firstCmtDate;
    /**
     * Free-form payload String, a field name shared with LrReq and UidIdPageQ.
     */
    private String infos;
    private String opcode;
    /**
     * The count goes along with opcode and, like every field here, is a String rather than a
     * number.
     */
    private String opCount;
    /**
     * Id of online course content.
     */
    private String onlineCourseContentId;
    /**
     * deviceName, osVersion and ipAddress are plain Strings describing the sending device, each
     * null until set.
     */
    private String deviceName;
    private String osVersion;
    private String ipAddress;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTestNo() {
        return testNo;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public String getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(String courseNo) {
        this.courseNo = courseNo;
    }

    public String getTestKbn() {
        return testKbn;
    }

    public void setTestKbn(String testKbn) {
        this.testKbn = testKbn;
    }

    public String getTypeKbn() {
        return typeKbn;
    }

    public void setTypeKbn(String typeKbn) {
        this.typeKbn = typeKbn;
    }

    public String getTestStage() {
        return testStage;
    }

    public void setTestStage(String testStage) {
        this.testStage = testStage;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getFirstCmtDate() {
        return firstCmtDate;
    }

    public void setFirstCmtDate(String firstCmtDate) {
        this.firstCmtDate = firstCmtDate;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public String getOpCount() {
        return opCount;
    }

    public void setOpCount(String opCount) {
        this.opCount = opCount;
    }

    public String getOnlineCourseContentId() {
        return onlineCourseContentId;
    }

    public void setOnlineCourseContentId(String onlineCourseContentId) {
        this.onlineCourseContentId = onlineCourseContentId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
