/*
 * Wires a Polyv video player into an Activity screen. It looks up the player, controller,
 * subtitle, gesture-feedback, loading and error views by id, configures the player, and installs
 * listeners that turn SDK events and swipe gestures into updates on those views. The host calls
 * onCreate first, because the other methods use the views it looks up; it then calls playVideo,
 * and calls onResume, onPause, onStop and onDestory from the matching Activity callbacks. Three
 * fields carry state between callbacks: vid is replayed by the retry button, fastForwardPos builds
 * up a seek target during a swipe, and isPlaying is recorded in onStop and read in onResume.
 */
package obrelia.com.views.custom.polyv.view;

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
import obrelia.com.views.custom.polyv.util.PolyvErrorMessageUtils;
import obrelia.com.views.custom.polyv.util.PolyvScreenUtils;

/**
 * 保利威的视频播放工具类
 */

public class PolyViewUtil
{

    /**
     * Activity used for every findViewById lookup, for brightness reads and writes, and for the
     * landscape check in onKeyDown.
     */
    private Activity mContext;
    /**
     * Error text, retry button and their container; showErrorView makes the container visible and
     * the retry click hides it again.
     */
    private TextView videoErrorContent;
    private TextView videoErrorRetry;
    private LinearLayout videoErrorLayout;


    /**
     * Passed, together with the toolbar, to mediaController.initConfig.
     */
    private RelativeLayout viewParentLayout;
    //播放器
    private PolyvVideoView videoView;
    //控制器
    private PolyvPlayerMediaController mediaController;
    //字幕控件
    private TextView srtTextView;
    //预览视图
    private PolyvPlayerPreviewView firstStartView;
    //播放器亮度控制
    private PolyvPlayerLightView lightView;
    //音量控制
    private PolyvPlayerVolumeView volumeView;
    //播放进度提示
    private PolyvPlayerProgressView progressView;
    //加载视图
    private ProgressBar loadingProgress;

    //手势快进时间
    private int fastForwardPos;
    //视频ID
    private String vid;
    //是否在播放
    private boolean isPlaying;


    /**
     * Only stores the Activity; all view fields stay null until onCreate, so calling onResume,
     * onPause or playVideo before onCreate dereferences null.
     */
    public PolyViewUtil(Activity mContext) {
        isPlaying = false;
        this.mContext = null;
        viewParentLayout = null;
        videoView = null;
        mediaController = null;
        srtTextView = null;
        firstStartView = null;
        lightView = null;
        volumeView = null;
        progressView = null;
        loadingProgress = null;
        fastForwardPos = 0;
        vid = "";
        this.mContext = mContext;
    }

    /**
     * ·调用时机：onCreate
     */
    public void onCreate(Toolbar toolbar) {
        PolyvScreenUtils.generateHeight16_9(mContext);
        // View lookup must come first, since initVideoView and initVideoListener both dereference
        // the fields it assigns.
        initControllerView(toolbar);
        initVideoView();
        initVideoListener();
    }

    /**
     * 播放视频
     */
    public void playVideo(String vid) {
        // The id is kept in the field so the retry button can replay it; playback always starts at
        // once at the gaoQing bitrate and is not restricted to local cache.
        this.vid = vid;
        playVd(this.vid, PolyvBitRate.gaoQing.getNum(), true, false);
    }


    /**
     * 初始化控制器
     */
    private void initControllerView(Toolbar toolbar) {
        // Each cast assumes the Activity's layout defines the id with that view type; a missing id
        // leaves the field null and fails later at first use.
        videoErrorLayout = (LinearLayout) mContext.findViewById(R.id.video_error_layout);
        videoErrorContent = (TextView) mContext.findViewById(R.id.video_error_content);
        videoErrorRetry = (TextView) mContext.findViewById(R.id.video_error_retry);
        viewParentLayout = (RelativeLayout) mContext.findViewById(R.id.view_layout);
        videoView = (PolyvVideoView) mContext.findViewById(R.id.polyv_video_view);
        mediaController = (PolyvPlayerMediaController) mContext.findViewById(R.id.polyv_player_media_controller);
        srtTextView = (TextView) mContext.findViewById(R.id.srt);

        firstStartView = (PolyvPlayerPreviewView) mContext.findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) mContext.findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) mContext.findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) mContext.findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) mContext.findViewById(R.id.loading_progress);
        // Runs after the lookups above because it needs viewParentLayout and the controller.
        mediaController.initConfig(viewParentLayout, toolbar);
    }


    /**
     * 配置播放器
     */
    private void initVideoView() {
        //绑定媒体控制器
        videoView.setMediaController(mediaController);
        //绑定加载Loading
        videoView.setPlayerBufferingIndicator(loadingProgress);
        //广告设置
        videoView.setOpenAd(true);
        //暖场设置
        videoView.setOpenTeaser(true);
        //问答、选择设置
        videoView.setOpenQuestion(true);
        // 字幕设置
        videoView.setOpenSRT(true);
        //预加载设置
        videoView.setOpenPreload(true, 2);
        //跑马灯配置
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(false);
        videoView.setNeedGestureDetector(true);
    }

    /**
     * 监听器实现
     */
    private void initVideoListener() {
        //视频准备完成的监听
        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Once a video is prepared, the controller is refreshed and the progress view gets
                // the duration as its maximum, which bounds the seek feedback drawn during swipes.
                mediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        //预加载视频开始播放
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });

        // 暂停等事件监听
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onCompletion() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onPlay() {

            }
        });

        //监听视频状态错误
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int statusCode) {
                // Status codes below 60 are shown as a toast; all other codes are ignored.
                if (statusCode < 60) {
                    ToaTool.show("状态错误 " + statusCode);
                }
            }
        });

        //播放失败的监听
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {

                // Builds the hint from the SDK reason, for example reason 5 gives the mapped
                // message followed by "(error code 5)".
                String errorHint = PolyvErrorMessageUtils.INSTANCE.getPlayErrorMessage(playErrorReason) + "(error code " + playErrorReason + ")";
                showErrorView(errorHint);
                return true;
            }
        });

        //出现错误后的监听事件
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // A fixed message is used here, shown both in the error layout and as a toast.
                String errorHint = "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)";
                showErrorView(errorHint);
                ToaTool.show(errorHint);
                return true;
            }
        });

        //视频播放完成的监听时间
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // Playback completion is not handled here; it is broadcast on the event bus as
                // "PALY_NEXT" for whichever subscriber chooses what to play next.
                xEbs.post(new xAppMsg("PALY_NEXT"));
            }
        });
        //字幕事件
        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO currentSrtInfo) {
                // A null item clears the text. The view is made visible in both cases, which
                // undoes the GONE set in playVd.
                if (currentSrtInfo == null) {
                    srtTextView.setText("");
                } else {
                    srtTextView.setText(currentSrtInfo.getSubTitle());
                }
                srtTextView.setVisibility(View.VISIBLE);
            }
        });


        //手势处理
        //左侧向上滑动，亮度增加
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean isEndProgress) {
                // Each callback raises brightness by 5, capped at 100, for example 97 becomes 102
                // and is clamped to 100; the overlay shows the same value.
                int brightness = videoView.getBrightness(mContext) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(mContext, brightness);
                lightView.setViewLightValue(brightness, isEndProgress);
            }
        });
        //左侧向下滑动，亮度减低
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean isEndProgress) {
                // Mirror of the step above: lowers brightness by 5, with a floor of 0.
                int brightness = videoView.getBrightness(mContext) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(mContext, brightness);
                lightView.setViewLightValue(brightness, isEndProgress);
            }
        });
        //右侧向上滑动，增大声音
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean isEndProgress) {
                // Each callback raises volume by 10, capped at 100, for example 95 becomes 105 and
                // is clamped to 100.
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isEndProgress);
            }
        });
        //右侧向下滑动，减小声音
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean isEndProgress) {
                // Lowers volume by 10 per callback, with a floor of 0.
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isEndProgress);
            }
        });
        //左滑快退
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean isEndProgress) {
                // Zero means no swipe is in progress, so the first callback seeds the target from
                // the current playback position.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isEndProgress) {
                    // Turns the -1 marker back into a real seek position of 0.
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    // Seeking alone does not resume a video that already finished, so playback is
                    // restarted explicitly.
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    // Resetting to 0 ends the swipe, so the next gesture seeds from the live
                    // position again.
                    fastForwardPos = 0;
                } else {
                    // Each step moves back 10 seconds. From 25000 ms the target goes to 15000,
                    // then 5000, then -5000, which becomes -1. The marker is -1 rather than 0 so
                    // that the next step does not treat it as "no swipe" and reseed from the
                    // current position.
                    fastForwardPos -= 10 * 1000;//每次减10秒
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                // The feedback view receives the raw target, which can be -1 before release; the
                // last argument is false for rewinding and true in the forward handler.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isEndProgress, false);
            }
        });
        //右滑快进
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean isEndProgress) {
                // Same seeding rule as the rewind handler, sharing the same fastForwardPos field.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isEndProgress) {
                    // Example: with a duration of 60000 and a target of 65000, the seek is clamped
                    // to 60000.
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else {
                        // A finished video is restarted only when the target is before the end;
                        // seeking a finished video to its very end would just complete it again.
                        if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                            videoView.seekTo(fastForwardPos);
                            videoView.start();
                        }
                    }
                    fastForwardPos = 0;
                } else {
                    // Each step moves forward 10 seconds, clamped at the duration, so the target
                    // never exceeds the video length.
                    fastForwardPos += 10 * 1000;//每次加10秒
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isEndProgress, true);
            }
        });
        //窗口点击
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // The controller is toggled only while the player is in a playback state or has
                // completed with an exception; taps at other times do nothing.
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
                // Hides the error and replays the last stored vid from scratch at gaoQing. Before
                // any playVideo call the vid is empty, so playVd returns without doing anything.
                videoErrorLayout.setVisibility(View.GONE);
                playVd(vid, PolyvBitRate.gaoQing.getNum(), true, false);
            }
        });
    }


    /**
     * 播放视频
     *
     * @param vid              视频ID
     * @param bitrate          清晰度
     * @param startNow         是否立刻开始播放
     * @param isMustFromLocal  是否只从本地缓存中播放视频
     */
    private void playVd(final String vid, final int bitrate, boolean startNow, final boolean isMustFromLocal) {
        // TextUtils.isEmpty also covers null, so neither null nor "" reaches the player.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // Releases the previous video and resets the orientation, subtitle, controller, loading
        // indicator, preview and progress maximum, so no state from the last video carries over.
        mediaController.changeToPortrait();
        videoView.release();
        srtTextView.setVisibility(View.GONE);
        mediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        firstStartView.hide();
        progressView.resetMaxValue();

        // When true, the video loads at once. Otherwise the preview view is shown and loads the
        // video only when tapped. Every call within this class passes true.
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

    private void showErrorView(String errorHint) {
        // The layout is shown before the text is set; both happen on the same call, so the user
        // never sees a stale message after the refresh.
        videoErrorLayout.setVisibility(View.VISIBLE);
        videoErrorContent.setText(errorHint);
    }

    /**
     * 获得是否有按下返回
     *
     * @return 返回true为处理了 按下返回  false未处理
     */
    public boolean onKeyDown(int keyCode) {
        // Returns true only for Back pressed in landscape with a controller present, and switches
        // to portrait instead of letting the Activity handle Back. Every other key returns false.
        boolean manual = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && PolyvScreenUtils.isLandscape(mContext)) {
            if (mediaController != null) {
                mediaController.changeToPortrait();
            } else {
                manual = false;
            }
        } else {
            manual = false;
        }
        return manual;
    }

    /**
     * 调用时机：onResume
     */
    public void onResume() {
        // isPlaying is false until onStop records the result of onActivityStop, so the first
        // onResume never resumes the player; the controller is resumed every time.
        if (isPlaying) {
            videoView.onActivityResume();
        }
        mediaController.resume();
    }


    /**
     * 调用时机：onPause
     */
    public void onPause() {
        // Clears gesture state and hides the gesture overlays, so a swipe cut off by the pause
        // does not leave feedback on screen.
        clearGestureInfo();
        mediaController.pause();
    }

    /**
     * 调用时机：onStop
     */
    public void onStop() {
        // The value returned here is what onResume checks before resuming the player.
        isPlaying = videoView.onActivityStop();
    }

    /**
     * 调用时机：onDestroy
     */
    public void onDestory() {
        // Destroys the player and shuts down the preview and controller; the object should not be
        // used after this call.
        videoView.destroy();
        firstStartView.hide();
        mediaController.disable();
    }

    /**
     * Clears the SDK's gesture tracking and hides all three feedback overlays together.
     */
    private void clearGestureInfo() {
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }


}
