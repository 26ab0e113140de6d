/*
 * Describes one question as plain fields: its number, an options string, the chosen answer and
 * four parameters (group number, count number, keep time, rest length). Each parameter comes as a
 * group of the same shape: a value, a default, an options string, a chosen answer string and an
 * int count. No method checks or links these fields. Each getter returns exactly what its setter
 * stored, with ints starting at 0 and strings at null.
 */
package obrelia.com.views.examplan.bean;

/**
 * 题目: 选项与作答, 以及组数/次数/时长/间歇
 */
public class Exam5Bean {
    /**
     * Stays 0 until set, so an unset question number can't be told apart from a real 0.
     */
    private int questionNo;
    /**
     * Free-form text; the class doesn't split or parse it.
     */
    private String options;
    /**
     * The chosen answer as a string; null until set.
     */
    private String myAnswer;
    /**
     * The four my...Answer strings map one-to-one onto the parameter groups below: group number,
     * count number, keep time, rest length.
     */
    private String myGroupNumberAnswer;
    private String myCountNumberAnswer;
    private String myKeepTimeAnswer;
    private String myRestLengthAnswer;
    /**
     * Each ...Count int belongs to the parameter with the same prefix; the class never derives it
     * from that parameter's options, and it reads 0 until set.
     */
    private int groupNumberCount;
    private int countNumberCount;
    private int keepTimeCount;
    private int restLengthCount;
    /**
     * From here each parameter has three strings in the same order: the value, its default and its
     * options. The class never checks that the value or default appears among the options.
     */
    private String groupNumber;
    /**
     * Setting a default does not fill myGroupNumberAnswer; callers read it themselves.
     */
    private String groupNumberDefault;
    private String groupNumberOptions;
    private String countNumber;
    private String countNumberDefault;
    private String countNumberOptions;
    /**
     * Keep time follows the same value, default and options order.
     */
    private String keepTime;
    private String keepTimeDefault;
    private String keepTimeOptions;
    /**
     * Rest length follows the same order and closes the last group.
     */
    private String restLength;
    private String restLengthDefault;
    private String restLengthOptions;

    /**
     * Getters and setters below pass values through unchanged; no clamping or null handling
     * happens here.
     */
    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyGroupNumberAnswer() {
        return myGroupNumberAnswer;
    }

    public void setMyGroupNumberAnswer(String myGroupNumberAnswer) {
        this.myGroupNumberAnswer = myGroupNumberAnswer;
    }

    public String getMyCountNumberAnswer() {
        return myCountNumberAnswer;
    }

    public void setMyCountNumberAnswer(String myCountNumberAnswer) {
        this.myCountNumberAnswer = myCountNumberAnswer;
    }

    public String getMyKeepTimeAnswer() {
        return myKeepTimeAnswer;
    }

    public void setMyKeepTimeAnswer(String myKeepTimeAnswer) {
        this.myKeepTimeAnswer = myKeepTimeAnswer;
    }

    public String getMyRestLengthAnswer() {
        return myRestLengthAnswer;
    }

    public void setMyRestLengthAnswer(String myRestLengthAnswer) {
        this.myRestLengthAnswer = myRestLengthAnswer;
    }

    public int getGroupNumberCount() {
        return groupNumberCount;
    }

    public void setGroupNumberCount(int groupNumberCount) {
        this.groupNumberCount = groupNumberCount;
    }

    public int getCountNumberCount() {
        return countNumberCount;
    }

    public void setCountNumberCount(int countNumberCount) {
        this.countNumberCount = countNumberCount;
    }

    public int getKeepTimeCount() {
        return keepTimeCount;
    }

    public void setKeepTimeCount(int keepTimeCount) {
        this.keepTimeCount = keepTimeCount;
    }

    public int getRestLengthCount() {
        return restLengthCount;
    }

    public void setRestLengthCount(int restLengthCount) {
        this.restLengthCount = restLengthCount;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupNumberDefault() {
        return groupNumberDefault;
    }

    public void setGroupNumberDefault(String groupNumberDefault) {
        this.groupNumberDefault = groupNumberDefault;
    }

    public String getGroupNumberOptions() {
        return groupNumberOptions;
    }

    public void setGroupNumberOptions(String groupNumberOptions) {
        this.groupNumberOptions = groupNumberOptions;
    }

    public String getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(String countNumber) {
        this.countNumber = countNumber;
    }

    public String getCountNumberDefault() {
        return countNumberDefault;
    }

    public void setCountNumberDefault(String countNumberDefault) {
        this.countNumberDefault = countNumberDefault;
    }

    public String getCountNumberOptions() {
        return countNumberOptions;
    }

    public void setCountNumberOptions(String countNumberOptions) {
        this.countNumberOptions = countNumberOptions;
    }

    public String getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(String keepTime) {
        this.keepTime = keepTime;
    }

    public String getKeepTimeDefault() {
        return keepTimeDefault;
    }

    public void setKeepTimeDefault(String keepTimeDefault) {
        this.keepTimeDefault = keepTimeDefault;
    }

    public String getKeepTimeOptions() {
        return keepTimeOptions;
    }

    public void setKeepTimeOptions(String keepTimeOptions) {
        this.keepTimeOptions = keepTimeOptions;
    }

    public String getRestLength() {
        return restLength;
    }

    public void setRestLength(String restLength) {
        this.restLength = restLength;
    }

    public String getRestLengthDefault() {
        return restLengthDefault;
    }

    public void setRestLengthDefault(String restLengthDefault) {
        this.restLengthDefault = restLengthDefault;
    }

    public String getRestLengthOptions() {
        return restLengthOptions;
    }

    public void setRestLengthOptions(String restLengthOptions) {
        this.restLengthOptions = restLengthOptions;
    }
}
