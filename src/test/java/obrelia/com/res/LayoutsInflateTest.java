/*
 * Inflates every XML file under src/main/res/layout with AppTheme. Each RuntimeException is
 * collected, so one failure reports every broken layout rather than stopping at the first.
 */
package obrelia.com.res;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // The id is looked up by reflection on R.layout using the file name; an unknown
                // name throws the checked NoSuchFieldException, which ends the test at once. With
                // a parent but attachToRoot false, layout params resolve and the view is not
                // added.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
