/*
 * Drives the online-education screens against the backend store: browsing courses by kind, opening
 * a lesson's chapter list, playing videos, saving study progress and taking a chapter test. Each
 * test seeds or edits store tables, starts activities, taps views, and then checks the shown
 * texts, the started intents and the rows the app wrote back. The watch and progress helpers work
 * as a pair: watch plays a stored lesson item from a given second, and progress finds the
 * studyProcess row saved for a video id. takeChapterTest runs the whole test flow and hands the
 * result screen to the two result tests.
 */
package obrelia.com.online;

import obrelia.com.StudentSession;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.views.home.certificate.CerAct;
import obrelia.com.views.onlineeducation.LessonAct;
import obrelia.com.views.onlineeducation.OnlineExam;
import obrelia.com.views.onlineeducation.OnlineExamResultAct;
import obrelia.com.views.onlineeducation.OnlineFrag;
import obrelia.com.views.onlineeducation.TipExamAct;
import obrelia.com.views.onlineeducation.VideoOnliePage;
import obrelia.com.views.onlineeducation.bean.LessonBean;
import obrelia.com.views.onlineeducation.bean.LessonChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A 2000dp-tall screen gives the lists room to lay out more rows than a phone-sized default, so
 * texts further down can be found and clicked.
 */
@Config(qualifiers = "h2000dp")
public class OnlineCourseTest extends AppTestBase {

    @Test
    public void videoCoursesAreBrowsedByKindAndOpenTheirChapters() throws Exception {
        OnlineFrag online = Courses.tab(Courses.home(backend), OnlineFrag.class);
        Courses.await(online.getActivity(), "膳食搭配");
        List<String> shown = texts(online.getActivity());
        assertTrue(shown.toString(), shown.containsAll(List.of("全部", "健身基础", "体能训练", "营养膳食", "饮食营养", "全部课程", "体能训练入门", "膳食搭配")));
        Ui.clickText(online.getView(), "饮食营养");
        idle();
        // Choosing the 饮食营养 kind filters the list, so the course from the other kind must no
        // longer be shown.
        assertFalse(texts(online.getActivity()).contains("体能训练入门"));
        Ui.clickText(online.getView(), "膳食搭配");
        assertEquals(LessonAct.class.getName(), nextStarted().getComponent().getClassName());

        // Switching back to 全部 brings that course back so it can be opened; start turns the
        // captured intent into a running LessonAct.
        Ui.clickText(online.getView(), "全部");
        idle();
        Ui.clickText(online.getView(), "体能训练入门");
        LessonAct lesson = start(LessonAct.class, nextStarted());
        Courses.await(lesson, "第一章 热身");
        // Taps item 0 of chapter 0; the started intent must carry that LessonChild under
        // "datelesson", with video id 311.
        Courses.tapChild(lesson, 0, 0);
        assertTrue(texts(lesson).toString(), texts(lesson).containsAll(List.of("第一章 热身", "动态拉伸", "静态拉伸", "热身测试")));
        Intent video = nextStarted();
        assertEquals(VideoOnliePage.class.getName(), video.getComponent().getClassName());
        assertEquals(311, ((LessonChild) video.getSerializableExtra("datelesson")).getVideoId());

        // The third item of chapter 0 does not start directly: a dialog appears, and its left
        // button opens the 动态拉伸 video instead.
        Courses.tapChild(lesson, 0, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
        assertEquals("动态拉伸", ((LessonChild) nextStarted().getSerializableExtra("datelesson")).getVideoName());
    }

    /**
     * Copies row index of lessonChildren into a LessonChild through a JSON round trip, so changing
     * the bean leaves the store row as it was. The watch time string sets the second playback
     * resumes from, and setup takes the page through its full start-up. In these tests row 3 holds
     * video 311 and row 4 holds video 312.
     */
    private ActivityController<VideoOnliePage> watch(int index, String fromSecond) {
        LessonChild v = JSON.parseObject(backend.store.table("lessonChildren").getJSONObject(index).toJSONString(), LessonChild.class);
        v.setWatchTimeStr(fromSecond);
        return Robolectric.buildActivity(VideoOnliePage.class, new Intent(RuntimeEnvironment.getApplication(), VideoOnliePage.class).putExtra("datelesson", v)).setup();
    }

    /**
     * Returns the first studyProcess row whose videoId matches, or null when the app has saved
     * nothing for that video.
     */
    private JSONObject progress(int videoId) {
        for (Object o : backend.store.table("studyProcess")) if (((JSONObject) o).getIntValue("videoId") == videoId) return (JSONObject) o;
        return null;
    }

    @Test
    public void finishedVideoSavesProgressAndPlaysTheNextOneThenOffersTheTest() throws Exception {
        StudentSession.signIn(backend);
        // Resuming video 311 at second 58 must end in a saved row with isOver "1", and the page
        // then shows the next item's text, 静态拉伸-简介.
        ActivityController<VideoOnliePage> first = watch(3, "58");
        idle();
        idle();
        assertEquals("1", progress(311).getString("isOver"));
        assertTrue(texts(first.get()).toString(), texts(first.get()).contains("静态拉伸-简介"));

        // Finishing video 312 also saves isOver "1", but it raises the prompt asking whether to
        // take the test; its left button starts TipExamAct for the item whose test stage is "03".
        ActivityController<VideoOnliePage> last = watch(4, "58");
        idle();
        idle();
        assertEquals("1", progress(312).getString("isOver"));
        assertTrue(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您当前课程已学完，是否要进行测试？") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
        Intent tip = nextStarted();
        assertEquals(TipExamAct.class.getName(), tip.getComponent().getClassName());
        assertEquals("03", ((LessonChild) tip.getSerializableExtra("datelesson")).getTestStage());
    }

    @Test
    public void leavingAVideoMidwaySavesWhereTheStudentStopped() throws Exception {
        StudentSession.signIn(backend);
        // Leaving at second 20 through pause, stop and destroy, without finishing, must still save
        // the position: isOver stays "0" and studyTime is at least 20.
        watch(3, "20").pause().stop().destroy();
        idle();
        JSONObject saved = progress(311);
        assertEquals("0", saved.getString("isOver"));
        assertTrue(saved.getString("studyTime"), saved.getDouble("studyTime") >= 20);
    }

    @Test
    public void lockedItemWithoutAnEarlierOneFromTheServerOpensNothing() throws Exception {
        // The lesson screen gets the first stored course as its bean, with id "-1" and ps 0.
        // Clearing lessonChildren leaves the backend with no lesson items to return, so tapping
        // the third item must start no activity.
        LessonBean bean = JSON.parseObject(backend.store.table("onlineCourses").getJSONObject(0).getJSONObject("onlineCourseInfo").toJSONString(), LessonBean.class);
        backend.store.table("lessonChildren").clear();
        LessonAct lesson = start(LessonAct.class, new Intent(RuntimeEnvironment.getApplication(), LessonAct.class).putExtra("lesson", bean).putExtra("id", "-1").putExtra("ps", 0));
        Courses.tapChild(lesson, 0, 2);
        assertNull(nextStarted());
    }

    /**
     * Sets isLock to 0 on the first test of chapter 0 before the bean is built, so tapping the
     * third item opens TipExamAct rather than the redirect dialog. The flow then starts the exam,
     * answers its single question, confirms the submit dialog and returns the result screen.
     * Callers can edit onlineResults first to change the outcome that is shown.
     */
    private OnlineExamResultAct takeChapterTest() throws Exception {
        StudentSession.signIn(backend);
        JSONObject course = backend.store.table("onlineCourses").getJSONObject(0).getJSONObject("onlineCourseInfo");
        course.getJSONArray("onlineZhangList").getJSONObject(0).getJSONArray("onlineTestInfoList").getJSONObject(0).put("isLock", 0);
        LessonBean bean = JSON.parseObject(course.toJSONString(), LessonBean.class);
        LessonAct lesson = start(LessonAct.class, new Intent(RuntimeEnvironment.getApplication(), LessonAct.class).putExtra("lesson", bean).putExtra("id", "-1").putExtra("ps", 0));
        Courses.tapChild(lesson, 0, 2);
        TipExamAct tip = start(TipExamAct.class, nextStarted());
        Courses.await(tip, "本次测试共1题，限时30分钟");
        assertTrue(texts(tip).toString(), texts(tip).contains("本次测试共1题，限时30分钟"));
        tip.findViewById(R.id.bt_start).performClick();
        OnlineExam exam = start(OnlineExam.class, nextStarted());
        Courses.await(exam, "深蹲主要锻炼哪个部位？");
        // Each option's text ends with "：" and then the answer, so the loop matches that suffix
        // and clicks the whole trimmed text.
        for (String t : texts(exam)) if (t.trim().endsWith("：股四头肌")) Ui.clickText(exam.getWindow().getDecorView(), t.trim());
        idle();
        exam.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        idle();
        return start(OnlineExamResultAct.class, nextStarted());
    }

    @Test
    public void passedFinalChapterTestLinksToTheCertificate() throws Exception {
        OnlineExamResultAct result = takeChapterTest();
        // The submitted answers appear in row 1 of onlineResults, with option A in its infos JSON.
        assertTrue(backend.store.table("onlineResults").getJSONObject(1).getString("infos").contains("\"q_as\":\"A"));
        assertTrue(texts(result).toString(), texts(result).containsAll(List.of("100", "恭喜你，考试通过。", "查看证书", "再测一次")));
        // When the test is passed, the left button opens the certificate screen.
        result.findViewById(R.id.bt_left).performClick();
        assertEquals(CerAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedChapterTestOffersARetake() throws Exception {
        // Setting row 1 to okKbn "02" with score "40" before the flow makes the result screen show
        // a failed test scored 40; its left button then restarts OnlineExam.
        backend.store.table("onlineResults").getJSONObject(1).fluentPut("okKbn", "02").put("testScore", "40");
        OnlineExamResultAct result = takeChapterTest();
        assertTrue(texts(result).toString(), texts(result).containsAll(List.of("40", "很遗憾，您没有通过考试。", "再测一次", "下次再测")));
        result.findViewById(R.id.bt_left).performClick();
        assertEquals(OnlineExam.class.getName(), nextStarted().getComponent().getClassName());
    }
}
