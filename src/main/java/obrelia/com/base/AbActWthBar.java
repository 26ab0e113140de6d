/*
 * Base screen that injects views through xutils and registers on the event bus in onCreate, then
 * dismisses its loading dialog and unregisters in onDestroy. Toolbar helpers look up tool_left,
 * tool_title and tool_right by id and do nothing when the layout lacks them. mLoading holds at
 * most one loading dialog at a time.
 */
package obrelia.com.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;
import obrelia.com.R;
import obrelia.com.tool.util.Dia_Loading;

/**
 * Screen base: applies @ContentView/@ViewInject (xutils), swipe back, the toolbar of the layout
 * (tool_left back, tool_title, tool_right text), a loading dialog, and bus registration from
 * onCreate to onDestroy.
 */
public class AbActWthBar extends SwipeBackActivity {

    private Dia_Loading mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Registering here and unregistering in onDestroy ties the bus subscription to the
        // screen's lifetime, so events stop after destruction.
        xEbs.register(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so it is not left attached to a finished screen.
        dismissLoading();
        xEbs.unRegister(this);
        super.onDestroy();
    }

    /**
     * App messages; screens override this to react to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg msg) {
    }

    public void setToolBarBack() {
        View back = findViewById(R.id.tool_left);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            // The back view calls onBackPressed, so a subclass override of back also handles
            // toolbar taps.
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    public void hindBack() {
        View back = findViewById(R.id.tool_left);
        if (back != null) {
            back.setVisibility(View.GONE);
        }
    }

    public void setToolBarTitle(String title) {
        TextView tv = findViewById(R.id.tool_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void setToolBarRight(String text, int visibility) {
        TextView tv = findViewById(R.id.tool_right);
        if (tv != null) {
            tv.setText(text);
            tv.setVisibility(visibility);
        }
    }

    public void setToolBarRightListener(View.OnClickListener listener) {
        View right = findViewById(R.id.tool_right);
        if (right != null) {
            right.setOnClickListener(listener);
        }
    }

    public void showLoading(String msg) {
        // Any dialog already showing is dismissed first, so repeated calls leave only the newest
        // one on screen.
        dismissLoading();
        mLoading = new Dia_Loading(this);
        mLoading.showDialog(msg, false);
    }

    public void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismissDia();
        }
    }
}
