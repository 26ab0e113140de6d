package obrelia.com.model.db;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import obrelia.com.model.test.model.CRModel;
import obrelia.com.model.test.model.Exam;
import obrelia.com.model.test.model.TestModel;
import obrelia.com.model.test.model.TestUtil;
import obrelia.com.tool.util.SpStrings;

/**
 * Local database: exam questions with the user's answers (exam_info), tests whose submission
 * failed (test_info) and link data (href_info). Rows of the first two belong to the current user.
 */
public class AbDaoUtil {

    private static DbManager sDb;

    public static void initDbConfig() {
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName("obrelia.db")
                .setDbVersion(1)
                .setAllowTransaction(true);
        sDb = x.getDb(config);
    }

    private static DbManager db() {
        if (sDb == null) {
            initDbConfig();
        }
        return sDb;
    }

    private static WhereBuilder byTest(String testNo) {
        return WhereBuilder.b("testNo", "=", testNo).and("userIdty", "=", SpStrings.getUserId());
    }

    /************* links */

    public static void saveAllHref(List<HrefInfo> list) {
        try {
            db().delete(HrefInfo.class);
            db().save(list);
        } catch (DbException e) {
            xL.e("saveAllHref " + e.getMessage());
        }
    }

    public static List<HrefInfo> getHrefInfos(String kbn) {
        try {
            return db().selector(HrefInfo.class).where("in_kbn", "=", kbn).findAll();
        } catch (DbException e) {
            xL.e("getHrefInfos " + e.getMessage());
            return null;
        }
    }

    /************* questions */

    public static void saveAllExams(List<Exam> exams) {
        try {
            db().saveBindingId(exams);
        } catch (DbException e) {
            xL.e("saveAllExams " + e.getMessage());
        }
    }

    /**
     * The stored questions of a test in question order; null when there are none.
     */
    public static List<Exam> findExam(String testNo) {
        try {
            List<Exam> list = db().selector(Exam.class).where(byTest(testNo)).orderBy("questionNo").findAll();
            return xStr.isEmpty(list) ? null : list;
        } catch (DbException e) {
            xL.e("findExam " + e.getMessage());
            return null;
        }
    }

    public static long findExamCount(String testNo) {
        try {
            return db().selector(Exam.class).where(byTest(testNo)).count();
        } catch (DbException e) {
            xL.e("findExamCount " + e.getMessage());
            return 0;
        }
    }

    public static void deleteAllExam(String testNo) {
        try {
            db().delete(Exam.class, byTest(testNo));
        } catch (DbException e) {
            xL.e("deleteAllExam " + e.getMessage());
        }
    }

    /**
     * Stores the options with their check state and the answer: the typed text for short answer
     * (04) and fill-in (05), else the checked codes as "A,C,".
     */
    public static void saveAnswer(Exam exam, List<CRModel> options) {
        exam.setSheffOptions(JSON.toJSONString(options));
        if ("04".equals(exam.getQuestionTypeKbn()) || "05".equals(exam.getQuestionTypeKbn())) {
            List<String> names = new ArrayList<>();
            for (CRModel option : options) {
                if (option != null && !xStr.isEmpty(option.getName())) {
                    names.add(option.getName());
                }
            }
            exam.setU_answer(android.text.TextUtils.join(",", names));
        } else {
            exam.setU_answer(TestUtil.genCAns(options));
        }
        try {
            db().saveOrUpdate(exam);
        } catch (DbException e) {
            xL.e("saveAnswer " + e.getMessage());
        }
    }

    /************* tests */

    public static TestModel selectTestInfo(TestModel test) {
        try {
            return db().selector(TestModel.class).where(byTest(test.getTestNo())).findFirst();
        } catch (DbException e) {
            xL.e("selectTestInfo " + e.getMessage());
            return null;
        }
    }

    /**
     * The time of the first submission: the stored one, else now (yyyy-MM-dd HH:mm:ss). It is also
     * set on test, so cmtTestFailed keeps it.
     */
    public static String selectTestCmtFirstTime(TestModel test) {
        TestModel stored = selectTestInfo(test);
        String date = stored != null && !xStr.isEmpty(stored.getFirstCmtDate())
                ? stored.getFirstCmtDate() : xStr.getNowDateStr();
        test.setFirstCmtDate(date);
        return date;
    }

    /**
     * Keeps the test whose submission failed, so the list offers to submit it again.
     */
    public static void cmtTestFailed(TestModel test) {
        TestModel stored = selectTestInfo(test);
        test.setId(stored == null ? 0 : stored.getId());
        test.setUserIdty(SpStrings.getUserId());
        if (xStr.isEmpty(test.getFirstCmtDate())) {
            test.setFirstCmtDate(xStr.getNowDateStr());
        }
        try {
            db().saveOrUpdate(test);
        } catch (DbException e) {
            xL.e("cmtTestFailed " + e.getMessage());
        }
    }

    public static void delTestInfo(TestModel test) {
        try {
            db().delete(TestModel.class, byTest(test.getTestNo()));
        } catch (DbException e) {
            xL.e("delTestInfo " + e.getMessage());
        }
    }

    /**
     * Removes all stored tests and questions (on logout).
     */
    public static void deleteAllTestExamInfo() {
        try {
            db().delete(TestModel.class);
            db().delete(Exam.class);
        } catch (DbException e) {
            xL.e("deleteAllTestExamInfo " + e.getMessage());
        }
    }
}
