/*
 * A profile editing screen that loads the signed-in user's profile into its rows and sends the
 * whole profile back after each change. Taps on the head, name, birthday, area and introduction
 * rows go to EditActivityHelper. Its OnSelectListener callbacks write the chosen value into a row
 * and call onPostPerson. onPostPerson reads every row, plus the province, city and country fields,
 * and hands them to EditUserPresenter. The presenter answers through getUserInfo, which fills the
 * screen, and postUserInfo. The sex toggle and the quit dialog act on their own.
 */
package com.DrameLio.qidian.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.helper.EditActivityHelper;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.MessageEvent;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.mvp.presenter.EditUserPresenter;
import com.DrameLio.qidian.mvp.view.IUserInfoView;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.ItemCellView;
import com.DrameLio.qidian.view.TitleLayoutView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EditActivity extends BaseActivity implements IUserInfoView {
    /**
     * Currently selected sex, where 0 shows the female option and 1 the male option. Because it
     * starts at 1, the switchSex(1) call in initData returns at once, so that call loads no images
     * and posts nothing.
     */
    int mSexFlag = 1;
    @BindView(R.id.act_edit_title)
    TitleLayoutView titleLayoutView;

    @BindView(R.id.act_edit_head)
    RelativeLayout headView;

    @BindView(R.id.act_edit_head_icon_img)
    ImageView headIcon;

    @BindView(R.id.act_edit_name)
    ItemCellView userName;

    @BindView(R.id.act_edit_birthday)
    ItemCellView birthday;

    @BindView(R.id.act_edit_area)
    ItemCellView area;

    @BindView(R.id.act_edit_introduce)
    ItemCellView introduce;

    @BindView(R.id.act_edit_sex)
    RelativeLayout sexView;

    @BindView(R.id.act_edit_sex_male)
    LinearLayout maleLayout;

    @BindView(R.id.act_edit_sex_male_img)
    ImageView maleImg;

    @BindView(R.id.act_edit_sex_male_tv)
    TextView maleTv;

    @BindView(R.id.act_edit_sex_female)
    LinearLayout femaleLayout;

    @BindView(R.id.act_edit_sex_female_img)
    ImageView femaleImg;

    @BindView(R.id.act_edit_sex_female_tv)
    TextView femaleTv;

    @BindView(R.id.act_edit_quit)
    TextView quit;

    EditActivityHelper helper;
    /**
     * These fields hold the area parts separately from the area row's text, because the row only
     * holds a joined string. onPostPerson sends these fields, with null sent as an empty string.
     */
    String province, city, country;

    @Override
    protected void init() {
        // The helper needs the activity to show its dialogs and pickers. Its listener is the only
        // path from a dialog choice back into the rows.
        helper = new EditActivityHelper(this);
        helper.setOnSelectListener(new EditActivityHelper.OnSelectListener() {
            @Override
            public void onIntroduction(String introduction) {
                // An empty name or introduction is ignored, so the row keeps its old text and
                // nothing is posted.
                if (!StringUtils.isEmpty(introduction)) {
                    introduce.setContent(introduction);
                    onPostPerson();
                }
            }

            @Override
            public void onName(String name) {
                if (!StringUtils.isEmpty(name)) {
                    userName.setContent(name);
                    onPostPerson();
                }
            }

            @Override
            public void onProviceSelect(String provice, String city, String district) {
                // The parameter names hide the fields, so the fields are assigned through
                // EditActivity.this.
                EditActivity.this.province = provice;
                EditActivity.this.city = city;
                country = district;
                area.setContent(provice + city + district);
                onPostPerson();
            }

            @Override
            public void onDateSelect(Date date) {
                // The birthday row shows the date with dashes, for example 12 May 1990 as
                // "1990-05-12". onPostPerson strips the dashes again before sending.
                String birthdayText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                birthday.setContent(birthdayText);
                onPostPerson();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The sex toggle is set before the presenter exists.
        switchSex(1);
        initTitle();
        initPresenter();
    }

    @OnClick(R.id.act_edit_head)
    public void onHead() {
        helper.showHeadIcon();
    }

    @OnClick(R.id.act_edit_name)
    public void onUserName() {
        helper.showName(userName.getContent());
    }

    @OnClick(R.id.act_edit_sex)
    public void onSex(){
        //屏蔽事件
    }

    @OnClick(R.id.act_edit_sex_male)
    public void onSexMale() {
        switchSex(1);
    }

    @OnClick(R.id.act_edit_sex_female)
    public void onSexFemale() {
        switchSex(0);
    }

    @OnClick(R.id.act_edit_birthday)
    public void onBirthday() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.showTimePicker();
            }
        });
    }

    @OnClick(R.id.act_edit_area)
    public void onArea() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.showAreaPicker();
            }
        });
    }

    @OnClick(R.id.act_edit_introduce)
    public void onIntroduce() {
        helper.showIntroduction(introduce.getContent());
    }

    @OnClick(R.id.act_edit_quit)
    public void onQuit(){
        showQuitDialog();
    }

    @Override
    protected void onResume() {
        // The profile is fetched again on every resume, so the rows show the server copy each time
        // the screen returns to the foreground.
        super.onResume();

        ((EditUserPresenter) presenter).getUserInfo();
    }

    private void initTitle() {
        titleLayoutView.setTitle("编辑资料");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    @Override
    public void getUserInfo(User user) {

        // A null user is treated as a lost login: the stored login is cleared, the login screen
        // opens and this screen closes before any row is touched.
        if(user == null){
            ToastUtils.showToast("请重新登陆");
            UserInfoConfig.quit(this);
            JumpConfig.jumpLogin(this);
            finish();
            return;
        }

        userName.setContent(user.names);
        // The head image path from the user record is appended to the base URL. default_head is
        // used as the placeholder image.
        GlideUtil.loadCircle(this, HttpConfigs.getBaseUrl() + user.headportrait, R.drawable.default_head, headIcon);
        province = user.province;
        city = user.city;
        country = user.area;
        introduce.setContent(user.introduce);
        // The server birthday has no dashes and is turned into the dashed form here, for example
        // "19900512" becomes "1990-05-12".
        birthday.setContent(getFormateDate(user.birthday));
        area.setContent(user.province + " " + user.city + " " + user.area);
        // If the loaded sex differs from mSexFlag, switchSex also posts the profile back.
        switchSex(user.sex);
    }

    @Override
    public void postUserInfo(User user) {
        // Only a null result is reported. A successful save shows nothing.
        if (user == null) {
            ToastUtils.showToast("保存失败");
        }
    }

    private void switchSex(int sex) {
        // Choosing the sex that is already selected does nothing, so it causes no image reload and
        // no post.
        if (mSexFlag == sex) {
            return;
        }
        switch (sex) {
            case 0:
                GlideApp.with(this).load(R.drawable.edit_female_select).into(femaleImg);
                femaleTv.setTextColor(Color.parseColor("#FF6F92"));
                GlideApp.with(this).load(R.drawable.edit_male).into(maleImg);
                maleTv.setTextColor(Color.parseColor("#D8D8D8"));
                break;
            case 1:
                GlideApp.with(this).load(R.drawable.edit_male_select).into(maleImg);
                maleTv.setTextColor(Color.parseColor("#78D2FF"));
                GlideApp.with(this).load(R.drawable.edit_female).into(femaleImg);
                femaleTv.setTextColor(Color.parseColor("#D8D8D8"));
                break;
            // Any value other than 0 or 1 leaves both options' images and colours unchanged, but
            // it is still stored and posted below.
            default:
                break;
        }
        // The flag is updated before onPostPerson, because onPostPerson reads mSexFlag as the
        // value to send.
        mSexFlag = sex;
        onPostPerson();
    }

    /**
     * Sends the full profile on every change rather than only the edited field. The birthday
     * "1990-05-12" is sent as "19900512", and a null area part is sent as "".
     */
    public void onPostPerson() {
        int sexf = mSexFlag;
        String names = userName.getContent();
        String birthday = this.birthday.getContent().replace("-", "");
        String province = this.province == null ? "" : this.province;
        String city = this.city == null ? "" : this.city;
        String area = this.country == null ? "" : this.country;
        String introduce = this.introduce.getContent();

        ((EditUserPresenter) presenter).postUserInfo(names, sexf, birthday, province, city, area, introduce);

    }

    private void initPresenter() {
        // The presenter is created here and attached to this view. onResume and onPostPerson cast
        // it to EditUserPresenter.
        presenter = new EditUserPresenter();
        presenter.attachView(this);
    }

    private String getFormateDate(String birthday) {

        if (StringUtils.isEmpty(birthday)) {
            return "";
        }

        // The birthday must hold at least eight characters in yyyyMMdd order. Shorter non-empty
        // text makes substring throw.
        return birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
    }

    private void showQuitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认要退出当前账号吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears the stored login and posts MessageEvent(0, "all") on the
                // default EventBus for any subscribers. Then this screen closes.
                UserInfoConfig.quit(EditActivity.this);
                EventBus.getDefault().post(new MessageEvent(0,"all"));
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_edit;
    }
}
