/*
 * Displays the user's grade screen: a head image, name, rate view, a list of rule rows and a
 * progress bar toward the next level. The fields headUrl, nameStr, level, thisPoint and nextPoint
 * are first filled from intent extras. They are overwritten when the GradePresenter returns user
 * data. initData attaches the presenter and starts two requests. The results come back through the
 * IGradeView callbacks: getRules adds rule rows, and getPersonUser fills the header and the
 * progress views. The failure and loading callbacks do nothing.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.Rule;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.mvp.presenter.GradePresenter;
import com.DrameLio.qidian.mvp.view.IGradeView;
import com.DrameLio.qidian.view.MyRateView;

import java.util.List;

public class GradeActivity extends BaseActivity implements IGradeView {
    @BindView(R.id.act_grade_back)
    FrameLayout back;
    @BindView(R.id.act_grade_head)
    ImageView headImg;
    @BindView(R.id.act_grade_name)
    TextView name;
    @BindView(R.id.act_grade_rate)
    MyRateView rateView;
    @BindView(R.id.act_grade_rule_container)
    LinearLayout ruleContainer;
    @BindView(R.id.act_grade_pro)
    ProgressBar progressBar;
    @BindView(R.id.act_grade_pro_left_tv)
    TextView leftTv;
    @BindView(R.id.act_grade_pro_right_tv)
    TextView rightTv;
    @BindView(R.id.act_grade_pro_tv)
    TextView proTv;
    private String headUrl = "";
    private String nameStr = "";
    private int level = 0;
    private float thisPoint = 0;
    private int nextPoint = 0;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void initData(Bundle state) {
        // Extras are read before the requests start, so data from the presenter replaces them
        // rather than the reverse.
        getBundle();
        initPresenter();
    }

    @Override
    protected void init() {

    }


    @OnClick(R.id.act_grade_back)
    public void onClickBack() {
        finish();
    }

    private void getBundle() {
        // getStringExtra gives null when the extra is absent, which replaces the "" default. The
        // numeric extras fall back to 0.
        headUrl = getIntent().getStringExtra("headUrl");
        nameStr = getIntent().getStringExtra("name");
        thisPoint = getIntent().getFloatExtra("thisPoint", 0);
        nextPoint = getIntent().getIntExtra("nextPoint", 0);
        level = getIntent().getIntExtra("level", 0);
    }


    private void initPresenter() {
        // The view must be attached before the two requests, so their results have a view to be
        // delivered to.
        presenter = new GradePresenter();
        presenter.attachView(this);
        ((GradePresenter) presenter).getPersonUser();
        ((GradePresenter) presenter).getGradeRules();
    }

    @Override
    public void getRules(List<Rule> rulesList) {
        // A null or empty list adds nothing. Rows are appended without clearing ruleContainer, so
        // each call adds another set.
        if (rulesList!=null&&rulesList.size()>0){
            for (Rule rule:rulesList){
                // Inflating with attachToRoot false applies ruleContainer's layout params but
                // leaves attaching to the addView below.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_rule_tv,ruleContainer,false);
                textView.setText(rule.rulelevel);
                ruleContainer.addView(textView);
            }
        }
    }

    @Override
    public void getRulesFail(String msg) {

    }

    @Override
    public void getPersonUser(PersonRes personRes) {
        if (personRes!=null){
            // headportrait is joined directly after HttpConfigs.getBaseUrl() to form the image
            // address.
            headUrl = HttpConfigs.getBaseUrl()+personRes.user.headportrait;
            nameStr = personRes.user.names;
            level = personRes.user.level;
            thisPoint = personRes.user.integral;
            rateView.setRate(level);
            name.setText(nameStr);
            GlideUtil.loadCircle(this,headUrl,R.drawable.default_head,headImg);
            // The labels show the current level and the next one; for example, level 3 gives "lv3"
            // and "lv4".
            leftTv.setText("lv"+level);
            rightTv.setText("lv"+(level+1));
            // The bar is updated only when levelnum has at least one entry, and its first entry's
            // integral is the target. For example, thisPoint 45.7 and nextPoint 100 give max 100,
            // progress 45 (the cast truncates) and the text "45.7/100".
            if (personRes.levelnum!=null&& personRes.levelnum.size()>0){
                nextPoint = personRes.levelnum.get(0).integral;
                progressBar.setMax(nextPoint);
                progressBar.setProgress((int) thisPoint);
                proTv.setText(thisPoint+"/"+nextPoint);
            }
        }
    }

    @Override
    public void getPersonUserFail(String msg) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }
}
