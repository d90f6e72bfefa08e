/*
 * Shows another user's profile page: a header with avatar, name, level, sex and introduction, a
 * follow toggle, and four pager tabs that carry counts. initData runs the setup in a fixed order:
 * the userId extra is read first because the presenter request and all four fragments need it,
 * then the pager gets its adapter, the tab titles are filled, and the tabs are built from the
 * pager. The presenter answers through the IPersonView callbacks, which write into the header
 * views and into the count views that createTabItems creates. Follow state lives in concernFlag
 * and concernRequest, which onClickConcernImg and concernSuccess share. The more button leads to
 * the blacklist and report flows.
 */
package com.DrameLio.qidian.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.fragment.ChannelListFragment;
import com.DrameLio.qidian.fragment.PostsFragment;
import com.DrameLio.qidian.fragment.UserListFragment;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.mvp.presenter.PersonPresenter;
import com.DrameLio.qidian.mvp.view.IPersonView;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.TabLayoutUtil;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.MyRateView;
import com.DrameLio.qidian.view.popup.AddBlacklistPopup;
import com.DrameLio.qidian.view.popup.ReportPopup;
import com.DrameLio.qidian.view.popup.ReportReasonPopup;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseActivity implements IPersonView {


    /**
     * 个人主页里的ViewPager和TabLayout
     */
    @BindView(R.id.act_personal_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.act_personal_viewpager)
    ViewPager viewPager;

    /**
     * 返回，更多等图标
     */
    @BindView(R.id.act_personal_back)
    ImageView backImg;       //返回
    @BindView(R.id.act_personal_more)
    ImageView moreImg;       //更多
    @BindView(R.id.act_personal_head_concern)
    ImageView concernImg;    //关注

    /**
     * 头部信息背景，大头像图片，等级图片，
     */
    @BindView(R.id.act_channel_detail_head_img)
    ImageView personBg;   //个人主页背景
    @BindView(R.id.act_personal_head_icon)
    ImageView headIcon;   //头像
    @BindView(R.id.act_personal_grade)
    ImageView gradeImg;   //等级
    @BindView(R.id.act_personal_grade_rate)
    MyRateView rateView;  //等级进度
    @BindView(R.id.act_personal_name)
    TextView userNameTv;  //用户名
    @BindView(R.id.act_personal_introduce)
    TextView userIntroduceTv;  //用户介绍
    @BindView(R.id.act_personal_sex)
    ImageView sexImg;  //用户性别

    /**
     * tabs里的数字
     */
    private TextView countTv1;
    private TextView countTv2;
    private TextView countTv3;
    private TextView countTv4;

    /**
     * tabs的数据
     */
    private List<String> tabs;
    /**
     * viewpager的数据
     */
    private List<Fragment> fragments;
    /**
     * 用户id
     */
    private String userId = "";
    /**
     * 是否关注了，1为关注，0为未关注
     */
    private int concernFlag = 0;  //是否关注了这个人
    /**
     * What the last follow tap asked for, 1 follow or 0 unfollow; concernSuccess sets concernFlag to it.
     */
    private int concernRequest = 0;
    /**
     * 默认介绍语句
     */
    private String defaultIntroduce = "这个人很懒，什么都没留下。";


    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        GlideApp.with(this).load(R.drawable.person_bg).into(personBg);  //加载背景图片
        // Must run first, since initPresenter and initFragment both read userId.
        getBundle();          //从上一个页面获取bundle
        initPresenter();      //初始化Presenter
        // initVP needs the list this fills, because the adapter reads fragments whenever the pager
        // asks for a page.
        initFragment();       //初始化fragment
        initVP();             //初始化viewpager
        // Must come before initTab, whose createTabItems reads tabs.get(0) to tabs.get(3).
        getData();            //得到本地数据，就是那四个名字
        initTab();            //初始化TabLayout
    }


    /**
     * 获取个人信息的回调，在这里实现UI逻辑
     */
    @Override
    public void getPersonUser(PersonRes res) {
        // Numbers are turned into strings with + "" because TextView.setText(int) would treat an
        // int as a string resource id. The count views exist only once initTab has built the tab
        // views.
        countTv1.setText(res.tienum + "");        //作品数
        countTv2.setText(res.followusernum + ""); //关注数
        countTv3.setText(res.followtypenum + ""); //频道数
        countTv4.setText(res.followmenum + "");   //粉丝数
        // The same level drives both the progress ring and, through setGradeImg, the badge image.
        rateView.setRate(res.user.level);         //等级圆圈级别
        setGradeImg(res.user.level);              //等级图片
        // Any sex value other than 1 shows the female icon.
        if (res.user.sex == 1) //性别1为男
            GlideApp.with(this).load(R.drawable.search_male).into(sexImg);
        else                   //否则为女
            GlideApp.with(this).load(R.drawable.search_female).into(sexImg);

        if (new Integer(res.isfollow) != null) {
            // concernFlag mirrors the server state. onClickConcernImg decides from it.
            if (res.isfollow == 1) {          //已关注
                // Flag and icon are set together, so the next tap sends the opposite request.
                concernFlag = 1;
                GlideApp.with(this)
                        .load(R.drawable.have_concern)      //设置关注图片
                        .into(concernImg);
            } else {
                concernFlag = 0;                //未关注
                GlideApp.with(this)
                        .load(R.drawable.post_concern_selector)   //设置未关注图片
                        .into(concernImg);
            }
        }

        // The avatar URL is the server base URL with the user's relative path appended, and
        // default_head is passed as the fallback image.
        GlideUtil.loadCircle(this,         //加载头像
                HttpConfigs.getBaseUrl() + res.user.headportrait,
                R.drawable.default_head,
                headIcon);

        userNameTv.setText(res.user.names);   //设置名字

        // An empty introduction shows defaultIntroduce instead of a blank line.
        if (StringUtils.isEmpty(res.user.introduce))          //设置个人介绍
            userIntroduceTv.setText(defaultIntroduce);
        else
            userIntroduceTv.setText(res.user.introduce);
    }


    /**
     * 设置等级图片
     */
    private void setGradeImg(int level) {
        // Levels 1 to 9 map to grade_1 to grade_9. Any other level matches no case, so gradeImg
        // keeps whatever it showed before.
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


    /**
     * 关注或解除关注失败回调
     */
    @Override
    public void concernFail() {

    }

    /**
     * 获取个人信息失败
     */
    @Override
    public void getPersonUserFail(String msg) {

    }

    /**
     * One callback serves both follow and unfollow. It sets concernFlag to what the last tap asked
     * for, so two taps before a reply end in the same state. Example: flag 0, concernPeople sent,
     * success, flag becomes 1 and the followed icon loads.
     */
    @Override
    public void concernSuccess(String userId) {
        if (concernRequest == 1) {
            concernFlag = 1;
            GlideApp.with(this)
                    .load(R.drawable.have_concern)
                    .into(concernImg);
        } else {
            concernFlag = 0;
            GlideApp.with(this)
                    .load(R.drawable.post_concern_selector)
                    .into(concernImg);
        }
        // Sent after concernFlag is updated, so the event carries the new state, 1 or 0, for
        // userId.
        StateEvent.sendConcern(userId, concernFlag);   //eventbus发送关注状态
    }

    @Override
    public void onReportSuccess(HttpRes res) {
        // Shows the server's message without checking res.code, unlike onBlackSuccess.
        ToastUtils.showToast(res.message);
    }

    @Override
    public void onReportFail() {
        ToastUtils.showToast("网络异常");
    }

    @Override
    public void onBlackSuccess(HttpRes res) {
        // Only code 1 gets a toast; any other code passes silently.
        if (res.code == 1) {
            ToastUtils.showToast(res.message);
        }
    }

    @Override
    public void onBlackFail() {
        ToastUtils.showToast("网络异常");
    }



    /**
     * 返回键
     */
    @OnClick(R.id.act_personal_back)
    public void onBack() {
        finish();
    }

    /**
     * 更多
     */
    @OnClick(R.id.act_personal_more)
    public void onMore() {
        AddBlacklistPopup addBlacklistPopup = new AddBlacklistPopup();
        addBlacklistPopup.show(getSupportFragmentManager(), "blacklist");
        // Blacklisting needs a login and a confirmation dialog first. Reporting is offered here
        // without a login check.
        addBlacklistPopup.setAddBlacklistPopupListener(new AddBlacklistPopup.AddBlacklistPopupListener() {
            @Override
            public void onAddBlacklist() {
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(PersonalActivity.this);
                    return;
                }
                setDialog();
            }

            @Override
            public void onReport() {
                showReportPopup();
            }
        });
    }

    /**
     * 关注
     */
    @OnClick(R.id.act_personal_head_concern)
    public void onClickConcernImg() {
        // When not logged in, the login screen opens and nothing is sent, so concernFlag stays as
        // it was.
        if (!UserInfoConfig.isLogin()) {
            JumpConfig.jumpLogin(this);
            return;
        }
        // Records the opposite of the current state before sending, so concernSuccess knows which
        // way to go. Example: flag 1 gives request 0, and unconcernPeople is called.
        concernRequest = concernFlag == 0 ? 1 : 0;
        if (concernFlag == 0)
            ((PersonPresenter) presenter).concernPeople(userId);
        else
            ((PersonPresenter) presenter).unconcernPeople(userId);
    }


    /**
     * 展示举报界面
     */
    private void showReportPopup() {
        ReportPopup reportPopup = ReportPopup.instance(0);
        reportPopup.show(getSupportFragmentManager(), "report");
        // Two paths end in reportUser: confirming a reason in this popup, or choosing other, which
        // opens ReportReasonPopup for a written reason.
        reportPopup.setReportPopupListener(new ReportPopup.ReportPopupListener() {
            @Override
            public void onClickOther() {
                showReportReason();
            }

            @Override
            public void onClickEnsure(String reason) {
                ((PersonPresenter) presenter).reportUser(userId, reason);
            }
        });
    }

    /**
     * 展示举报原因界面
     */
    private void showReportReason() {
        ReportReasonPopup reportReasonPopup = new ReportReasonPopup();
        reportReasonPopup.show(getSupportFragmentManager(), "reportreason");
        // The submitted reason goes to the same reportUser call as the confirm path in
        // showReportPopup.
        reportReasonPopup.setReportReasonPopupListener(new ReportReasonPopup.ReportReasonPopupListener() {
            @Override
            public void onSubmit(String reason) {
                ((PersonPresenter) presenter).reportUser(userId, reason);
            }
        });
    }



    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void clearSuccess() {

    }

    @Override
    public void clearFail() {

    }

    /**
     * 获取上个页面的传值
     */
    private void getBundle() {
        // The caller must supply the userId extra, because the profile request, the follow calls,
        // the reports and every fragment use this value.
        userId = getIntent().getExtras().getString("userId");
    }


    private void initPresenter() {
        // The view is attached before the request is sent, so the reply has a view to call back
        // into. The request starts here, before the tab count views exist.
        presenter = new PersonPresenter();
        presenter.attachView(this);
        ((PersonPresenter) presenter).getPersonUser(userId); //获得个人信息
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Index i is the page for tabs.get(i): works, following, channels and fans, in the same
        // order as the four counts in getPersonUser. All four pages are built for the same userId.
        fragments = new ArrayList<>();
        fragments.add(0, PostsFragment.instance(3, userId));
        fragments.add(1, UserListFragment.instance(0, userId));
        fragments.add(2, ChannelListFragment.instance(0, userId));
        fragments.add(3, UserListFragment.instance(1, userId));
    }

    /**
     * 初始化Viewpager
     */
    private void initVP() {
        // Pages come from fragments, so initFragment must have filled that list first.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    /**
     * viewpager的适配器
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment. FragmentPagerAdapter asks for it only when its
            // manager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 设置tabLayout的数据
     */
    private void getData() {
        // Titles in page order. createTabItems relies on exactly four entries.
        tabs = new ArrayList<>();
        tabs.add("作品");
        tabs.add("关注");
        tabs.add("频道");
        tabs.add("粉丝");
    }

    private void createTabItems() {
        // getTabAt(0) to getTabAt(3) exist only because setupWithViewPager has already made one
        // tab per adapter page.
        TabLayout.Tab tab1 = tabLayout.getTabAt(0);
        View v1 = LayoutInflater.from(this).inflate(R.layout.tab_person_item, tabLayout, false);
        TextView nameTv1 = (TextView) v1.findViewById(R.id.tab_person_item_name);
        countTv1 = (TextView) v1.findViewById(R.id.tab_person_item_count);
        // Only the first tab gets the selected colour here, because the pager opens on page 0 and
        // the listener fires only on later changes. The other tabs keep the layout's colours.
        nameTv1.setTextColor(Color.parseColor("#7E4D4D"));
        countTv1.setTextColor(Color.parseColor("#7E4D4D"));
        nameTv1.setText(tabs.get(0));
        tab1.setCustomView(v1);

        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        View v2 = LayoutInflater.from(this).inflate(R.layout.tab_person_item, tabLayout, false);
        TextView nameTv2 = (TextView) v2.findViewById(R.id.tab_person_item_name);
        countTv2 = (TextView) v2.findViewById(R.id.tab_person_item_count);
        nameTv2.setText(tabs.get(1));
        tab2.setCustomView(v2);

        TabLayout.Tab tab3 = tabLayout.getTabAt(2);
        View v3 = LayoutInflater.from(this).inflate(R.layout.tab_person_item, tabLayout, false);
        TextView nameTv3 = (TextView) v3.findViewById(R.id.tab_person_item_name);
        countTv3 = (TextView) v3.findViewById(R.id.tab_person_item_count);
        nameTv3.setText(tabs.get(2));
        tab3.setCustomView(v3);

        TabLayout.Tab tab4 = tabLayout.getTabAt(3);
        View v4 = LayoutInflater.from(this).inflate(R.layout.tab_person_item, tabLayout, false);
        TextView nameTv4 = (TextView) v4.findViewById(R.id.tab_person_item_name);
        countTv4 = (TextView) v4.findViewById(R.id.tab_person_item_count);
        nameTv4.setText(tabs.get(3));
        tab4.setCustomView(v4);
    }

    /**
     * 初始化TabLayout，这里使用自定义的TabItem
     */
    private void initTab() {
        // MODE_FIXED shares the bar's width among the four tabs instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//set tablayout mode
        //设置指示器的颜色
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        tabLayout.setSelectedTabIndicatorHeight(5);  //指示器的大小
        //指定与viewpager联动
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, which rebuilds the tabs from the adapter and would drop
        // custom views set earlier.
        createTabItems();
        //让每个item两侧空余出来
        TabLayoutUtil.setTabLine(this, tabLayout, 30, 30);
        // Swaps the selected and unselected colours on each change. getCustomView is non-null
        // because createTabItems gave every tab a custom view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                TextView name = (TextView) v.findViewById(R.id.tab_person_item_name);
                TextView count = (TextView) v.findViewById(R.id.tab_person_item_count);
                name.setTextColor(Color.parseColor("#7E4D4D"));
                count.setTextColor(Color.parseColor("#7E4D4D"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                TextView name = (TextView) v.findViewById(R.id.tab_person_item_name);
                TextView count = (TextView) v.findViewById(R.id.tab_person_item_count);
                name.setTextColor(Color.parseColor("#B3B3B3"));
                count.setTextColor(Color.parseColor("#B3B3B3"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * 弹窗确认是否加入黑名单
     */
    private void setDialog() {
        // Confirm sends addToBlacklist for userId; cancel only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("是否将用户添加至黑名单，添加以后将看不到该用户任何信息?");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((PersonPresenter) presenter).addToBlacklist(userId);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
