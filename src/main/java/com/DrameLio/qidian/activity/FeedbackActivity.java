/*
 * A feedback form that collects a text message, an optional phone number and any number of picked
 * images, then submits them through FeedBackPresenter. Tapping the picker's add cell asks for
 * storage permission. On success the system content picker opens, and each returned image URI is
 * added to the ImagePicker. Commit checks the text and phone before sending. The presenter reports
 * back through feedBackSuccess, which closes the screen, or feedBackFail.
 */
package com.DrameLio.qidian.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.presenter.FeedBackPresenter;
import com.DrameLio.qidian.mvp.view.IFeedBackView;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.util.VerifyUtils;
import com.DrameLio.qidian.view.ImagePicker;
import com.DrameLio.qidian.view.popup.LoadingPopup;

public class FeedbackActivity extends BaseActivity implements IFeedBackView {

    LoadingPopup loadingPopup;

    @BindView(R.id.act_feedback_header)
    LinearLayout header;

    @BindView(R.id.act_feedback_back)
    ImageView back;

    @BindView(R.id.act_feedback_commit)
    TextView commit;

    @BindView(R.id.act_feedback_img_picker)
    ImagePicker imagePicker;

    @BindView(R.id.act_feedback_info)
    EditText info;

    @BindView(R.id.act_feedback_phone)
    EditText phone;

    @BindView(R.id.act_feedback_phone_container)
    LinearLayout cotainer;

    /**
     * Request code for the image pick. onActivityResult accepts a result only when this code
     * matches.
     */
    public static final int SELECT_PHOTO = 0x2;


    @Override
    protected void init() {
        imagePicker.setAddImgListener(new ImagePicker.OnAddImgListener() {
            @Override
            public void onClickAdd() {
                // BaseActivity reports the outcome of this request through
                // requestPermissionSuccess or requestPermissionFail.
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initPresenter();

    }

    @Override
    protected void requestPermissionSuccess() {
        // The image picker opens only after the permission is granted.
        getCameraPic();
    }

    @Override
    protected void requestPermissionFail() {
        ToastUtils.showToast("请打开访问相机权限");
    }

    @Override
    public void feedBackSuccess(HttpRes res) {
        ToastUtils.showToast("已提交");
        // The screen closes only after a successful submit, so a failed submit keeps the typed
        // text.
        finish();
    }

    @Override
    public void feedBackFail() {
        ToastUtils.showToast("提交失败");
    }

    @OnClick(R.id.act_feedback_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.act_feedback_commit)
    public void onCommit() {
        feedBack();
    }

    /**
     * The message is required. The phone may be left empty, but typed text must pass
     * VerifyUtils.phoneVerify. The image paths are read from the picker at the moment of
     * submitting.
     */
    private void feedBack() {

        String info = this.info.getText().toString();
        String phone = this.phone.getText().toString();

        if (StringUtils.isEmpty(info)) {
            ToastUtils.showToast("请先填写反馈信息");
            return;
        }

        if (!StringUtils.isEmpty(phone)) {

            if (!VerifyUtils.phoneVerify(phone)) {
                ToastUtils.showToast("请正确填写手机号");
                return;
            }

        }

        ((FeedBackPresenter) presenter).feedBack(phone, info, imagePicker.getImgPaths());



    }

    private void initPresenter(){
        presenter = new FeedBackPresenter();
        presenter.attachView(this);
    }

    private void getCameraPic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or any other request code, adds nothing to the picker.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            imagePicker.addItemImg(data.getData());
        }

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
        return R.layout.activity_feedback;
    }
}
