/*
 * One body shared by login, registration and account calls: it holds the fields of all of them,
 * each a String that stays null until set, on top of the AbReq app and version fields.
 */
package obrelia.com.model.req;

/**
 * 登录/注册/账号请求
 */
public class LrReq extends AbReq {
    private String token;
    /**
     * Registration number of the account.
     */
    private String registerNo;
    private String password;
    /**
     * Verification code entered by the user, kept next to password and newPsw so that the same
     * object can carry a sign-up or a password change.
     */
    private String vfCode;
    private String newPsw;
    /**
     * Invitation code, sent along with the registration fields.
     */
    private String inviteCode;
    private String phonenum;
    private String name;
    /**
     * A free-form infos String; UidIdPageQ and TestQ carry a field of the same name.
     */
    private String infos;
    /**
     * The device fields osInfo, phone_os, phone_model and phone_serial_no are plain Strings;
     * UidIdPageQ has the same three phone_ fields under the same names.
     */
    private String osInfo;
    private String phone_os;
    private String phone_model;
    private String phone_serial_no;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVfCode() {
        return vfCode;
    }

    public void setVfCode(String vfCode) {
        this.vfCode = vfCode;
    }

    public String getNewPsw() {
        return newPsw;
    }

    public void setNewPsw(String newPsw) {
        this.newPsw = newPsw;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public String getPhone_os() {
        return phone_os;
    }

    public void setPhone_os(String phone_os) {
        this.phone_os = phone_os;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getPhone_serial_no() {
        return phone_serial_no;
    }

    public void setPhone_serial_no(String phone_serial_no) {
        this.phone_serial_no = phone_serial_no;
    }
}
