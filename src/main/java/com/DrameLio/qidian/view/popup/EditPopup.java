/*
 * A bottom popup for editing free text. getLayoutView takes the initial content, rule text, hint
 * and maximum length from the arguments Bundle. initView shows them, puts focus and the cursor in
 * the field and caps its length. Tapping finish passes the text to OnEditPopupListener before
 * dismissing. EditNamePopup uses this same listener interface.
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

public class EditPopup extends BaseBottomPopup {


    OnEditPopupListener listener;
    private EditText editText;
    private TextView ruleTv;
    private TextView finishTv;
    private TextView totalTv;
    /**
     * The length cap, read from max_count. It is 0 when the key is absent, since Bundle.getInt
     * returns 0 in that case.
     */
    private int totalCount = 0;
    private String content = null;
    private String contentRule = null;
    private String contentHint = null;


    /**
     * Receives the finished text, once per tap on finish.
     */
    public interface OnEditPopupListener {

        void getEditTextMsg(String editText);

    }

    @Override
    public View getLayoutView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_edit_view, null);
        // Requires the arguments to be set, because getArguments is used without a null check. The
        // values wait in fields until initView applies them.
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
        ruleTv = view.findViewById(R.id.popup_edit_rule);
        finishTv = view.findViewById(R.id.popup_edit_finish);
        editText = view.findViewById(R.id.popup_edit_edit);
        totalTv = view.findViewById(R.id.popup_edit_total_count);
        ruleTv.setText(contentRule);
        editText.setText(content);
        editText.setHint(contentHint);
        totalTv.setText("" + totalCount);
        // Moves the cursor to the end of the preset text, or to 0 when there is none.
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
                // Deleting from totalCount to the end keeps the first totalCount characters. With
                // a cap of 5 and the text abcdefg, fg is removed. The deletion re-enters this
                // method with length 5, which no longer exceeds the cap.
                if (editable.length() > totalCount) {
                    ToastUtils.showToast("只允许输入" + totalCount + "个字符!");
                    editable.delete(totalCount, editable.length());
                }
            }
        });
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a null listener, finish only dismisses.
                if (listener != null)
                    listener.getEditTextMsg(editText.getText().toString());
                dismiss();
            }
        });


    }

    @Override
    public void initListener() {

    }


    public void setOnEditPopupListener(OnEditPopupListener listener){
        this.listener = listener;
    }
}
