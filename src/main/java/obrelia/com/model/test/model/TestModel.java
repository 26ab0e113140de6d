/*
 * Maps one test's header data to the test_info table. Some fields have no @Column and so are not
 * part of the table mapping, such as score, status, survey flag and training steps. buildOpStatus
 * decides what the user can do next with the test. It first fills userIdty from the stored user,
 * then looks up a saved test record and, failing that, saved questions for testNo, and stores the
 * outcome in testOpStatus.
 */
package obrelia.com.model.test.model;

import com.garsazo.lib.util.xStr;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.rsp.UserInfo;
import obrelia.com.tool.util.SpStrings;

/**
 * 测试模型
 */

@Table(name = "test_info")
public class TestModel implements Serializable {

    private String stuInfos;

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    /**
     * buildOpStatus passes this to AbDaoUtil.findExam to look up saved questions.
     */
    @Column(name = "testNo")
    private String testNo;//考试编号

    @Column(name = "courseNo")
    private String courseNo;//课程编号

    @Column(name = "testName")
    private String testName;//考试名称

    @Column(name = "testContent")
    private String testContent;//问卷内容

    /**
     * Minutes as text. TestUtil.startTestTime parses such a value with Integer.parseInt, so it
     * must be a whole number there.
     */
    @Column(name = "duration")
    private String duration;//持续时间(分)

    @Column(name = "countQuestions")
    private String countQuestions;//问题数量
    /**
     * Neither score nor status is annotated, so they are not kept in test_info.
     */
    private String testScore;//得分

    private String testStatus;//考试状态

    //用户id编号
    @Column(name = "userIdty")
    private String userIdty;

    //答题手签名
    @Column(name = "cmtSign")
    private String cmtSign;

    //首次提交时答题时间
    @Column(name = "firstCmtDate")
    private String firstCmtDate;

    //签名路径 本地问题字段，非接口返回
    @Column(name = "signPath")
    private String signPath;

    /**
     * 调查
     */
    @Column(name = "testSurvey")
    private String testSurvey;

    private String needSurvey;//是否调查过

    /**
     * 解析题目时需要塞题目用
     */
    private String testError;

    /**
     * 插入本地数据库使用 不由接口返回
     **/
    private int testOpStatus;

    /**
     * 演练记录
     */
    private String pracDtl;

    /**
     * 培训要不要走学习流程
     */
    private String trainKbn;

    /**
     * 目前第几步
     */
    private String trainStep;

    /**
     * 总共有几步培训条件
     */
    private String trainAllStep;


    public String getNeedSurvey() {
        return needSurvey;
    }

    public void setNeedSurvey(String needSurvey) {
        this.needSurvey = needSurvey;
    }

    public String getTrainAllStep() {
        return trainAllStep;
    }

    public void setTrainAllStep(String trainAllStep) {
        this.trainAllStep = trainAllStep;
    }

    public String getTrainKbn() {
        return trainKbn;
    }

    public void setTrainKbn(String trainKbn) {
        this.trainKbn = trainKbn;
    }

    public String getTrainStep() {
        return trainStep;
    }

    public void setTrainStep(String trainStep) {
        this.trainStep = trainStep;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserIdty(String userIdty) {
        this.userIdty = userIdty;
    }

    public String getUserIdty() {
        return userIdty;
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

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestContent() {
        return testContent;
    }

    public void setTestContent(String testContent) {
        this.testContent = testContent;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCountQuestions() {
        return countQuestions;
    }

    public void setCountQuestions(String countQuestions) {
        this.countQuestions = countQuestions;
    }

    public String getTestScore() {
        return testScore;
    }

    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getTestSurvey() {
        return testSurvey;
    }

    public void setTestSurvey(String testSurvey) {
        this.testSurvey = testSurvey;
    }


    public int getTestOpStatus() {
        return testOpStatus;
    }

    /**
     * buildOpStatus overwrites whatever value is set here.
     */
    public void setTestOpStatus(int testOpStatus) {
        this.testOpStatus = testOpStatus;
    }

    public String getStuInfos() {
        return stuInfos;
    }

    public void setStuInfos(String stuInfos) {
        this.stuInfos = stuInfos;
    }

    public String getCmtSign() {
        return cmtSign;
    }

    public void setCmtSign(String cmtSign) {
        this.cmtSign = cmtSign;
    }

    /**
     * Results: -1 when a saved test record exists, 0 when there is neither a record nor any saved
     * questions, and 1 when only questions exist. For example, a test whose questions were saved
     * but which has no record gets 1.
     */
    public void buildOpStatus() {

        // With no stored user, userIdty keeps its current value rather than being cleared.
        UserInfo u = SpStrings.getUserInfo();
        if (u != null) {
            this.userIdty = u.getUid();
        }
        // The whole object is passed, so testNo and the userIdty just set are in place before the
        // lookup.
        boolean isNullTest = AbDaoUtil.selectTestInfo(this) == null;
        if (isNullTest) {
            List<Exam> exams = AbDaoUtil.findExam(this.testNo);
            // Any saved question for this test, even one, means the test was already started.
            boolean isNullExam = xStr.isEmpty(exams);
            if (isNullExam) {
                testOpStatus = 0;//开始考试
            } else {
                testOpStatus = 1;//继续考试
            }
        } else {
            testOpStatus = -1;//查看
        }
    }

    public String getFirstCmtDate() {
        return firstCmtDate;
    }

    public void setFirstCmtDate(String firstCmtDate) {
        this.firstCmtDate = firstCmtDate;
    }

    public String getSignPath() {
        return signPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    public String getTestError() {
        return testError;
    }

    public void setTestError(String testError) {
        this.testError = testError;
    }

    public String getPracDtl() {
        return pracDtl;
    }

    public void setPracDtl(String pracDtl) {
        this.pracDtl = pracDtl;
    }
}
