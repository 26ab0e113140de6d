package obrelia.com.action;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.b_action.a_test.view.ActExamNew;
import obrelia.com.views.home.b_action.a_test.view.ActTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExamTest extends AppTestBase {

    private ActTest openExams() throws Exception {
        Student.signIn(backend, "13800000001");
        return start(ActTest.class);
    }

    private static void clickTest(ActTest act, int row) throws InterruptedException {
        ((RecyclerView) act.findViewById(R.id.mAbRecycle)).getChildAt(row).findViewById(R.id.test_opbtn).performClick();
        idle();
    }

    @Test
    public void examListShowsPendingAndDoneTestsAndLeaveNotice() throws Exception {
        backend.store.table("hasLeave").getJSONObject(0).fluentPut("hasLeave", "1").put("hasLeaveMsg", "你有未销假的请假");
        ActTest act = openExams();
        assertTrue(texts(act).toString(), texts(act).containsAll(java.util.List.of("初级理论考试", "在线章节测试")));
        assertEquals("你有未销假的请假", Student.toast());
    }

    @Test
    public void startExamNeedsPaidResitThenShowsRulesAndOpensExam() throws Exception {
        ActTest act = openExams();
        clickTest(act, 0);
        assertEquals("补考次数已到，请申请补考", Student.dialogText(R.id.notice_content));

        backend.store.table("resitPays").add(new JSONObject().fluentPut("uid", "1").fluentPut("testNo", "T1").fluentPut("paid", "1"));
        clickTest(act, 0);
        assertEquals("考试须知", Student.dialogText(R.id.notice_title));
        Student.dialog(R.id.notice_btn);
        Intent exam = nextStarted();
        assertEquals(ActExamNew.class.getName(), exam.getComponent().getClassName());
        assertTrue(exam.getStringExtra("INFO").contains("\"testNo\":\"T1\""));
    }
}
