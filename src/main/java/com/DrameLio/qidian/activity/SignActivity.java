/*
 * Shows a monthly check-in calendar and lets the user check in once per day. initData fills one
 * SignBean per day of the current month, puts them in a seven-column grid, and then attaches
 * SignPresenter and asks it for the total count and the dates already checked. getSigns marks each
 * returned date, and if today is among them sets isSign and swaps the button image. A tap calls
 * todaySign only while isSign is false, and signSuccess with code 1 marks today the same way.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.SignAdapter;
import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.presenter.SignPresenter;
import com.DrameLio.qidian.mvp.view.ISignView;
import com.DrameLio.qidian.util.DateUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.TitleLayoutView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignActivity extends BaseActivity implements ISignView {
    @BindView(R.id.act_sign_title)
    TitleLayoutView mTitle;

    @BindView(R.id.act_sign_count)
    TextView totalSign;

    @BindView(R.id.act_sign_sign)
    ImageView signImg;

    @BindView(R.id.act_sign_recycler)
    RecyclerView mRecyclerView;

    SignAdapter adapter;

    /**
     * One entry per day of the current month; entry i holds date i + 1, and the adapter is built
     * over this same list.
     */
    private List<SignBean> signs = new ArrayList<>();
    /**
     * Set only by getSigns or a successful signSuccess; it is a local guard and is never reset
     * while the screen is open.
     */
    private boolean isSign = false;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
        // Order matters: getData fills signs before the adapter is built over it, and the adapter
        // must exist before initPresenter starts requests whose callbacks call adapter.signDate.
        getData();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void signSuccess(HttpRes res) {
        // Code 1 is the only success case; any other code shows the response message and leaves
        // isSign false, so a later tap tries again.
        if (res.code == 1) {
            isSign = true;
            Glide.with(this).load(R.drawable.have_sign).into(signImg);

            // Marks today with the same DateUtils value that getSigns compares dates against.
            int currentDay = DateUtils.getCurrentDay();
            adapter.signDate(currentDay);
        } else {
            ToastUtils.showToast(res.message);
        }
    }

    @Override
    public void signFail() {

    }

    @Override
    public void getSigns(List<SignBean> list) {
        // A null or empty list leaves the grid unmarked and isSign unchanged.
        if (list != null && list.size() > 0) {
            int currentDay = DateUtils.getCurrentDay();
            for (SignBean signBean : list) {
                // Dates are compared as plain ints; a match with today also blocks a new check-in
                // through isSign.
                if (currentDay == signBean.date) {
                    isSign = true;
                    Glide.with(SignActivity.this).load(R.drawable.have_sign)
                            .into(signImg);
                }
                // Every returned date is marked, whether it is today or not.
                adapter.signDate(signBean.date);
            }
        }
    }

    @Override
    public void getSignsFail(String msg) {

    }

    @Override
    public void getSignNum(int num) {
        String str = "当前已累计签到 %s 天";
        // The count is turned into a string to fill %s; for example, 5 yields the sentence with 5
        // in it.
        String result = String.format(str, num + "");
        totalSign.setText(result);
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @OnClick(R.id.act_sign_sign)
    public void onClickSign() {
        // Before getSigns has returned, isSign is still false, so a tap at that point still sends
        // a check-in request.
        if (!isSign) {
            ((SignPresenter) presenter).todaySign();
        } else {
            ToastUtils.showToast("今天已经签到了");
        }
    }

    private void initTitle() {
        mTitle.setTitle("我的签到");
        // The left icon simply closes the screen.
        mTitle.setOnLeft1ImgClickListener(() -> {
            finish();
        });
    }

    private void initPresenter() {
        presenter = new SignPresenter();
        presenter.attachView(this);
        ((SignPresenter) presenter).getSignNum();
        ((SignPresenter) presenter).getSigns();
    }

    private void getData() {
        int lastDay = getCurrentMonthLastDay();
        for (int i = 1; i <= lastDay; i++) {
            SignBean signBean = new SignBean();
            signBean.date = i;
            signs.add(signBean);
        }
    }

    private void initRecyclerView() {
        // Seven columns give one row per week; for a 30-day month the 30 entries fill four full
        // rows and two cells of a fifth.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        adapter = new SignAdapter(this, signs);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * roll changes only the day field without carrying into the month, so rolling day 1 back by
     * one wraps to the month's last day, for example 31 in a 31-day month, instead of moving to
     * the previous month.
     */
    private int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
        return calendar.get(Calendar.DATE);
    }
}
