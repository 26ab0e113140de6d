/*
 * Body test settings request: the session token plus height, weight, age, body fat content, sex
 * and target, on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 体测设置请求
 */
public class StReq extends AbReq {
    private String token;
    /**
     * Every measure is a String, so no numeric range or unit is enforced in this class; a value
     * such as "170" is sent as text.
     */
    private String height;
    private String weight;
    private String age;
    private String bodyFatContent;
    private String sex;
    /**
     * Target value, also a String.
     */
    private String target;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBodyFatContent() {
        return bodyFatContent;
    }

    public void setBodyFatContent(String bodyFatContent) {
        this.bodyFatContent = bodyFatContent;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
