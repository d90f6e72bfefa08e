/*
 * Runs the settings screen, where each row opens another screen or performs an action when tapped.
 * Login state from UserInfoConfig decides whether the quit row shows and whether editing goes
 * through login first. The drafts row shows a count read once from DraftsConfig when data is
 * initialized. Quitting clears login through UserInfoConfig, announces it on EventBus and closes
 * the screen. Every close plays the slide-out animation through the overridden finish.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.config.DraftsConfig;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.MessageEvent;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.ItemCellView;
import com.DrameLio.qidian.view.TitleLayoutView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.act_setting_title)
    TitleLayoutView titleLayoutView;
    @BindView(R.id.act_setting_edit)
    ItemCellView edit;
    @BindView(R.id.act_setting_draft)
    ItemCellView draft;
    @BindView(R.id.act_setting_clear_cache)
    ItemCellView clearCache;
    @BindView(R.id.act_setting_feedback)
    ItemCellView feedback;
    @BindView(R.id.act_setting_about_us)
    ItemCellView aboutUs;
    @BindView(R.id.act_setting_share)
    ItemCellView share;
    @BindView(R.id.act_setting_quit)
    TextView quit;

    @Override
    protected void beforeSetContent() {}

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
        getDraftsCount();

        // Logged-out users get no quit row, so onQuit is reachable only while logged in.
        if (!UserInfoConfig.isLogin()){
            quit.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.act_setting_edit)
    public void onEdit(){
        // Logged-out users are sent to login instead of the edit screen.
        if (!UserInfoConfig.isLogin()){
            JumpConfig.jumpLogin(this);
        }else {
            JumpConfig.jump(this, EditActivity.class);
        }
    }

    @OnClick(R.id.act_setting_draft)
    public void onDraft(){
        JumpConfig.jump(this,DraftActivity.class);
    }

    @OnClick(R.id.act_setting_clear_cache)
    public void onClearCache(){
        // Click handlers already run on the UI thread, where runOnUiThread executes the Runnable
        // at once. So the cache is cleared and the toast is shown before this method returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearImgCache();
                ToastUtils.showToast("清理缓存成功");
            }
        });
    }

    @OnClick(R.id.act_setting_feedback)
    public void onFeedBack(){
        JumpConfig.jump(this,FeedbackActivity.class);
    }

    @OnClick(R.id.act_setting_about_us)
    public void onAboutUs(){
        JumpConfig.jump(this,AboutUsActivity.class);
    }

    @OnClick(R.id.act_setting_share)
    public void onShare(){
        ToastUtils.showToast("正在构建中...");
    }

    @OnClick(R.id.act_setting_quit)
    public void onQuit(){
        UserInfoConfig.quit(this);
        // Posted after UserInfoConfig.quit, with 0 and "all", and before the screen closes.
        EventBus.getDefault().post(new MessageEvent(0,"all"));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit slide replaces the default transition. The 0 means
        // no enter animation for the screen beneath. The back icon and quit both close through
        // here.
        overridePendingTransition(0,R.anim.slide_right_out);
    }

    private void initTitle(){
        titleLayoutView.setTitle("设置");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    private void getDraftsCount(){
        List darft = DraftsConfig.getDarft(this);
        // The count gets the 个 suffix, so 3 drafts show as "3个". It is read only in initData.
        draft.setContent(darft.size()+"个");
    }

    private void clearImgCache(){
        File file = new File(AppConfigs.getCacheImgPath());
        // A missing path or a plain file means there is nothing to clear.
        if (!file.isDirectory()){
            return;
        }

        // listFiles is read again on each pass. Only direct entries are deleted, and File.delete
        // removes a subdirectory only if it is already empty.
        for (int i = 0;i<file.listFiles().length;i++){
            file.listFiles()[i].delete();
        }

    }
}
