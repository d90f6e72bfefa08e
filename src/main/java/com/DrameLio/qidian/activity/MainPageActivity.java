/*
 * Hosts four tab fragments in one container and switches among them from a bottom navigation menu,
 * hiding the current one and showing or adding the next rather than replacing it. Each fragment is
 * added with the tag "fragment" plus its index, and the selected index is saved in the instance
 * state. After the activity is recreated, the same fragments are found by tag and the saved tab is
 * shown again. It also subscribes on EventBus to the login event LoginActivity posts and restarts
 * itself when it arrives, and it asks for confirmation before exiting on back.
 */
package com.DrameLio.qidian.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.AppInfoConfig;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.MessageEvent;
import com.DrameLio.qidian.fragment.FindFragment;
import com.DrameLio.qidian.fragment.MainFragment;
import com.DrameLio.qidian.fragment.MineFragment;
import com.DrameLio.qidian.fragment.MsgFragment;
import com.DrameLio.qidian.view.HomeBottomNavMenu;
import com.DrameLio.qidian.view.popup.Guide1Popup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Activity
 */

public class MainPageActivity extends BaseActivity {

    /**
     * Fragments in navigation order; a list position equals the menu position passed to
     * switchFragment and the number in that fragment's tag.
     */
    private List<Fragment> mFragments;

    private FragmentManager mFragmentManager;

    /**
     * Index of the fragment currently shown; 0 until the first switch, so the initial
     * switchFragment(0) takes the branch that only adds fragment 0.
     */
    private int mCurrentIndex;

    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    @BindView(R.id.act_main_page_bottom_tabbar)
    HomeBottomNavMenu navMenu;

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_main_page;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and undone in onDestroy, so onReStartAct fires only
        // while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initFragment reads this back to show the same tab after recreation.
        outState.putInt(CURRENT_FRAGMENT, mCurrentIndex);
    }

    /**
     * 登陆成功收到，重启界面
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReStartAct(MessageEvent messageEvent) {
        // Reacts only to viewType 0 with page "all", which is what LoginActivity sends after
        // logging in; other events are ignored.
        if (messageEvent.getPage().equals("all") && messageEvent.getViewType() == 0) {
            Intent intent = getIntent();
            // Finishing and then starting the same intent rebuilds the screen and all four
            // fragments from scratch.
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragment(savedInstanceState);
        initListener();
    }

    @Override
    protected void init() {
    }

    private void initFragment(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        // A null bundle means a fresh start, so all four fragments are created and the first tab
        // is shown.
        if (savedInstanceState == null) {
            mFragments = new ArrayList<>();
            mFragments.add(new MainFragment());
            mFragments.add(new FindFragment());
            mFragments.add(new MsgFragment());
            mFragments.add(new MineFragment());
            switchFragment(0);
        } else {
            mFragments = new ArrayList<>();
            // After recreation the fragment manager may already hold fragments under these tags;
            // reusing them keeps duplicates from being added over the restored ones.
            if (mFragmentManager.findFragmentByTag("fragment0") == null) {
                mFragments.add(new MainFragment());
            } else {
                mFragments.add(mFragmentManager.findFragmentByTag("fragment0"));
            }
            if (mFragmentManager.findFragmentByTag("fragment1") == null) {
                mFragments.add(new FindFragment());
            } else {
                mFragments.add(mFragmentManager.findFragmentByTag("fragment1"));
            }
            if (mFragmentManager.findFragmentByTag("fragment2") == null) {
                mFragments.add(new MsgFragment());
            } else {
                mFragments.add(mFragmentManager.findFragmentByTag("fragment2"));
            }
            if (mFragmentManager.findFragmentByTag("fragment3") == null) {
                mFragments.add(new MineFragment());
            } else {
                mFragments.add(mFragmentManager.findFragmentByTag("fragment3"));
            }
            // Falls back to the first tab if no index was saved.
            mCurrentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            restoreFragment(mCurrentIndex);
        }
    }

    /**
     * 页面被回收后重建显示的Fragment
     *
     * @param index
     */
    private void restoreFragment(int index) {
        // One transaction shows or adds the selected fragment and hides every other added one;
        // with index 2, restored fragments 0, 1 and 3 are hidden and fragment 2 is shown.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                if (mFragments.get(i).isAdded()) {
                    fragmentTransaction.show(mFragments.get(i));
                } else {
                    fragmentTransaction.add(R.id.act_main_page_container, mFragments.get(i), "fragment" + i);
                }
                // Keeps the menu highlight in step with the restored tab.
                navMenu.setCurrentIndex(i);
            } else {
                if (mFragments.get(i).isAdded()) {
                    fragmentTransaction.hide(mFragments.get(i));
                }
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * 切换不同的fragment
     *
     * @param nextIndex 下一个fragment的index
     */
    private void switchFragment(int nextIndex) {
        //重新开启一个事务
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        //当前选择fragment为index为0且当前显示的Fragment也为0
        if (mCurrentIndex == nextIndex && nextIndex == 0) {
            //用add方法添加本来是第一个，回到第一个必定已经add显示过了
            fragmentTransaction.add(R.id.act_main_page_container, mFragments.get(nextIndex), "fragment" + nextIndex);
        }
        //如果该fragment未被添加，则确切得add一下
        else if (!mFragments.get(nextIndex).isAdded()) {
            // Hides the current fragment and adds the next under its tag so restoreFragment can
            // find it after recreation.
            fragmentTransaction.hide(mFragments.get(mCurrentIndex)).add(R.id.act_main_page_container, mFragments.get(nextIndex), "fragment" + nextIndex);
        }
        //否则恢复
        else {
            fragmentTransaction.hide(mFragments.get(mCurrentIndex)).show(mFragments.get(nextIndex));
        }
        // Updated before the commit so the next switch hides the fragment that is now visible.
        mCurrentIndex = nextIndex;
        //commit一下，使fragment显示出来
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initListener() {
        navMenu.setOnHomeBottomMenuListener(new HomeBottomNavMenu.OnHomeBottomMenuListener() {
            @Override
            public void onBottomMenuClick(int position) {
                switchFragment(position);
            }

            /**
             * 发帖
             */
            @Override
            public void onReleasePics() {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // PickPicsActivity receives count 0 and maxCount 9 as extras, launched through
                // jumpNeedLogin.
                bundle.putInt("count", 0);
                bundle.putInt("maxCount", 9);
                intent.putExtras(bundle);
                JumpConfig.jumpNeedLogin(MainPageActivity.this, PickPicsActivity.class, intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens a dialog whose confirm button calls
        // finish.
        setDialog();
    }

    private void showGuide1() {
        Guide1Popup guide1Popup = new Guide1Popup();
        if (AppInfoConfig.isFirstEnter()) {
            UserInfoConfig.quit(this);
            guide1Popup.show(getSupportFragmentManager(), "guild1");
            guide1Popup.setGuide1PopupListener(() -> {
                navMenu.onItemClickAction(1, true);
            });
        }
    }

    private void setDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(MainPageActivity.this);
        builder.setTitle("提示");
        builder.setMessage("确认要退出吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Cancel only dismisses the dialog and leaves the activity as it was.
                dialog.dismiss();

            }
        });
        builder.show();

    }
}
