// Stand-in for the Polyv player SDK PolyvVideoViewListenerEvent (vendor SDK, not served): the listeners a video view reports to.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.*;

public abstract class PolyvVideoViewListenerEvent extends FrameLayout {
    IPolyvOnPreparedListener2 onPrepared;
    IPolyvOnCompletionListener2 onCompletion;
    IPolyvOnErrorListener2 onError;
    IPolyvOnVideoPlayErrorListener2 onPlayError;
    IPolyvOnPreloadPlayListener onPreloadPlay;
    IPolyvOnPlayPauseListener onPlayPause;
    /**
     * onStatus and onSRT are stored but never called by this stub's PolyvVideoView, so no status
     * or subtitle callbacks arrive, unlike the SDK, which reports them during playback.
     */
    IPolyvOnVideoStatusListener onStatus;
    IPolyvOnVideoSRTListener onSRT;
    IPolyvOnGestureClickListener onClick;
    IPolyvOnGestureLeftUpListener onLeftUp;
    IPolyvOnGestureLeftDownListener onLeftDown;
    IPolyvOnGestureRightUpListener onRightUp;
    IPolyvOnGestureRightDownListener onRightDown;
    IPolyvOnGestureSwipeLeftListener onSwipeLeft;
    IPolyvOnGestureSwipeRightListener onSwipeRight;

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) { onPrepared = l; }
    public void setOnCompletionListener(IPolyvOnCompletionListener2 l) { onCompletion = l; }
    public void setOnErrorListener(IPolyvOnErrorListener2 l) { onError = l; }
    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) { onPlayError = l; }
    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) { onPreloadPlay = l; }
    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) { onPlayPause = l; }
    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) { onStatus = l; }
    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener l) { onSRT = l; }
    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) { onClick = l; }
    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) { onLeftUp = l; }
    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) { onLeftDown = l; }
    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) { onRightUp = l; }
    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) { onRightDown = l; }
    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) { onSwipeLeft = l; }
    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) { onSwipeRight = l; }
}
