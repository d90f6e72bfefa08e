/*
 * Runs the search screen: one container shows one of three fragments, chosen by index (0 the start
 * page, 1 a live list for the typed text, 2 results). Text edits move between 0 and 1. The search
 * icon, the keyboard search key and callbacks from the two fragments move to 2 and record the term
 * with HistoryConfig. currentIndex is the shared state that stops a switch to the page already
 * showing from rebuilding it.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.HistoryConfig;
import com.DrameLio.qidian.fragment.SearchListFragment;
import com.DrameLio.qidian.fragment.SearchMainFragment;
import com.DrameLio.qidian.fragment.SearchResultFragmentV2;
import com.DrameLio.qidian.msg.UpdateMsg;
import com.DrameLio.qidian.util.KeyBoardUtil;
import com.DrameLio.qidian.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements SearchMainFragment.SearchMainListener,
        SearchListFragment.SearchListListener{

    /**
     * Index of the fragment now in the container. It starts at 0 because initFristFragment puts
     * fragment "0" there, so the first empty-text switchFragment(0,0) changes nothing.
     */
    private int currentIndex = 0;

    /**
     * Hint from the launching intent. It is also the fallback search term for page 2 when the box
     * is empty.
     */
    private String hintText = "";

    private FragmentManager mFragmentManager;

    @BindView(R.id.act_search_editview)
    EditText editText;
    @BindView(R.id.act_search_img_search)
    ImageView search;
    @BindView(R.id.act_search_back)
    ImageView imageView;
    @BindView(R.id.act_search_container)
    FrameLayout container;

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getBundle must run before initEditText, which reads hintText. getFragments must run
        // before initFristFragment, which uses mFragmentManager.
        getBundle();
        getFragments();
        initFristFragment();
        initEditText();
    }

    @OnClick(R.id.act_search_img_search)
    public void onClickSearch(){
        // Goes through switchFragment, so a tap while results are already showing (currentIndex 2)
        // does nothing.
        switchFragment(2,0);
    }

    @OnClick(R.id.act_search_back)
    public void onClickBack(){
        finish();
    }

    @Override
    public void sendText(String text) {
        //存入本地
        HistoryConfig.addItemHistory(SearchActivity.this,text);

        // Setting the text fires afterTextChanged first. For non-empty text that posts the update
        // and moves to page 1, so the switchFragment(2,0) below finds currentIndex 1 and builds
        // the results page from this text.
        editText.setText(text);
        editText.setSelection(text.length());

        switchFragment(2,0);
    }

    @Override
    public void sendListItem(int type, String text) {
        //存入本地
        HistoryConfig.addItemHistory(SearchActivity.this,text);

        editText.setText(text);
        editText.setSelection(text.length());
        // Unlike sendText, this path also clears focus and closes the keyboard before showing
        // results.
        editText.clearFocus();
        //隐藏输入法
        KeyBoardUtil.closeKeyBoard(this);

        switchFragment(2,type);

    }

    private void getBundle(){
        // getStringExtra gives null when the intent has no "hintText" extra, and that null
        // replaces the "" default.
        hintText = getIntent().getStringExtra("hintText");
    }

    private void initEditText(){
        if (!StringUtils.isEmpty(hintText)){
            //设置hint文本
            SpannableString spannableString = new SpannableString(hintText);
            editText.setHint(spannableString);
        }
        //焦点处理
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                //隐藏hint文本
                editText.setHint(null);
            }
        });
        //键盘搜索键处理
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action stores the term and opens results. Any other action still
                // reaches the keyboard close below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //存入本地
                    HistoryConfig.addItemHistory(SearchActivity.this,editText.getText().toString());
                    switchFragment(2,0);
                }
                //隐藏输入法
                KeyBoardUtil.closeKeyBoard(SearchActivity.this);
                // Returning false leaves the action unconsumed, so the platform's default handling
                // still runs.
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to the start page.
                if (s.length() == 0){
                    switchFragment(0,0);
                }
                // Each non-empty change posts first. When page 1 is already showing,
                // switchFragment returns early, so the UpdateMsg is all this class sends that list
                // for the new text. A fresh list gets its text through
                // SearchListFragment.instance. Example: typing "a" then "b" builds the list for
                // "a", then posts "ab" and leaves the list in place.
                if (s.length() > 0){
                    //发送搜索文本更新消息
                    postInfo();
                    switchFragment(1,0);
                }
            }
        });
    }

    private void getFragments(){
        mFragmentManager = getSupportFragmentManager();
    }

    private void initFristFragment(){
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Tag "0" matches the tags switchFragment uses ("0", "1", "2"). commitAllowingStateLoss
        // lets this go through even after the activity state has been saved, where commit would
        // throw.
        transaction.replace(R.id.act_search_container,new SearchMainFragment(),"0");
        transaction.commitAllowingStateLoss();
    }


    private void switchFragment(int index,int type){
        // A request for the page already shown is dropped, whatever the current text is.
        if (currentIndex == index){
            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index){
            case 0:
                // Each case creates a new fragment, and replace removes the one shown without a
                // back stack entry, so no page keeps its state across switches.
                transaction.replace(R.id.act_search_container,new SearchMainFragment(),""+index);
                break;
            case 1:
                // The list is built from the box's text at the moment of the switch.
                transaction.replace(R.id.act_search_container,SearchListFragment.instance(editText.getText().toString()),""+index);
                break;
            case 2:
                String sendInfo = "";
                // Typed text comes first, then a non-empty hint (also once focus has hidden it),
                // otherwise "".
                if (!StringUtils.isEmpty(editText.getText().toString())){
                    sendInfo = editText.getText().toString();
                }else if (!StringUtils.isEmpty(hintText)){
                    sendInfo = hintText;
                }
                transaction.replace(R.id.act_search_container,SearchResultFragmentV2.instance(sendInfo),""+index);

                break;
        }

        // commit only schedules the replace for a later main-thread pass, while currentIndex
        // changes at once, so the guard above sees the new page immediately.
        transaction.commit();
        currentIndex = index;
    }

    private void postInfo(){
        // Sent on EventBus's default instance with 0 and the full current text, not just the
        // changed part.
        EventBus.getDefault().post(new UpdateMsg(0,editText.getText().toString()));
    }

}
