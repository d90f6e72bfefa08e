/*
 * Bottom popup where the user types a free-text report reason. Submit passes the typed text to the
 * ReportReasonPopupListener and closes the popup, or shows a toast and stays open when the text is
 * empty. The close button just dismisses the popup.
 */
package com.DrameLio.qidian.view.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;

/**
 * 举报原因填写
 */
public class ReportReasonPopup extends BaseBottomPopup {

    @BindView(R.id.popup_report_reason_close)
    ImageView close;//关闭
    @BindView(R.id.popup_report_reason_edit)
    EditText editText;//内容
    @BindView(R.id.popup_report_reason_submit)
    ImageView submit;//提交

    ReportReasonPopupListener listener;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.popup_report_reason, null);
        ButterKnife.bind(this, view);
        // initEdit must follow the bind call, because it uses editText, which is null before
        // binding.
        initEdit();
        return view;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.popup_report_reason_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.popup_report_reason_submit)
    public void onClickSubmit() {
        // Empty text stops here with a toast, so onSubmit is never handed an empty string.
        if (StringUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToast("请填写举报原因");
            return;
        }

        if (listener != null) {
            listener.onSubmit(editText.getText().toString());
        }
        // dismiss runs whether or not a listener is set.
        dismiss();

    }

    private void initEdit() {
        // The edit text starts out non-clickable and becomes clickable after the first non-empty
        // change. The watcher never sets it back to false, so clearing the text leaves it
        // clickable.
        editText.setClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    editText.setClickable(true);
                }
            }
        });
    }

    public void setReportReasonPopupListener(ReportReasonPopupListener listener) {
        this.listener = listener;
    }

    public interface ReportReasonPopupListener {
        void onSubmit(String content);
    }
}
