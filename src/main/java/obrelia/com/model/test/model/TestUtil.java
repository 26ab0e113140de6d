/*
 * Helpers for taking a test: preparing the question list, turning chosen options into answer
 * strings, building the answer list to send, and tracking a per-user end time in the xSP store.
 * shuffleTest shuffles the questions and has each one shuffle its own options through
 * Exam.fitValue. It then groups plain questions by type code 01 to 05 and puts case-study
 * questions last, grouped by case. startTestTime writes the end time, getEndTime reads it and
 * clearEndTime removes it, all under the key from genTimeKey.
 */
package obrelia.com.model.test.model;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xSP;
import com.garsazo.lib.util.xStr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.UserInfo;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

public class TestUtil {

    /**
     * Read once when the class is initialised; later changes to the stored master data are not
     * seen here unless this field is reassigned.
     */
    public static MasterData SMASTER_DATA = SpStrings.getMasterData();

    /**
     * Empty content gives null, while shuffleTest returns an empty list for an empty list, so
     * callers must handle both.
     */
    public static List<Exam> shuffleTestStr(String content, String testNo) {
        if (xStr.isEmpty(content)) {
            return null;
        } else {
            List<Exam> exams = JSON.parseArray(content, Exam.class);
            return shuffleTest(exams, testNo);
        }
    }

    public static List<Exam> shuffleTest(List<Exam> exams, String testNo) {
        if (xStr.isEmpty(exams))
            return new ArrayList<>();
        // Shuffles the caller's list in place. This random order survives inside each type bucket
        // and in the order in which cases are first met.
        Collections.shuffle(exams);

        List<Exam> res = new ArrayList<>();

        List<Exam> tExams01 = new ArrayList<>();
        List<Exam> tExams02 = new ArrayList<>();
        List<Exam> tExams03 = new ArrayList<>();
        List<Exam> tExams04 = new ArrayList<>();
        List<Exam> tExams05 = new ArrayList<>();

        List<Exam> caseExams = new ArrayList<>();

        for (Exam e : exams) {
            if (e == null) continue;
            e.fitValue(testNo);

            //案例题
            if ("02".equals(e.getIsCase())) {
                caseExams.add(e);
                continue;
            }

            // Case questions never reach this point. A question whose type code is not 01 to 05
            // enters no bucket, so it is left out of the result.
            if ("01".equals(e.getQuestionTypeKbn())) {
                //单选
                tExams01.add(e);
            }
            if ("02".equals(e.getQuestionTypeKbn())) {
                //多选
                tExams02.add(e);
            }
            if ("03".equals(e.getQuestionTypeKbn())) {
                //判定
                tExams03.add(e);
            }
            if ("04".equals(e.getQuestionTypeKbn())) {
                //简答
                tExams04.add(e);
            }
            if ("05".equals(e.getQuestionTypeKbn())) {
                //填空
                tExams05.add(e);
            }
        }

        // The order is fixed: all 01, then 02, 03, 04 and 05, then the case groups. For example,
        // shuffled [03a, 01b, 02c, 01d] becomes [01b, 01d, 02c, 03a].
        res.addAll(tExams01);
        res.addAll(tExams02);
        res.addAll(tExams03);
        res.addAll(tExams04);
        res.addAll(tExams05);

        res.addAll(genOrderCaseExam(caseExams));

        return res;
    }

    /***
     * 将考试数据分成组生成，每组都应有一个案例。将每组数据添加到当前执行案例题目下，并且每组案例生成的题目将会被打乱
     * @param exams
     * @return
     */
    static List<Exam> genOrderCaseExam(List<Exam> exams) {
        List<Exam> res = new ArrayList<>();
        if (xStr.isEmpty(exams)) return res;
        // Case numbers are kept distinct in first-seen order, so the groups follow the order in
        // which the shuffled list first meets each case.
        List<String> caseNos = new ArrayList<>();

        //取出案例编号
        for (Exam e : exams) {
            if (!"02".equals(e.getIsCase())) continue;
            if (!caseNos.contains(e.getCaseNo()))
                caseNos.add(e.getCaseNo());
        }

        for (String caseNo : caseNos) {

            List<Exam> item = new ArrayList<>();
            for (Exam e : exams) {
                if (caseNo.equals(e.getCaseNo()))
                    item.add(e);
            }

            res.addAll(reCreateExam(item));

        }

        return res;
    }

    /***
     *将案例内容配置到考试题目下。且每个考试题目都是有选项的
     * @return
     */
    static List<Exam> reCreateExam(List<Exam> items) {
        List<Exam> res = new ArrayList<>();

        if (xStr.isEmpty(items)) return res;

        // The first question leads the group and carries caseCount, the group size. For example,
        // q5, q7, q9 gives q5 with caseCount 3, followed by q7 and q9.
        Exam eo = items.get(0);
        eo.setCaseCount(items.size());

        res.add(eo);

        for (Exam e : items) {
            // Skips the leader itself and any other entry with the same question number, so
            // caseCount can exceed the number of entries returned when numbers repeat.
            if (eo.getQuestionNo() == e.getQuestionNo())
                continue;
            res.add(e);
        }

        return res;
    }


    /**
     * Treats the number as a character code, so 65 gives "A" and 66 gives "B".
     */
    public static String int2AscStr(int position) {
        String str = String.valueOf((char) position);
        return str;
    }


    /**
     * Single-choice answer: the code of the first option with retd set, or null when no option is
     * set or the list is null.
     */
    public static String genRAns(List<CRModel> modls) {
        if (modls == null) return null;
        for (CRModel c : modls) {
            if (c == null) continue;
            if (c.isRetd()) {
                return c.getCode();
            }
        }
        return null;
    }

    /**
     * Takes the name of every option, selected or not, and returns the names as a JSON array such
     * as ["x","y"].
     */
    public static String genEAns(List<CRModel> modls) {
        if (modls == null) return null;
        List<String> names = new ArrayList<>();
        for (CRModel c : modls) {
            if (c == null) continue;
            names.add(c.getName());
        }
        return JSON.toJSONString(names);
    }

    /**
     * Multiple-choice answer: each selected code followed by a comma, so A and C give "A,C," and
     * no selection gives an empty string.
     */
    public static String genCAns(List<CRModel> modls) {
        if (modls == null) return null;
        StringBuilder sb = new StringBuilder();
        for (CRModel c : modls) {
            if (c == null) continue;
            if (c.isRetd()) {
                sb.append(c.getCode() + ",");
            }
        }
        return sb.toString();
    }

    /**
     * Rebuilds the answers to send from the questions saved for testNo; a null lookup returns
     * null, while an empty one returns an empty list.
     */
    public static List<ExamRes> genExamResByTestNo(String testNo) {
        List<Exam> exams = AbDaoUtil.findExam(testNo);
        if (exams == null) return null;
        List<ExamRes> res = new ArrayList<>();
        for (Exam e : exams) {
            ExamRes er = new ExamRes();
            er.setQ_no(String.valueOf(e.getQuestionNo()));
            int k = -1;
            switch (e.getQuestionTypeKbn()) {
                case "01"://单选
                    k = 1;
                    break;
                case "02"://多选
                    k = 2;
                    break;
                case "03"://判定
                    k = 3;
                    break;

                case "04"://简答
                    k = 4;
                    break;
                case "05"://填空
                    k = 5;
                    break;
            }

            // Only type 02 changes form: "A,C," becomes the JSON array ["A","C"]. Other known
            // types copy u_answer unchanged, and an unknown code leaves q_as null.
            switch (k) {
                case 1:
                case 3:
                    er.setQ_as(e.getU_answer());
                    break;

                case 2:
                    List<String> opts = getCheckOptions(e.getU_answer());
                    String js = JSON.toJSONString(opts);
                    er.setQ_as(js);
                    break;
                case 5:
                case 4:
                    er.setQ_as(e.getU_answer());
                    break;
            }

            res.add(er);

        }

        return res;
    }

    /**
     * String.split drops trailing empty strings, so "A,C," gives [A, C]. Non-empty input gives a
     * fixed-size list from Arrays.asList, so adding to it throws, while empty input gives a
     * growable empty list.
     */
    public static List<String> getCheckOptions(String u_as) {
        List<String> res = new ArrayList<>();
        if (xStr.isEmpty(u_as)) return res;
        String[] ss = u_as.split(",");
        res = Arrays.asList(ss);
        return res;
    }

    /***
     * 锁住时间
     */
    public static void startTestTime(String testNo, String duration) {
        // The duration must be whole minutes as text; a non-number throws NumberFormatException
        // before anything is stored.
        int test2Try = Integer.parseInt(duration);
        String et = genEndTime(test2Try);
        xSP.put(genTimeKey(testNo), et);
    }

    /**
     * Stored to the second; for example, 14:00:00 now plus 90 minutes gives a time part of 153000,
     * and milliseconds are lost.
     */
    public static String genEndTime(int minutes) {
        long a = new Date().getTime();
        a += minutes * 60 * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String res = sdf.format(new Date(a));
        return res;
    }

    /***
     * 获取结束时间
     * @param testNo
     * @return
     */
    public static Date getEndTime(String testNo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // A missing key reads as an empty string and gives null; a stored value that does not
        // parse also gives null.
        String timeStr = (String) xSP.get(genTimeKey(testNo), "");
        Date date = null;
        try {
            if (xStr.isNotEmpty(timeStr))
                date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.getMessage();
        }
        return date;
    }

    /***
     * 清空结束时间
     */
    public static void clearEndTime(String testNo) {
        xSP.remove(genTimeKey(testNo));
    }

    /***
     *测试有计算时间
     * @param time
     * @return
     */
    public static String getTimeCount(Date time) {

        // Splits the remaining milliseconds into whole minutes and leftover seconds; for example,
        // 125500 ms gives 2 and 5, shown as 2分5秒. A null or past time gives "0".
        if (time != null) {

            long cur = new Date().getTime();
            long endTime = time.getTime();

            if (endTime > cur) {
                long count = endTime - cur;
                long min = count / (60 * 1000);
                long se = (count - (60 * min * 1000)) / 1000;
                String res = min + "分" + se + "秒";
                return res;
            }
        }

        return "0";
    }


    /***
     * 有效时间
     * @param time
     * @return
     */
    public static String getHasTimeCount(Date time) {

        // Same split as getTimeCount, but only the whole minutes are returned, so 125500 ms gives
        // "2".
        if (time != null) {

            long cur = new Date().getTime();
            long endTime = time.getTime();

            if (endTime > cur) {
                long count = endTime - cur;
                long min = count / (60 * 1000);
                long se = (count - (60 * min * 1000)) / 1000;
                String res = min + "";
                return res;
            }
        }

        return "0";
    }


    /***
     * 测试用户停留时间
     * @param count
     */
    private static void tink(long count){
        // Reports only on multiples of the configured tick count. With a tick of 30, counts 30 and
        // 60 send and 45 does not. No master data, an empty value, -1 or 0 turn reporting off, and
        // a non-numeric value throws at parseInt.
        if(SMASTER_DATA==null)return;
        String ts = SMASTER_DATA.getTickTime();
        if(xStr.isEmpty(ts))return;
        if("-1".equals(ts))return;
        int times = Integer.parseInt(ts);
        if(times==0)return;
        if(count < times){
            return;
        }

        if(count%times!=0)return;
        TestQ testQ = new TestQ();
        testQ.comBuild();
        if(!xStr.isEmpty(SpStrings.getUserToken())){
            testQ.setToken(SpStrings.getUserToken());
        }

        NetReq.tink("TEST_07", NetUtils.gen2Str(testQ));

    }


    /***
     * 用户id+testNo标记了某个用户的对某一考试
     * @return
     */
    public static String genTimeKey(String testNo) {
        // The key is testNo followed by the user's uid, so each user keeps a separate end time for
        // each test; with no stored user, the key is null.
        UserInfo u = SpStrings.getUserInfo();
        if (u != null) {
            return testNo + u.getUid();
        }
        return null;
    }

}
