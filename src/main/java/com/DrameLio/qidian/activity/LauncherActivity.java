/*
 * Displays a full-screen launch image and, after a delayed handler message, opens MainPageActivity
 * and closes itself. The Handler is created in initData and posts one empty message. Its callback
 * performs the jump, and onDestroy removes any message still pending.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.glide.GlideApp;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.act_launcher_img_bg)
    ImageView bgImg;
    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void beforeSetContent() {
        setFullScreen();
    }

    @Override
    protected void initData(Bundle state) {
        initImg();
    }

    @Override
    protected void init() {

    }

    private Handler handler;

    private void initImg(){
        GlideApp.with(this)
                .load(R.drawable.launcher_bg)
                .into(bgImg);
        // The Handler is created on the UI thread, so its callback runs there and can start an
        // activity and finish this one.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                JumpConfig.jump(LauncherActivity.this, MainPageActivity.class);
                // Finishing removes the launch screen from the back stack, so pressing back from
                // the main page does not return to it.
                finish();
                return false;
            }
        });
        // Delay is 3000 ms; leaving early cancels it in onDestroy.
        handler.sendEmptyMessageDelayed(0,3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // delayed jump.
        handler.removeCallbacksAndMessages(null);
    }
}
