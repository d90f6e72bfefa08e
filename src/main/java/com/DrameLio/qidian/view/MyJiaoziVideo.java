/*
 * A JZVideoPlayerStandard variant that loops at the end of playback, keeps its standard controls
 * hidden and closes the host activity when the screen is tapped. `rePlay` seeks to zero and
 * restarts playback. `destoryVideo` runs the completion steps, leaves a full-screen or tiny
 * window, then releases the shared media player and saves a progress of 0.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

public class MyJiaoziVideo extends JZVideoPlayerStandard {

    /**
     * Must hold an AppCompatActivity, because `onClickUiToggle` casts it to one.
     */
    Context context;

    public MyJiaoziVideo(Context context) {
        // Passes null attributes to the two-argument constructor, so initView runs once.
        this(context, null);
    }

    public MyJiaoziVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
    }

    @Override
    public void onAutoCompletion() {
        // Reaching the end restarts playback instead of showing the completed state.
        rePlay();
    }

    public void destoryVideo() {
        Runtime.getRuntime().gc();
        Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        // The completion event is reported before the dialogs close and the state switches.
        onEvent(JZUserAction.ON_AUTO_COMPLETE);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        onStateAutoComplete();

        // Full-screen and tiny screens are left with backPress before the player is released.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN
                || currentScreen == SCREEN_WINDOW_TINY) {
            backPress();
        }
        // The player is released only after any `backPress`, and the saved progress of 0 makes the
        // next play of this source start from the beginning.
        JZMediaManager.instance().releaseMediaPlayer();
        JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), 0);
    }

    public void rePlay() {
        mSeekTimePosition = 0;
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        onEvent(JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
        JZMediaManager.seekTo(mSeekTimePosition);
        long duration = getDuration();//获取视频总时长
        // With the seek position at 0, the progress is always 0. A zero duration is replaced by 1,
        // which avoids a division by zero.
        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
        progressBar.setProgress(progress);
        // The volume event is sent only while a volume change is in progress.
        if (mChangeVolume) {
            onEvent(JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME);
        }
        startProgressTimer();
        JZMediaManager.start();
        onStatePlaying();
    }

    @Override
    public void onClickUiToggle() {
        ((AppCompatActivity)this.context).finish();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        // Every argument except `loadingPro` is ignored, so only the loading spinner follows the
        // player's state and all other controls stay gone.
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        mRetryLayout.setVisibility(View.GONE);
    }
}
