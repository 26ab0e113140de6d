/*
 * Drives an Activity's video player screen. onCreate(Toolbar) looks up the player, controller,
 * overlay and error views in the activity layout, configures the PolyvVideoView, and registers
 * listeners that turn gestures into brightness, volume and seek changes and turn errors into the
 * error panel. It must run after the layout holding these ids is set, and before playVideo or any
 * lifecycle method, because every later method uses the looked-up fields. The activity forwards
 * its back key and lifecycle calls here. The isPlaying flag links pause and stop to resume, the
 * vid field feeds the retry button, and fastForwardPos is shared by both horizontal swipe
 * listeners. Completion is reported only by posting an xAppMsg through xEbs.
 */
package obrelia.com.util;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

import obrelia.com.R;
import obrelia.com.tool.ToaTool;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.custom.polyv.util.PolyvErrorMessageUtils;
import obrelia.com.views.custom.polyv.util.PolyvScreenUtils;
import obrelia.com.views.custom.polyv.view.PolyvPlayerLightView;
import obrelia.com.views.custom.polyv.view.PolyvPlayerMediaController;
import obrelia.com.views.custom.polyv.view.PolyvPlayerPreviewView;
import obrelia.com.views.custom.polyv.view.PolyvPlayerProgressView;
import obrelia.com.views.custom.polyv.view.PolyvPlayerVolumeView;

public class PolyNewUtil {
    private Activity mContext= null;

    private RelativeLayout viewParentLayout = null;
    public PolyvVideoView videoView = null;
    private PolyvPlayerMediaController mediaController = null;
    private TextView srtTextView = null;
    private PolyvPlayerPreviewView firstStartView = null;
    private PolyvPlayerLightView lightView = null;
    private PolyvPlayerVolumeView volumeView = null;
    public PolyvPlayerProgressView progressView = null;
    private ProgressBar loadingProgress = null;
    private LinearLayout videoErrorLayout;
    private TextView videoErrorContent;
    private TextView videoErrorRetry;
    /**
     * Seek target in milliseconds built up during a horizontal swipe; 0 means no swipe is in
     * progress, so the next swipe callback seeds it from the current position; -1 marks a backward
     * swipe that has reached the start.
     */
    private int fastForwardPos = 0;
    public PolyvMarqueeView marqueeView = null;
    public PolyvMarqueeItem marqueeItem = null;
    /**
     * Last id passed to playVideo; the retry button replays it. While it is empty, playVd returns
     * at once.
     */
    private String vid = "";
    /**
     * Set in onPause and in onStop from onActivityStop, and read in onResume to decide whether to
     * call onActivityResume.
     */
    private boolean isPlaying = false;
    String s = "11";
    double f = Double.parseDouble(s);

    /**
     * Only stores the activity; no view is looked up until onCreate.
     */
    public PolyNewUtil(Activity mContext){
        this.mContext = mContext;
    }

    public void onCreate(Toolbar bar){
        PolyvScreenUtils.generateHeight16_9(mContext);
        // Views are found first because initVideoView and the listeners dereference these fields.
        initControllerView(bar);
        initVideoView();
        initVideoListener();
    }

    /**
     * Remembers the id for retry and starts playback at once at the gaoQing bitrate, without the
     * preview view.
     */
    public void playVideo(String vid){
        this.vid = vid;
        playVd(vid, PolyvBitRate.gaoQing.getNum(),true,false);
    }


    private void initControllerView(Toolbar bar) {
        videoErrorLayout= (LinearLayout)mContext.findViewById(R.id.video_error_layout);
        videoErrorContent= (TextView) mContext.findViewById(R.id.video_error_content);
        videoErrorRetry= (TextView) mContext.findViewById(R.id.video_error_retry);
        viewParentLayout = (RelativeLayout) mContext.findViewById(R.id.view_layout);
        videoView = (PolyvVideoView) mContext.findViewById(R.id.polyv_video_view);
        mediaController = (PolyvPlayerMediaController) mContext.findViewById(R.id.polyv_player_media_controller);
        srtTextView = (TextView) mContext.findViewById(R.id.srt);
        firstStartView = (PolyvPlayerPreviewView) mContext.findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) mContext.findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) mContext.findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) mContext.findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) mContext.findViewById(R.id.loading_progress);
        // Hands the controller the parent layout and toolbar it works with.
        mediaController.initConfig(viewParentLayout,bar);
        marqueeView = (PolyvMarqueeView) mContext.findViewById(R.id.polyv_marquee_view);;
    }

    private void initVideoView() {
        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress);
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        // Marquee settings; the text comes from SpStrings.getPMD() and the item is kept public so
        // other code can reach it.
        marqueeItem = new PolyvMarqueeItem()
                .setStyle(1).setDuration(10000)
                .setText(SpStrings.getPMD()).setSize(16).setColor(0xffffff00)
                .setTextAlpha(70).setInterval(1000).setLifeTime(1000).setTweenTime(1000).setHasStroke(true).setBlurStroke(true).setStrokeWidth(3).setStrokeColor(0xffff00ff).setReappearTime(3000).setStrokeAlpha(70);
        videoView.setMarqueeView(marqueeView,marqueeItem);
        videoView.disableScreenCAP(mContext, true);
    }

    private void initVideoListener() {
        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.preparedView();
                // The progress overlay's maximum is only known once the video is prepared, so
                // swipe feedback scales against the real duration.
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }
            @Override
            public void onCompletion() {
            }
        });
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Only statuses below 60 produce a toast; all others are ignored.
                if (status < 60)
                    ToaTool.show("状态错误 " + status);
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int what) {
                String message = PolyvErrorMessageUtils.INSTANCE.getPlayErrorMessage(what);
                // The panel shows the mapped message followed by the reason number, so reason 5
                // ends in "(error code 5)".
                message += "(error code " + what + ")";
                showErrorView(message);
                return true;
            }
        });
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // Generic failure: the same fixed text goes to the error panel and to a toast.
                String message = "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)";
                showErrorView(message);
                ToaTool.show(message);
                return true;
            }
        });
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // Nothing here plays a following item; this posted message is the only completion
                // handling.
                xEbs.post(new xAppMsg("PALY_NEXT"));
            }
        });
        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO srtItem) {
                // A null item blanks the text but leaves the view visible; only playVd hides it
                // again for a new vid.
                if (srtItem == null) {
                    srtTextView.setText("");
                } else {
                    String content = srtItem.getSubTitle();
                    srtTextView.setText(content);
                }
                srtTextView.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isLongSwipe, boolean isGestureEnd) {
                // Each callback raises brightness by 5, capped at 100, so 98 becomes 100 instead
                // of 103.
                int value = videoView.getBrightness(mContext) + 5;
                if (value > 100)
                    value = 100;
                videoView.setBrightness(mContext, value);
                lightView.setViewLightValue(value, isGestureEnd);
            }
        });
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isLongSwipe, boolean isGestureEnd) {
                // Each callback lowers brightness by 5, floored at 0, so 3 becomes 0.
                int value = videoView.getBrightness(mContext) - 5;
                if (value < 0)
                    value = 0;
                videoView.setBrightness(mContext, value);
                lightView.setViewLightValue(value, isGestureEnd);

            }
        });
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isLongSwipe, boolean isGestureEnd) {
                // Volume moves in steps of 10, capped at 100, so 95 becomes 100.
                int value = videoView.getVolume() + 10;
                if (value > 100)
                    value = 100;
                videoView.setVolume(value);
                volumeView.setViewVolumeValue(value, isGestureEnd);

            }
        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isLongSwipe, boolean isGestureEnd) {
                // Volume moves down in steps of 10, floored at 0.
                int value = videoView.getVolume() - 10;
                if (value < 0)
                    value = 0;
                videoView.setVolume(value);
                volumeView.setViewVolumeValue(value, isGestureEnd);
            }
        });
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isLongSwipe, boolean isGestureEnd) {
                // 长划手势监听
                if (fastForwardPos == 0) fastForwardPos = videoView.getCurrentPosition();
                // At gesture end, the -1 marker is turned back into 0, the player seeks there,
                // playback restarts if it had completed, and the state resets for the next swipe.
                if (isGestureEnd) { // 长划结束时，进行定位播放
                    if (fastForwardPos < 0)
                        fastForwardPos = 0;
                    videoView.seekTo(fastForwardPos);
                    if(videoView.isCompletedState())
                        videoView.start();
                    fastForwardPos = 0;
                } else { // 长划手势监听中
                    // Each step goes back 10 s. Starting at 25000 the steps give 15000, 5000, then
                    // -5000, which becomes -1 rather than 0 so that the seeding check above does
                    // not reread the current position.
                    fastForwardPos -= 10 * 1000;
                    if (fastForwardPos <= 0)
                        fastForwardPos = -1;
                }
                // The last argument is false for backward swipes and true for forward ones.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isGestureEnd, false);
            }
        });
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isLongSwipe, boolean isGestureEnd) {
                // 长划手势监听
                if (fastForwardPos == 0) fastForwardPos = videoView.getCurrentPosition();
                // If playback is still running it only seeks. After completion it seeks and
                // restarts unless the target is exactly the end, in which case nothing is done.
                if (isGestureEnd) { // 长划结束时，进行定位播放
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                    if(!videoView.isCompletedState())
                        videoView.seekTo(fastForwardPos);
                    else if(videoView.isCompletedState()&&fastForwardPos!=videoView.getDuration()){
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else { // 长划手势监听中
                    // Each step goes forward 10 s, capped at the duration: with a duration of
                    // 60000, 55000 becomes 60000.
                    fastForwardPos += 10 * 1000;
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isGestureEnd, true);
            }
        });
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isLongSwipe, boolean isGestureEnd) {
                // Taps toggle the controller only while the video is in a playback state or has
                // completed after an exception.
                if (videoView.isInPlaybackState() || (videoView.isExceptionCompleted() && mediaController != null)) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }

        });
        videoErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoErrorLayout.setVisibility(View.GONE);
                // Retry hides the panel and reloads the stored vid immediately at the gaoQing
                // bitrate.
                playVd(vid, PolyvBitRate.gaoQing.getNum(), true, false);
            }
        });
    }
    /**
     * Seeks to a position in the same millisecond units as getCurrentPosition and always resumes
     * playback.
     */
    public void setsek(int sek){
        videoView.seekTo(sek);
        videoView.start();
    }

    /**
     * Resets the player UI, then either loads the vid now or shows the preview view and loads it
     * when start is clicked; an empty vid leaves everything untouched.
     */
    private void playVd(final String vid, final int bitrate, boolean startNow, final boolean isMustFromLocal) {
        if (TextUtils.isEmpty(vid))
            return;
        mediaController.changeToPortrait();
        // Releases the previous video before the new one is set.
        videoView.release();
        srtTextView.setVisibility(View.GONE);
        mediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        firstStartView.hide();
        // Clears the duration from the previous video; onPrepared sets it again.
        progressView.resetMaxValue();
        if (startNow) {
            videoView.setVid(vid, bitrate, isMustFromLocal);
        } else {
            firstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    videoView.setVid(vid, bitrate, isMustFromLocal);
                }
            });
            firstStartView.show(vid);
        }
    }

    private void showErrorView(String message) {
        videoErrorLayout.setVisibility(View.VISIBLE);
        videoErrorContent.setText(message);
    }
    /**
     * In landscape, back is consumed by switching the controller to portrait. Otherwise false lets
     * the activity handle back normally.
     */
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && PolyvScreenUtils.isLandscape(mContext)) {
            if (mediaController != null) {
                mediaController.changeToPortrait();
                return true;
            }
        }
        return false;
    }
    public void onResume(){
        // The video is resumed only if pause or stop reported it playing; the controller is
        // resumed in every case.
        if(isPlaying){
            videoView.onActivityResume();}
        mediaController.resume();
    }
    public void onPause() {
        // Gesture overlays are cleared so that an unfinished swipe or level indicator does not
        // stay on screen.
        clearGestureInfo();
        mediaController.pause();
        isPlaying = videoView.onActivityStop();
    }
    public void onStop() {
        // The OR keeps a true result from onPause when this second stop call returns false.
        isPlaying = videoView.onActivityStop() || isPlaying;
    }
    /**
     * Destroys the video view; the helper is not usable for playback afterwards.
     */
    public void onDestory(){
        videoView.destroy();
        firstStartView.hide();
        mediaController.disable();
    }

    private void clearGestureInfo() {
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }
}
