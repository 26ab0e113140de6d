// Stand-in for the Polyv player SDK PolyvVideoView (vendor SDK, not served): no video; setVid "loads" a clip of STAND_IN_DURATION ms, reports prepared, advances the position while playing and reports completion; gestures, brightness, volume and watermark work.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    public static final int STAND_IN_DURATION = 60000;
    private static final int TICK = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector detector;
    private View bufferingIndicator;
    private boolean prepared, playing, completed, gestures, autoContinue;
    private int position;
    private Object gesture;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position = Math.min(STAND_IN_DURATION, position + TICK);
            if (position < STAND_IN_DURATION) {
                handler.postDelayed(this, TICK);
                return;
            }
            playing = false;
            completed = true;
            if (onPlayPause != null) onPlayPause.onCompletion();
            if (onCompletion != null) onCompletion.onCompletion();
        }
    };

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onClick != null) onClick.callback(true, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (gesture == null) {
                    boolean left = e1.getX() < getWidth() / 2f;
                    gesture = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? onSwipeLeft : onSwipeRight)
                            : dy > 0 ? (left ? onLeftUp : onRightUp) : (left ? onLeftDown : onRightDown);
                }
                fire(gesture, true, false);
                return true;
            }
        });
    }

    private static void fire(Object l, boolean start, boolean end) {
        try {
            if (l != null) l.getClass().getMethod("callback", boolean.class, boolean.class).invoke(l, start, end);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestures) return super.onTouchEvent(event);
        boolean handled = detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && gesture != null) {
            fire(gesture, false, true);
            gesture = null;
        }
        return handled;
    }

    /**
     * The controller is ignored, so nothing is attached or driven. The SDK view wires the media
     * controller it is given to its playback.
     */
    public void setMediaController(View controller) {
    }

    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    /**
     * These switches, through setOpenMarquee, are ignored here. In the SDK they turn ads, teaser,
     * questions, subtitles, preloading and the marquee on or off.
     */
    public void setOpenAd(boolean open) { }
    public void setOpenTeaser(boolean open) { }
    public void setOpenQuestion(boolean open) { }
    public void setOpenSRT(boolean open) { }
    public void setOpenPreload(boolean open, int minute) { }
    public void setOpenMarquee(boolean open) { }
    public void setAutoContinue(boolean autoContinue) { this.autoContinue = autoContinue; }
    public void setNeedGestureDetector(boolean need) { gestures = need; }

    public void setMarqueeView(PolyvMarqueeView view, PolyvMarqueeItem item) {
        view.show(item);
    }

    public void disableScreenCAP(Activity activity, boolean disable) {
        if (disable) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * The bitrate and mustFromLocal arguments are ignored. Any non-empty vid prepares the same
     * fixed-length clip, whereas the SDK uses them to pick a quality and a local copy.
     */
    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        release();
        if (vid == null || vid.isEmpty()) {
            if (onPlayError == null || !onPlayError.onVideoPlayError(PolyvPlayErrorReason.VID_ERROR))
                if (onError != null) onError.onError();
            return;
        }
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
                if (onPrepared != null) onPrepared.onPrepared();
                if (onPreloadPlay != null) onPreloadPlay.onPlay();
                start();
            }
        });
    }

    public void start() {
        if (!prepared || playing) return;
        if (completed) {
            completed = false;
            if (position >= STAND_IN_DURATION) position = 0;
        }
        playing = true;
        if (onPlayPause != null) onPlayPause.onPlay();
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        if (onPlayPause != null) onPlayPause.onPause();
    }

    public void seekTo(int msec) {
        position = Math.max(0, Math.min(STAND_IN_DURATION, msec));
    }

    public int getDuration() {
        return prepared ? STAND_IN_DURATION : 0;
    }

    public int getCurrentPosition() {
        return position;
    }

    public boolean isInPlaybackState() {
        return prepared && !completed;
    }

    public boolean isCompletedState() {
        return completed;
    }

    public boolean isExceptionCompleted() {
        return false;
    }

    public int getBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        return b < 0 ? 50 : (int) (b * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume() {
        AudioManager am = audio();
        return am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / Math.max(1, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void setVolume(int volume) {
        AudioManager am = audio();
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(100, volume)) * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }

    public void onActivityResume() {
        start();
    }

    public boolean onActivityStop() {
        boolean wasPlaying = playing;
        pause();
        return wasPlaying;
    }

    public void clearGestureInfo() {
        gesture = null;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = playing = completed = false;
        position = 0;
    }

    public void destroy() {
        release();
    }
}
