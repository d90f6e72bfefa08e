/*
 * A bottom popup for editing a name. getLayoutView reads the starting text, rule, hint and maximum
 * length from the arguments Bundle. initView fills the views with them, focuses the field and
 * enforces the length limit. The finish button hands the text to the listener and closes. The
 * listener type is EditPopup.OnEditPopupListener, the same one that EditPopup takes.
 */
package com.DrameLio.qidian.view.popup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.util.ToastUtils;

public class EditNamePopup extends BaseBottomPopup {


    EditPopup.OnEditPopupListener listener;
    private EditText editText;
    private TextView ruleTv;
    private TextView finishTv;
    private TextView totalTv;
    /**
     * The maximum text length, read from max_count. Bundle.getInt gives 0 when the key is missing,
     * and then every typed character is trimmed away.
     */
    private int totalCount = 0;
    private String content = null;
    private String contentRule = null;
    private String contentHint = null;


    public interface OnEditPopupListener {

        void getEditTextMsg(String editText);

    }

    @Override
    public View getLayoutView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_edit_name_view, null);
        // The popup must be created with an arguments Bundle, because it is read without a null
        // check. The values are only stored here and are applied to the views in initView.
        Bundle bundle = getArguments();
        totalCount = bundle.getInt("max_count");
        content = bundle.getString("content");
        contentRule = bundle.getString("content_rule");
        contentHint = bundle.getString("content_hint");
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        ruleTv = view.findViewById(R.id.popup_edit_name_rule);
        finishTv = view.findViewById(R.id.popup_edit_name_finish);
        editText = view.findViewById(R.id.popup_edit_name_edit);
        totalTv = view.findViewById(R.id.popup_edit_name_total_count);
        ruleTv.setText(contentRule);
        editText.setText(content);
        editText.setHint(contentHint);
        totalTv.setText("" + totalCount);
        // Puts the cursor after the initial text, or at position 0 when content is null.
        editText.setSelection(content == null ? 0 : content.length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with totalCount 10 and a paste that makes 13 characters, a toast shows
                // and the characters at indexes 10 to 12 are deleted. The delete fires this
                // callback again, but the length is now 10, so the check fails and the callback
                // stops.
                if (editable.length() > totalCount) {
                    ToastUtils.showToast("只允许输入" + totalCount + "个字符!");
                    editable.delete(totalCount, editable.length());
                }
            }
        });
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the text as it stands, already trimmed to totalCount, then dismisses
                // whether or not a listener is set.
                if (listener != null)
                    listener.getEditTextMsg(editText.getText().toString());
                dismiss();
            }
        });


    }

    @Override
    public void initListener() {

    }


    public void setOnEditPopupListener(EditPopup.OnEditPopupListener listener){
        this.listener = listener;
    }
}
