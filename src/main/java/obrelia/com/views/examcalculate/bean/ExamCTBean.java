/*
 * Holds the header data for one tested person as plain strings: identity, sex, age, body sizes,
 * two indicators with measured and standard values, and a question count. Each getter returns
 * exactly what its setter stored, with no parsing or checks, so numbers stay text and null means
 * unset.
 */
package obrelia.com.views.examcalculate.bean;

public class ExamCTBean {

    //测试人名称
    private String name;//	姓名
    //第二个指标名称
    private String secondTargetName;//第二个指标名称
    //第二个指标值
    private String secondTargetValueName;//第二个指标值

    private String targetValueName;//	第一个指标名称
    //测试人名称
    private String testName;
    //体重
    private String weight;
    //性别
    private String sexual;
    //第一个指标
    private String targetNo;
    //	第一个指标实测值
    private String rate;
    //	第一个指标标准值
    private String stdRate;
    //	题的数量
    private String count;

    /**
     * Age and height are text like every other field, so any arithmetic needs parsing first.
     */
    private String age;//年龄
    private String height;//身高
    /**
     * heightStr, weightStr and rateStr are stored apart from height, weight and rate; no setter
     * updates its partner, so both fields of each pair must be set separately.
     */
    private String heightStr;//身高
    private String weightStr;//体重
    private String rateStr;//第一个指标

    public String getHeightStr() {
        return heightStr;
    }

    public void setHeightStr(String heightStr) {
        this.heightStr = heightStr;
    }

    public String getWeightStr() {
        return weightStr;
    }

    public void setWeightStr(String weightStr) {
        this.weightStr = weightStr;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * name and testName are separate fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondTargetName() {
        return secondTargetName;
    }

    public void setSecondTargetName(String secondTargetName) {
        this.secondTargetName = secondTargetName;
    }

    public String getSecondTargetValueName() {
        return secondTargetValueName;
    }

    public void setSecondTargetValueName(String secondTargetValueName) {
        this.secondTargetValueName = secondTargetValueName;
    }

    public String getTargetValueName() {
        return targetValueName;
    }

    public void setTargetValueName(String targetValueName) {
        this.targetValueName = targetValueName;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSexual() {
        return sexual;
    }

    public void setSexual(String sexual) {
        this.sexual = sexual;
    }

    public String getTargetNo() {
        return targetNo;
    }

    public void setTargetNo(String targetNo) {
        this.targetNo = targetNo;
    }

    /**
     * rate and stdRate are both strings, so any comparison between them is left to callers.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStdRate() {
        return stdRate;
    }

    public void setStdRate(String stdRate) {
        this.stdRate = stdRate;
    }

    public String getCount() {
        return count;
    }

    /**
     * Stores the question count as text; nothing checks that it is numeric or positive.
     */
    public void setCount(String count) {
        this.count = count;
    }
}
