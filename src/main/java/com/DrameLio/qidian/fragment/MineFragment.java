/*
 * Shows a user profile page: counts, avatar, level badge and sex from a server response, plus a
 * list of shortcuts to other screens. On start it reads the stored user id, the draft count and
 * the image cache size. It then hides the account-only views when nobody is logged in and creates
 * a PersonPresenter that fetches the profile. The fetch repeats on each onResume. The presenter
 * answers through the IPersonView callbacks, and of these only getPersonUser, clearSuccess and
 * clearFail do any work here. Most handlers that open personal screens first check the login state
 * and send the user to login instead.
 */
package com.DrameLio.qidian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.AboutUsActivity;
import com.DrameLio.qidian.activity.CollectPostActivity;
import com.DrameLio.qidian.activity.DraftActivity;
import com.DrameLio.qidian.activity.EditActivity;
import com.DrameLio.qidian.activity.FeedbackActivity;
import com.DrameLio.qidian.activity.GradeActivity;
import com.DrameLio.qidian.activity.MyBlacklistActivity;
import com.DrameLio.qidian.activity.MyChannelActivity;
import com.DrameLio.qidian.activity.MyConcernActivity;
import com.DrameLio.qidian.activity.MyFansActivity;
import com.DrameLio.qidian.activity.MyPostActivity;
import com.DrameLio.qidian.activity.ShareActivity;
import com.DrameLio.qidian.activity.SignActivity;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.config.DraftsConfig;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.mvp.presenter.PersonPresenter;
import com.DrameLio.qidian.mvp.view.IPersonView;
import com.DrameLio.qidian.util.FileUtils;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.ItemCellView;
import com.DrameLio.qidian.view.MyRateView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class MineFragment extends BaseFragment implements IPersonView {

    @BindView(R.id.mine_setting_share)
    ItemCellView share;
    @BindView(R.id.mine_setting_about_us)
    ItemCellView aboutUs;
    @BindView(R.id.mine_setting_clear_cache)
    ItemCellView clearCache;
    //意见反馈
    @BindView(R.id.mine_setting_feedback)
    ItemCellView feedBack;

    //今日签到
    @BindView(R.id.mine_setting_sign)
    ItemCellView sign;
    @BindView(R.id.mine_setting_draft_count)
    TextView draftCount;
    @BindView(R.id.mine_setting_last_look)
    ItemCellView lastLook;
    //我的收藏
    @BindView(R.id.mine_setting_my_save)
    ItemCellView mySave;
    @BindView(R.id.mine_setting_draft)
    LinearLayout draft;
    @BindView(R.id.mine_setting_blacklist)
    ItemCellView blackList;
    @BindView(R.id.fragment_mine_icon)
    ImageView headIcon;
    @BindView(R.id.fragment_mine_setting)
    ImageView setting;
    @BindView(R.id.fragment_mine_user_introduce)
    TextView userIntroduceTv;
    @BindView(R.id.fragment_mine_user_name)
    TextView userNameTv;
    @BindView(R.id.fragment_mine_userid)
    TextView userIdTv;
    @BindView(R.id.fragment_mine_sex)
    ImageView sexImg;
    @BindView(R.id.fragment_mine_person_intro)
    LinearLayout intro;
    //发帖数  点过去到我的发帖页面
    @BindView(R.id.fragment_mine_user_post_tv)
    TextView postTv;
    @BindView(R.id.fragment_mine_user_concern_tv)
    TextView concernTv;
    @BindView(R.id.fragment_mine_user_channel_tv)
    TextView channelTv;
    @BindView(R.id.fragment_mine_user_fans_tv)
    TextView fansTv;

    //下面那4个
    @BindView(R.id.fragment_mine_user_post)
    LinearLayout post;
    @BindView(R.id.fragment_mine_user_concern)
    LinearLayout concern;
    @BindView(R.id.fragment_mine_user_channel)
    LinearLayout channel;
    @BindView(R.id.fragment_mine_user_fans)
    LinearLayout fans;

    //背景图
    @BindView(R.id.act_channel_detail_head_img)
    ImageView personBg;

    @BindView(R.id.fragment_mine_grade)
    ImageView gradeImg;
    @BindView(R.id.fragment_mine_grade_rate)
    MyRateView rateView;

    /**
     * Stays empty unless getUserId finds stored user info, so a logged-out user still triggers
     * profile requests with an empty id.
     */
    public String userId = "";
    /**
     * Shown when the response's introduce field is empty.
     */
    private String defaultIntroduce = "这个人很懒，什么都没留下。";
    //等级界面用
    private String headUrl = "";
    private String name = "";
    private int level = 0;
    /**
     * thisPoint and nextPoint are sent to the grade screen, but nothing in this class assigns
     * them, so they go out as 0. headUrl, name and level are filled by getPersonUser.
     */
    private float thisPoint = 0;
    private int nextPoint = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The header background is a fixed drawable loaded through Glide and does not come from
        // the response.
        GlideApp.with(getActivity()).load(R.drawable.person_bg).into(personBg);

        miniPageInit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The user id is read before initPresenter issues the first request with it. swichLayout reads
     * the login state on its own.
     */
    private void miniPageInit() {
        getUserId();
        getDraftCount();
        getCacheSize();
        swichLayout();
        initPresenter();
    }

    /**
     * Refetches the profile each time the page resumes. The cast assumes initPresenter has already
     * put a PersonPresenter into presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((PersonPresenter) presenter).getPersonUser(userId);
    }

    @Override
    public void getPersonUserFail(String message) {

    }

    /**
     * personRes.user is dereferenced without a check, so the response must carry a user object.
     * Numeric counts become text through concatenation with an empty string.
     */
    @Override
    public void getPersonUser(PersonRes personRes) {
        postTv.setText(personRes.tienum + "");
        concernTv.setText(personRes.followusernum + "");
        channelTv.setText(personRes.followtypenum + "");
        fansTv.setText(personRes.followmenum + "");

        // The same level drives the rate bar and the badge. A level outside 1 to 9 leaves the
        // badge image as it was.
        rateView.setRate(personRes.user.level);
        setGradeImg(personRes.user.level);

        //取sex
        if (personRes.user.sex == 1) {
            // Only sex 1 gets the male icon; 0 or any other value falls through to the female
            // icon.
            GlideApp.with(this).load(R.drawable.search_male).into(sexImg);
        } else {
            GlideApp.with(this).load(R.drawable.search_female).into(sexImg);
        }


        // headportrait is appended to the base URL. headUrl, name and level are kept for
        // onClickGrade.
        headUrl = HttpConfigs.getBaseUrl() + personRes.user.headportrait;
        name = personRes.user.names;
        level = personRes.user.level;
        GlideUtil.loadCircle(getContext(), headUrl, R.drawable.default_head, headIcon);
        // A null qid shows the label alone.
        userIdTv.setText("ID：" + (personRes.user.qid == null ? "" : personRes.user.qid));
        userNameTv.setText(personRes.user.names);
        userIntroduceTv.setText(StringUtils.isEmpty(personRes.user.introduce) ? defaultIntroduce :
                personRes.user.introduce);
    }

    @Override
    public void concernSuccess(String message) {

    }

    @Override
    public void concernFail() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onReportSuccess(HttpRes httpRes) {

    }

    @Override
    public void onReportFail() {

    }

    @Override
    public void onBlackSuccess(HttpRes httpRes) {

    }

    @Override
    public void onBlackFail() {

    }

    @Override
    public void clearSuccess() {
        // Recomputes the folder size so the clear-cache cell shows the new value.
        getCacheSize();
        ToastUtils.showToast("清除缓存成功");
    }

    @Override
    public void clearFail() {
        ToastUtils.showToast("清除缓存失败");
    }

    /**
     * Passes the values stored by getPersonUser; before a response arrives, they are the empty
     * strings and zeros set at declaration.
     */
    @OnClick(R.id.fragment_mine_grade)
    public void onClickGrade() {
        Intent intent = new Intent();
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("name", name);
        intent.putExtra("level", level);
        intent.putExtra("thisPoint", thisPoint);
        intent.putExtra("nextPoint", nextPoint);
        JumpConfig.jump(getContext(), GradeActivity.class, intent);
    }

    //今日签到
    @OnClick(R.id.mine_setting_sign)
    public void onClickSign() {
        JumpConfig.jump(getContext(), SignActivity.class);
    }


    //登录/注册
    @OnClick(R.id.fragment_mine_userid)
    public void onClickNoLogin() {
        // Acts only for logged-out users, for whom swichLayout turned this text into a login
        // prompt. A tap while logged in does nothing.
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getActivity());
        }
    }

    //编辑资料
    @OnClick(R.id.fragment_mine_setting)
    public void onClickSetting() {
        // Same guard as the other personal screens: a logged-out tap goes to login and returns
        // before the target screen is opened.
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getContext(), EditActivity.class);
    }

    //我的帖子  (发帖数点过去到我的发帖页面)
    @OnClick(R.id.fragment_mine_user_post)
    public void onClickPost() {
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getContext(), MyPostActivity.class);
    }

    //我的关注
    @OnClick(R.id.fragment_mine_user_concern)
    public void onClickConcern() {
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getContext(), MyConcernActivity.class);
    }

    //我的板块
    @OnClick(R.id.fragment_mine_user_channel)
    public void onClickChannel() {
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getContext(), MyChannelActivity.class);
    }

    //我的粉丝
    @OnClick(R.id.fragment_mine_user_fans)
    public void onClickFans() {
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getContext(), MyFansActivity.class);
    }

    //最近浏览
    @OnClick(R.id.mine_setting_last_look)
    public void onClickLastLook() {
        // Only shows a toast; no screen is opened.
        ToastUtils.showToast("最近浏览");
    }

    //我的收藏
    @OnClick(R.id.mine_setting_my_save)
    public void onClickMySave() {
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getActivity(), CollectPostActivity.class);
    }

    //草稿箱
    @OnClick(R.id.mine_setting_draft)
    public void onClickDraft() {
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getContext(), DraftActivity.class);
    }

    //黑名单
    @OnClick(R.id.mine_setting_blacklist)
    public void onClickBlacklist() {
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(getContext());
            return;
        }
        JumpConfig.jump(getContext(), MyBlacklistActivity.class);
    }

    //分享
    @OnClick(R.id.mine_setting_share)
    public void onClickShare() {
        // Share, about us and feedback open without a login check.
        JumpConfig.jump(getContext(), ShareActivity.class);
    }

    //关于我们
    @OnClick(R.id.mine_setting_about_us)
    public void onClickAboutUs() {
        JumpConfig.jump(getContext(), AboutUsActivity.class);
    }

    //清除缓存
    @OnClick(R.id.mine_setting_clear_cache)
    public void onClickClearCache() {
        ((PersonPresenter) presenter).clearCache();
    }

    //意见反馈
    @OnClick(R.id.mine_setting_feedback)
    public void onClickFeedBack() {
        JumpConfig.jump(getContext(), FeedbackActivity.class);
    }


    /**
     * Attaches this fragment as the view before the first request, so the callbacks have a target.
     * This first fetch runs during initData, and onResume issues further ones.
     */
    private void initPresenter() {
        presenter = new PersonPresenter();
        presenter.attachView(this);
        ((PersonPresenter) presenter).getPersonUser(userId);
    }

    /**
     * When no user info is stored, userId keeps its current value, empty at start.
     */
    private void getUserId() {
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.userId;
        }
    }

    /**
     * Called only from miniPageInit, so a later login or logout does not re-run it. When logged
     * in, only intro is made visible and the other views keep their layout visibility. When logged
     * out, every account-only entry is hidden and the id text becomes the prompt handled by
     * onClickNoLogin.
     */
    private void swichLayout() {
        if (UserInfoConfig.isLogin()) {

            intro.setVisibility(View.VISIBLE);

        } else {
            //龙虎榜隐藏
            gradeImg.setVisibility(View.GONE);
            rateView.setVisibility(View.GONE);
            //今日签到隐藏
            sign.setVisibility(View.GONE);
            //右上角齿盘隐藏
            setting.setVisibility(View.GONE);
            //草稿箱 1隐藏
            draft.setVisibility(View.GONE);
            //收藏 隐藏
            mySave.setVisibility(View.GONE);
            //黑名单 隐藏
            blackList.setVisibility(View.GONE);
            //字变化 小橘底的内容也隐藏
            userIdTv.setText("点击账号登陆");
            intro.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the size of the list DraftsConfig returns as text; that list must not be null.
     */
    private void getDraftCount() {
        List darft = DraftsConfig.getDarft(getContext());
        draftCount.setText("" + darft.size());
    }

    /**
     * Measures the image cache folder and shows the formatted size on the clear-cache cell. Any
     * exception is only printed, and the cell keeps its previous text.
     */
    private void getCacheSize() {
        File file = new File(AppConfigs.getCacheImgPath());
        try {
            long cacheSize = FileUtils.getFolderSize(file);
            clearCache.setContent(FileUtils.getFormatSize(cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps levels 1 to 9 to the drawables grade_1 to grade_9. There is no default branch, so 0 or
     * anything above 9 loads nothing.
     */
    private void setGradeImg(int level) {
        switch (level) {
            case 1:
                Glide.with(this).load(R.drawable.grade_1).into(gradeImg);
                break;
            case 2:
                Glide.with(this).load(R.drawable.grade_2).into(gradeImg);
                break;
            case 3:
                Glide.with(this).load(R.drawable.grade_3).into(gradeImg);
                break;
            case 4:
                Glide.with(this).load(R.drawable.grade_4).into(gradeImg);
                break;
            case 5:
                Glide.with(this).load(R.drawable.grade_5).into(gradeImg);
                break;
            case 6:
                Glide.with(this).load(R.drawable.grade_6).into(gradeImg);
                break;
            case 7:
                Glide.with(this).load(R.drawable.grade_7).into(gradeImg);
                break;
            case 8:
                Glide.with(this).load(R.drawable.grade_8).into(gradeImg);
                break;
            case 9:
                Glide.with(this).load(R.drawable.grade_9).into(gradeImg);
                break;
        }
    }
}
