/*
 * Shows the new video layout in a back-enabled activity, and sets FLAG_SECURE on the window so the
 * system blocks screenshots of its content and keeps it off non-secure displays.
 */
package obrelia.com.views.onlineeducation;

import android.os.Bundle;
import android.view.WindowManager;

import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.base.views.AbBackAct;

public class VideoPageNewAct extends AbBackAct {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.la_new_video);
        noScreen();
    }
    private void noScreen(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }
}
