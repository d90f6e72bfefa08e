/*
 * Shows a bottom popup with two rows, add to blacklist and report, and forwards a tap on either
 * row to the registered listener before closing. Views and click handling are set up by hand in
 * getLayoutView, and this popup serves as the shared click listener for both rows.
 */
package com.DrameLio.qidian.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.DrameLio.qidian.R;

public class AddBlacklistPopup extends BaseBottomPopup implements View.OnClickListener {

    LinearLayout addBlacklist;
    LinearLayout report;
    AddBlacklistPopupListener listener;

    public interface AddBlacklistPopupListener {
        void onAddBlacklist();

        void onReport();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_add_blacklist, null);
        addBlacklist = view.findViewById(R.id.add_to_blacklist);
        addBlacklist.setOnClickListener(this);
        report = view.findViewById(R.id.report_person);
        report.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
    }

    /**
     * Every click ends in dismiss, including one from an id that matches no case. With no listener
     * set, a tap just closes the popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_to_blacklist:
                if (listener != null)
                    listener.onAddBlacklist();
                break;
            case R.id.report_person:
                if (listener != null)
                    listener.onReport();
                break;
        }
        dismiss();
    }

    public void setAddBlacklistPopupListener(AddBlacklistPopupListener listener) {
        this.listener = listener;
    }
}
