/*
 * Starts LaunchAct, checks that the next activity it asks for is HomePage, then starts HomePage
 * with that same intent and checks that the texts gathered from its screen include the five
 * expected strings.
 */
package obrelia.com.views;

import android.content.Intent;

import org.junit.Test;

import java.util.List;

import obrelia.com.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartFlowTest extends AppTestBase {

    @Test
    public void launchGoesHomeAndShowsServerTabsAndCards() throws Exception {
        start(LaunchAct.class);
        Intent home = nextStarted();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());

        List<String> shown = texts(start(HomePage.class, home));
        // The assertion message is the whole list of texts found, so a failure shows what the
        // screen held instead.
        assertTrue(shown.toString(), shown.containsAll(List.of("推荐", "课程", "论坛", "发现")));
        assertTrue(shown.toString(), shown.contains("训练视频"));
    }
}
