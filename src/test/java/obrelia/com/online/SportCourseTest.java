/*
 * Checks the sport tab's nutritionist course. The tab lists the course and opens its chapter
 * screen. The first item plays video 211 directly. Each of the next two items shows the 还没完成
 * dialog instead, and its left button plays the 蛋白质 video.
 */
package obrelia.com.online;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.views.asport.SportFrag;
import obrelia.com.views.asport.SportLessonAct;
import obrelia.com.views.onlineeducation.VideoOnliePage;
import obrelia.com.views.onlineeducation.bean.LessonChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Uses the same tall screen so the whole chapter list is laid out and can be found by text.
 */
@Config(qualifiers = "h2000dp")
public class SportCourseTest extends AppTestBase {

    @Test
    public void nutritionistCourseOpensUnlockedVideosAndSendsLockedOnesToTheUnfinishedItem() throws Exception {
        SportFrag sport = Courses.tab(Courses.home(backend), SportFrag.class);
        Courses.await(sport.getActivity(), "运动营养基础");
        assertTrue(texts(sport.getActivity()).toString(), texts(sport.getActivity()).containsAll(List.of("运动营养师课程", "运动营养基础")));
        Ui.clickText(sport.getActivity().getWindow().getDecorView(), "运动营养基础");
        SportLessonAct lesson = start(SportLessonAct.class, nextStarted());
        Courses.await(lesson, "第一章 营养素");

        Courses.tapChild(lesson, 0, 0);
        Intent video = nextStarted();
        assertEquals(VideoOnliePage.class.getName(), video.getComponent().getClassName());
        assertEquals(211, ((LessonChild) video.getSerializableExtra("datelesson")).getVideoId());

        // Items 1 and 2 each raise the dialog, and both redirect to the same 蛋白质 video whichever
        // one was tapped.
        for (int child = 1; child <= 2; child++) {
            Courses.tapChild(lesson, 0, child);
            assertTrue(texts(lesson).toString(), Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您之前的视频或测试还没完成，不能进行下一个。") != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
            video = nextStarted();
            assertEquals(VideoOnliePage.class.getName(), video.getComponent().getClassName());
            assertEquals("蛋白质", ((LessonChild) video.getSerializableExtra("datelesson")).getVideoName());
        }
    }
}
