/*
 * Builds in code a bottom bar with a play/pause toggle and a full-screen toggle. The bar stays
 * GONE until show() makes it visible and schedules hideRunnable. The playing flag holds what the
 * bar believes the player is doing and drives the button label. pausedByLifecycle links pause()
 * and resume(), so only a video stopped by the activity pause gets restarted. initConfig must run
 * before the buttons act, since it finds the PolyvVideoView inside parentLayout; disable() and
 * destroy() drop that view, after which taps do nothing.
 */
package obrelia.com.views.custom.polyv.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

import obrelia.com.R;
import obrelia.com.views.custom.polyv.util.PolyvScreenUtils;

/**
 * The player's own control bar: play/pause and portrait/landscape switch, shown on tap and hidden
 * after a few seconds. initConfig gives it the player's parent layout and the page toolbar.
 */
public class PolyvPlayerMediaController extends FrameLayout {
    /**
     * Milliseconds the bar stays visible after show() is called without an argument.
     */
    private static final int SHOW_TIME = 5000;

    private ViewGroup parentLayout;
    private Toolbar toolbar;
    private PolyvVideoView videoView;
    private TextView playBtn;
    private TextView screenBtn;
    private boolean showing = false;
    private boolean playing = false;
    private boolean pausedByLifecycle = false;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        playBtn = button(context, "暂停");
        screenBtn = button(context, "全屏");
        bar.addView(playBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(screenBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before initConfig or after disable find no video view and are ignored.
                if (videoView == null) return;
                if (playing) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                // The flag flips from what the bar last knew, not from the player's actual state,
                // and show() restarts the auto-hide countdown.
                setPlaying(!playing);
                show();
            }
        });
        screenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the configuration's current orientation rather than a stored
                // flag.
                if (PolyvScreenUtils.isLandscape(getContext())) {
                    changeToPortrait();
                } else {
                    changeToLandscape();
                }
            }
        });
        setVisibility(GONE);
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        return tv;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        playBtn.setText(playing ? "暂停" : "播放");
    }

    public void initConfig(ViewGroup parentLayout, Toolbar toolbar) {
        this.parentLayout = parentLayout;
        this.toolbar = toolbar;
        // parentLayout must be non-null. The view with id polyv_video_view must be a
        // PolyvVideoView, or this cast throws.
        videoView = (PolyvVideoView) parentLayout.findViewById(R.id.polyv_video_view);
    }

    /** The video is ready and playing. */
    public void preparedView() {
        setPlaying(true);
    }

    public void changeToPortrait() {
        // getContext() must be an Activity, or this cast throws.
        PolyvScreenUtils.setPortrait((Activity) getContext());
        if (toolbar != null) toolbar.setVisibility(VISIBLE);
        if (parentLayout != null) {
            ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
            // generateHeight16_9 must have run first, since the cached value is 0 before that and
            // would give the player's parent a height of 0.
            lp.height = PolyvScreenUtils.getHeight16_9();
            parentLayout.setLayoutParams(lp);
        }
        screenBtn.setText("全屏");
    }

    private void changeToLandscape() {
        PolyvScreenUtils.setLandscape((Activity) getContext());
        if (toolbar != null) toolbar.setVisibility(GONE);
        if (parentLayout != null) {
            ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
            // In landscape the player's parent fills its container and the toolbar is gone.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            parentLayout.setLayoutParams(lp);
        }
        screenBtn.setText("退出全屏");
    }

    /** Activity paused: pause a playing video and remember to resume it. */
    public void pause() {
        // Only a playing video is paused and marked, so a video the user paused stays paused after
        // resume().
        if (videoView != null && playing) {
            videoView.pause();
            setPlaying(false);
            pausedByLifecycle = true;
        }
    }

    /** Activity resumed: resume the video paused by pause(). */
    public void resume() {
        if (videoView != null && pausedByLifecycle) {
            videoView.start();
            setPlaying(true);
        }
        // The mark is cleared on every resume, so a later resume never restarts a video the user
        // paused.
        pausedByLifecycle = false;
    }

    /** The player is gone: stop the controls for good. */
    public void disable() {
        // The pending hide is removed first, so a queued hideRunnable cannot run after teardown.
        removeCallbacks(hideRunnable);
        hide();
        videoView = null;
    }

    public void show() {
        show(SHOW_TIME);
    }

    public void show(int timeout) {
        showing = true;
        setVisibility(VISIBLE);
        // Each show restarts the countdown: show at 0 s and again at 3 s hides at 8 s with the
        // default 5000 ms.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, timeout);
    }

    public void hide() {
        showing = false;
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    public void destroy() {
        disable();
    }
}
