/*
 * Maps one question, with its options and the user's saved answer, to the exam_info table, and
 * builds a shuffled option list for display. fitValue stamps the current user and test number and
 * then calls shuffleOption. shuffleOption reads the options and optionsImg JSON objects keyed A to
 * E and turns each filled letter into a CRModel through genCrModel. It then shuffles those entries
 * and stores them as JSON in sheffOptions. The options fields are the inputs and sheffOptions is
 * derived from them, so sheffOptions is only current after shuffleOption has run.
 */
package obrelia.com.model.test.model;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xStr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import obrelia.com.tool.util.SpStrings;

/**
 *  题目信息，包含了试卷以及完成记录
 *  一个题目由N个 选项组成
 *  选项依据 该题目的类型来决定如何展示，即判断题的选项有两个 即对错
 *  单选和多选拥有多个选项数据 如 A、B、C、D
 */

@Table(name = "exam_info")
public class Exam implements Serializable {

    //本地数据表主键
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    //解答
    @Column(name = "answer")
    private String answer;

    //内容
    @Column(name = "content")
    private String content;

    //错误选项
    @Column(name = "erroAnswer")
    private String erroAnswer;

    //选项
    @Column(name = "options")
    private String options;

    //选项(图片)
    private String optionsImg;

    //打乱选项
    @Column(name = "sheffOptions")
    private String sheffOptions;

    //题型
    @Column(name = "questionTypeKbn")
    private String questionTypeKbn;

    //题目序号
    @Column(name = "questionNo")
    private int questionNo;

    //用户id编号
    @Column(name = "userIdty")
    private String userIdty;

    //用户完成的答案
    @Column(name = "u_answer")
    private String u_answer;

    //所属测试编号
    @Column(name = "testNo")
    private String testNo;

    //案例内容
    @Column(name = "caseContent")
    private String caseContent;

    //案例
    @Column(name = "isCase")
    private String isCase;

    //案例编号
    @Column(name = "caseNo")
    private String caseNo;

    //案例下题目数量
    @Column(name = "caseCount")
    private int caseCount;

    //内容(图片)
    @Column(name = "contentImg")
    private String contentImg;




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getErroAnswer() {
        return erroAnswer;
    }

    public void setErroAnswer(String erroAnswer) {
        this.erroAnswer = erroAnswer;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionTypeKbn() {
        return questionTypeKbn;
    }

    public void setQuestionTypeKbn(String questionTypeKbn) {
        this.questionTypeKbn = questionTypeKbn;
    }

    public String getUserIdty() {
        return userIdty;
    }

    public void setUserIdty(String userIdty) {
        this.userIdty = userIdty;
    }

    public String getU_answer() {
        return u_answer;
    }

    public void setU_answer(String u_answer) {
        this.u_answer = u_answer;
    }

    public String getSheffOptions() {
        return sheffOptions;
    }

    public void setSheffOptions(String sheffOptions) {
        this.sheffOptions = sheffOptions;
    }

    public String getTestNo() {
        return testNo;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    /***
     * 重新对选项进行打乱
     */
    public void shuffleOption() {
        // Either source may be missing; an empty string leaves its parsed object null so that the
        // other source can still supply options.
        Option option = null;
        Option imgOption = null;
        if (xStr.isNotEmpty(options))
            option = JSON.parseObject(options, Option.class);

        if (xStr.isNotEmpty(optionsImg))
            imgOption = JSON.parseObject(optionsImg, Option.class);

        // With neither text nor image options there is nothing to build, and any earlier
        // sheffOptions value is kept.
        if(option==null && imgOption==null)return;

        // Maps the type code to a number; an unlisted code leaves i at -1, which matches no case
        // below.
        int i = -1;
        switch (questionTypeKbn) {
            case "01"://单选
                i = 1;
                break;
            case "02"://多选
                i = 2;
                break;
            case "03"://判定
                i = 3;
                break;
            case "04"://简答
                i = 4;
                break;
            case "05"://填空
                i = 5;
                break;
        }

        // R is the fallback, so types 01, 03 and unknown codes all get R, 02 gets C, and 04 and 05
        // get E.
        String modl = "R";

        switch (i) {
            case 1:
            case 3:
                modl = "R";
                break;
            case 2:
                modl = "C";
                break;
            case 5:
            case 4:
                modl = "E";
                break;
        }


        // Every letter from A to E is built the same way; a missing Option object counts as an
        // empty value for that letter.
        List<CRModel> newOptions = new ArrayList<>();
        CRModel a = genCrModel(option==null ? "" : option.getA() ,  imgOption==null ? "" : imgOption.getA() , "A" , modl);
        CRModel b = genCrModel(option==null ? "" : option.getB() ,  imgOption==null ? "" : imgOption.getB() , "B" , modl);
        CRModel c = genCrModel(option==null ? "" : option.getC() ,  imgOption==null ? "" : imgOption.getC() , "C" , modl);
        CRModel d = genCrModel(option==null ? "" : option.getD() ,  imgOption==null ? "" : imgOption.getD() , "D" , modl);
        CRModel g = genCrModel(option==null ? "" : option.getE() ,  imgOption==null ? "" : imgOption.getE() , "E" , modl);

        // genCrModel returns null for a letter with neither text nor image, so only filled letters
        // enter the list; for example, with only A and B set the list has two entries.
        if (a != null)
            newOptions.add(a);

        if(b!=null)
        newOptions.add(b);

        if(c!=null)
        newOptions.add(c);

        if(d!=null)
        newOptions.add(d);

        if(g!=null)
        newOptions.add(g);

        // The shuffle runs on every call, so calling shuffleOption again gives a new order.
        Collections.shuffle(newOptions);

        // Stored as a JSON array of CRModel objects, each with retd false because the
        // four-argument constructor does not set it.
        sheffOptions = JSON.toJSONString(newOptions);

    }


    /**
     * Prefers text as the label. With text only, addt is an empty string. With image only, the
     * label becomes a fixed prompt and the image goes to addt. With both, each keeps its own
     * field. With neither, the result is null.
     */
    public CRModel genCrModel(String name,String img, String code, String modl){
        boolean nameEmpty = xStr.isEmpty(name);
        boolean imgEmpty = xStr.isEmpty(img);

        if(nameEmpty && imgEmpty)return null;

        if(nameEmpty){
            return new CRModel(code,"点击图片查看",modl,img);
        }

        if(imgEmpty){
            return new CRModel(code,name,modl,"");
        }

        return  new CRModel(code,name,modl,img);
    }


    /**
     * 配置表方法
     *
     * @param testNo
     */
    public void fitValue(String testNo) {
        // TestUtil.shuffleTest calls this once per question. Besides setting the two stamps it
        // rebuilds sheffOptions, so a second call reorders the options.
        this.userIdty = SpStrings.getUserId();
        this.testNo = testNo;
        shuffleOption();
    }

    public String getCaseContent() {
        return caseContent;
    }

    public void setCaseContent(String caseContent) {
        this.caseContent = caseContent;
    }

    public String getIsCase() {
        return isCase;
    }

    public void setIsCase(String isCase) {
        this.isCase = isCase;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getOptionsImg() {
        return optionsImg;
    }

    public void setOptionsImg(String optionsImg) {
        this.optionsImg = optionsImg;
    }


}
