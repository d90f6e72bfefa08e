/*
 * Wraps a video player item in a FrameLayout. Construction inflates item_video into this view and
 * binds the player. setUrl loads the thumbnail and configures the player's controls, while
 * onStart, onPause and onDestory forward playback commands to it. Every constructor ends in
 * initView, so videoPlayer is bound before any public method runs.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.util.ScreenUtils;
import com.bumptech.glide.Glide;

public class VideoView extends FrameLayout {

    @BindView(R.id.item_video_video)
    MyJiaoziVideo videoPlayer;

    Context context;
    VideoViewListener listener;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views as children, which
        // ButterKnife.bind then searches for item_video_video.
        LayoutInflater.from(context).inflate(R.layout.item_video, this);
        ButterKnife.bind(this);
    }

    /**
     * The thumbnail and the player both come from url. A url type of 4 also hides the progress, time
     * and start controls.
     */
    public void setUrl(String url, int urlType) {
        Glide.with(context).load(AppConfigs.getMp4ThumbImg(url)).into(videoPlayer.thumbImageView);
        // Sets up the player in the fullscreen screen mode with an empty title. The fullscreen,
        // back and battery/time controls are hidden right after.
        videoPlayer.setUp(url,
                JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
        videoPlayer.fullscreenButton.setVisibility(GONE);
        videoPlayer.backButton.setVisibility(GONE);
        videoPlayer.batteryTimeLayout.setVisibility(GONE);
        // The spinner is resized by editing its existing layout params and setting them back, so
        // the 36 dp square takes effect.
        ViewGroup.LayoutParams layoutParams = videoPlayer.loadingProgressBar.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(context, 36);
        layoutParams.height = ScreenUtils.dp2px(context, 36);
        videoPlayer.loadingProgressBar.setLayoutParams(layoutParams);

        if (urlType == 4)
            hideView();

    }

    public void onStart() {
        // The start event is reported to the player before startVideo begins playback.
        videoPlayer.onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
        videoPlayer.startVideo();
    }

    public void onPause() {
        videoPlayer.onEvent(JZUserAction.ON_CLICK_PAUSE);
        // JZMediaManager.pause is a static call, so it pauses the shared media manager rather than
        // this player object. onStatePause then moves this player's UI into the paused state.
        JZMediaManager.pause();
        videoPlayer.onStatePause();
    }

    public void onDestory() {
        videoPlayer.destoryVideo();
    }

    /**
     * Called only from setUrl when urlType is 4. Nothing in this class makes these controls
     * visible again.
     */
    private void hideView() {
        videoPlayer.progressBar.setVisibility(GONE);
        videoPlayer.currentTimeTextView.setVisibility(GONE);
        videoPlayer.totalTimeTextView.setVisibility(GONE);
        videoPlayer.bottomProgressBar.setVisibility(GONE);
        videoPlayer.startButton.setVisibility(GONE);
    }

    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    public interface VideoViewListener {
        void onLongPress();
    }

}
