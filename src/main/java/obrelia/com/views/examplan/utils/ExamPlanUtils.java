/*
 * Static helpers that turn stored exam-plan strings and answer beans into the forms the exam
 * screens work with. Dash-separated plan id strings are split to test whether a paper is the last
 * one or to find the paper after it, and comma strings are split into answer lists and joined
 * back. getAnsLt flattens nested exam beans into ExamRes rows, one per stage plus extra rows for
 * the sub-answers a question counts. The JSON helpers turn an object of options into ordered
 * code/label pairs, and the reader collects a stream's text; no method keeps state between calls.
 */
package obrelia.com.views.examplan.utils;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xStr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import obrelia.com.model.rsp.Pair;
import obrelia.com.model.test.model.ExamRes;
import obrelia.com.views.examplan.bean.ChooseBean;
import obrelia.com.views.examplan.bean.Exam1Bean;
import obrelia.com.views.examplan.bean.Exam2Bean;
import obrelia.com.views.examplan.bean.Exam4Bean;
import obrelia.com.views.examplan.bean.Exam5Bean;

/**
 * 考试计划工具类
 */
public class ExamPlanUtils {

    /**
     * String.split drops trailing empty strings, so "A,B," (the form setMyAns builds) gives [A,
     * B], while an empty string gives a single empty element [""]; a null str throws.
     */
    public static List<String> getAnsSize(String str){
        List<String> list = new ArrayList<>();
        Collections.addAll(list, str.split(","));
        return list;

    }

    /**
     * 是否完成考试
     * @param str   考试计划中的考试Id
     * @param endStr   结束Id
     * */
    public static boolean isFinishExam(String str,String endStr){
        // Only the last dash-separated id is compared, so "p1-p2-p3" with endStr "p3" gives true
        // and with "p2" gives false; a string made only of dashes splits to nothing and get(-1)
        // throws IndexOutOfBoundsException.
        List<String> list = new ArrayList<>();
        Collections.addAll(list, str.split("-"));
        return endStr.equals(list.get(list.size()-1));
    }


    /**
     * 获取当前考试的下张试卷id
     * @param str	考试计划中的考试Id
     * @param nowStr	当前试卷的id
     * */
    public static String getNextExamList(String str,String nowStr){
        List<String> list = new ArrayList<>();
        Collections.addAll(list, str.split("-"));
        String s = "";
        // Every entry is scanned, so if nowStr occurs more than once the id after its last
        // occurrence wins; "a-b-c" with "b" gives "c", while "c" or an id not in the list leaves
        // the result "".
        for (int i = 0; i < list.size(); i++) {
            if(nowStr.equals(list.get(i))){
                if(i!=list.size()-1){
                    s = list.get(i+1);
                }
            }
        }
        return s;
    }

    /**
     * Each element, the last included, is followed by a comma, so [A, B] becomes "A,B," and an
     * empty list gives ""; getAnsSize reads this form back.
     */
    public static String setMyAns(List<String>list){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i)).append(",");
        }
        return stringBuilder.toString();
    }

    /**
     * Walks exam, then list entry, then card stage, and reads only the first question of each
     * stage, so a stage with an empty question list throws.
     */
    public static List<ExamRes> getAnsLt(List<Exam1Bean>examList){
        List<ExamRes>examResList = new ArrayList<>();
        for (int i = 0; i < examList.size(); i++) {
            for (int j = 0; j < examList.get(i).getList().size(); j++) {
                for (int k = 0; k < examList.get(i).getList().get(j)
                        .getCardInfo().getCardStageList().size(); k++) {
                    // The main answer row is keyed by the bare question number.
                    ExamRes examRes = new ExamRes();
                    examRes.setQ_no(String.valueOf(examList.get(i).getList().get(j)
                            .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                            .getQuestionNo()));
                    examRes.setQ_as(examList.get(i).getList().get(j)
                            .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                            .getMyAnswer());
                    examResList.add(examRes);

                    // These four counts decide which extra rows follow the main one; a count of
                    // zero or less adds no row.
                    int groupNumberCount = examList.get(i).getList().get(j)
                            .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                            .getGroupNumberCount();
                    int countNumberCount = examList.get(i).getList().get(j)
                            .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                            .getCountNumberCount();
                    int keepTimeCount = examList.get(i).getList().get(j)
                            .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                            .getKeepTimeCount();
                    int restLengthCount = examList.get(i).getList().get(j)
                            .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                            .getRestLengthCount();

                    // Extra rows reuse the question number with a suffix, so question 12 with
                    // groupNumberCount 2 and keepTimeCount 1 yields keys "12", "12_groupNumber",
                    // "12_keepTime" in that order.
                    if(groupNumberCount>0){
                        ExamRes examRes1 = new ExamRes();
                        examRes1.setQ_no(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getQuestionNo()+"_groupNumber");
                        examRes1.setQ_as(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getMyGroupNumberAnswer());
                        examResList.add(examRes1);
                    }
                    if(countNumberCount>0){
                        ExamRes examRes2 = new ExamRes();
                        examRes2.setQ_no(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getQuestionNo()+"_countNumber");
                        examRes2.setQ_as(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getMyCountNumberAnswer());
                        examResList.add(examRes2);
                    }

                    if(keepTimeCount>0){
                        ExamRes examRes3 = new ExamRes();
                        examRes3.setQ_no(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getQuestionNo()+"_keepTime");
                        examRes3.setQ_as(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getMyKeepTimeAnswer());
                        examResList.add(examRes3);
                    }

                    if(restLengthCount>0){
                        ExamRes examRes4 = new ExamRes();
                        examRes4.setQ_no(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getQuestionNo()+"_restLength");
                        examRes4.setQ_as(examList.get(i).getList().get(j)
                                .getCardInfo().getCardStageList().get(k).getQuestionList().get(0)
                                .getMyRestLengthAnswer());
                        examResList.add(examRes4);
                    }
                }
            }
        }
        return examResList;
    }

    public static List<String> getAnsChoose(String ansJson){
        List<String>chooseList = new ArrayList<>();
        JSON.parseArray(ansJson, ChooseBean.class);

        return chooseList;
    }

    /**
     * Parsing into a LinkedHashMap keeps the JSON key order, so {"A":"Red","B":"Blue"} gives pairs
     * A/"A、Red" then B/"B、Blue"; input that xStr.isEmpty treats as empty gives an empty list.
     */
    public static List<Pair> setChooseItem(String str){
        List<Pair>pairList = new ArrayList<>();
        if(!xStr.isEmpty(str)){
            LinkedHashMap map = JSON.parseObject(str,LinkedHashMap.class);
            for (Object o : map.keySet()) {
                Pair pair = new Pair();
                pair.setCode(o.toString());
                pair.setName(o.toString()+"、"+map.get(o));
                pairList.add(pair);
            }
        }

        return pairList;
    }

    /**
     * Same parsing as setChooseItem but the label is the bare value, so the same example gives
     * names "Red" and "Blue"; a null value in the JSON would throw on toString.
     */
    public static List<Pair> setChooseItem2(String str){
        List<Pair>pairList = new ArrayList<>();
        if(!xStr.isEmpty(str)){
            LinkedHashMap map = JSON.parseObject(str,LinkedHashMap.class);
            for (Object o : map.keySet()) {
                Pair pair = new Pair();
                pair.setCode(o.toString());
                pair.setName(map.get(o).toString());
                pairList.add(pair);
            }
        }

        return pairList;
    }

    /**
     * Lines are appended with no separator, so line breaks are lost and "a\nb" reads back as "ab".
     */
    public static String readTextFromSDcard(InputStreamReader is) {
        StringBuilder sbuilder = new StringBuilder();
        BufferedReader bufReader = null;
        try {
            bufReader = new BufferedReader(is);
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                sbuilder.append(line);
            }
            // The caller's reader is closed here, so it cannot be read again after this call.
            is.close();
            bufReader.close();
        } catch (IOException e) {
            // On a read error the reader is closed if possible and "" is returned, so a failed
            // read looks the same as an empty stream.
            e.printStackTrace();
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return "";
        }
        return sbuilder.toString();
    }


}
