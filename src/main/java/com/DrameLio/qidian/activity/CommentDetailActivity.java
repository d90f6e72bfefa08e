/*
 * Shows one answer and its replies in a paged list and lets the user post a reply to the answer or
 * to one of its replies. The answer comes from the intent's "answer" extra and always sits at
 * index 0 of items as a type 0 row, with the replies after it as type 1 rows. Refresh and
 * load-more ask the presenter for the comments of answer.aid, guarded by isLoad and paged by page.
 * The send action on the edit box posts the reply, and answerId and toUser, set when a reply row
 * is tapped, steer that reply.
 */
package com.DrameLio.qidian.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.CommentDetailAdapter;
import com.DrameLio.qidian.adapter.bean.CommentDetail;
import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.AnswerRes;
import com.DrameLio.qidian.mvp.presenter.CommentListPresenter;
import com.DrameLio.qidian.mvp.view.ICommetListView;
import com.DrameLio.qidian.util.KeyBoardUtil;
import com.DrameLio.qidian.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements ICommetListView {
    @BindView(R.id.act_comment_detail_title_back)
    ImageView back;
    @BindView(R.id.act_comment_detail_title_tv)
    TextView titleTv;
    @BindView(R.id.act_comment_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.act_comment_detail_edit)
    EditText editText;
    @BindView(R.id.act_comment_detail_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows for the adapter: index 0 holds the answer itself, and later entries hold its replies.
     */
    List<CommentDetail> items = new ArrayList<>();
    CommentDetailAdapter adapter;
    /**
     * The answer from the intent. Its aid pages the comment list and its count feeds the title.
     */
    private Answer answer = null;
    private int page = 1;
    private boolean isLoadMore = false;
    private boolean isLoad = false;
    /**
     * Id of the reply being answered, or 0 to answer the main answer. commentOther sets it.
     */
    public int answerId = 0;
    /**
     * Target user for the next posted reply; answerSuccess stores it on that reply and then clears
     * it.
     */
    public User toUser;

    @Override
    protected void init() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // initTitle shows a zero count, which getBundle replaces right away. getBundle must run
        // before setAnswer and the refresh setup, because both read answer.
        initTitle();
        getBundle();
        setAnswer();
        initPresenter();
        initEditView();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void getAnswers(List<Answer> answerList) {
        // A load-more appends replies only. A refresh clears items, puts the answer row back at
        // index 0, then adds the first page.
        if (isLoadMore){
            addAllSubAnswer(answerList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }else {
            items.clear();
            setAnswer();
            addAllSubAnswer(answerList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
        isLoad = false;
        // page advances only on success. For example, a refresh loads page 1 and leaves page 2 for
        // the next load-more; on failure it stays.
        page++;
    }

    @Override
    public void getAnswersFail(String err) {
        ToastUtils.showToast(err);
        if (isLoadMore){
            refreshLayout.finishLoadmore();
        }else {
            refreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void onLikeAnswer() {

    }

    @Override
    public void onLikeAnswerFail() {

    }

    /**
     * The new reply gets the returned user as author and the pending toUser as target, and it is
     * appended as a type 1 row.
     */
    @Override
    public void answerSuccess(AnswerRes answerRes) {
        Answer answer = answerRes.data;
        answer.answeruser = answerRes.user;
        answer.touser = toUser;
        toUser = null;
        CommentDetail detail = new CommentDetail();
        detail.type = 1;
        detail.answer = answer;
        items.add(detail);
        adapter.notifyDataSetChanged();
        // The pre-increment stores the new count in answer itself, so a count of 3 shows as 4 and
        // later replies count on from there.
        titleTv.setText((++this.answer.count) + "条回复");
        editText.setText("");
    }

    @Override
    public void answerFail(String err) {
        ToastUtils.showToast(err);
    }

    @OnClick(R.id.act_comment_detail_title_back)
    public void onCliclBack(){
        finish();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    private void getBundle(){
        // Expects the starter to have put an Answer under "answer".
        answer = (Answer) getIntent().getSerializableExtra("answer");
        titleTv.setText(answer.count + "条回复");
    }

    private void initPresenter(){
        presenter = new CommentListPresenter();
        presenter.attachView(this);
    }

    private void initTitle(){
        titleTv.setText("0" + "条回复");
    }

    private void initEditView(){
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the send action posts the reply, to the reply chosen in commentOther or else
                // to the answer; the text is cleared once the reply is taken. Every editor action resets
                // answerId and closes the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    ((CommentListPresenter)presenter).answerComment((answerId != 0 ? answerId : answer.aid) + "", answer.tie_id + "", editText.getText().toString());
                }
                answerId = 0;
                KeyBoardUtil.closeKeyBoard(CommentDetailActivity.this);
                // Returning false reports the action as not consumed.
                return false;
            }
        });
    }

    /**
     * Inserts at index 0 so the answer row stays first even if replies were added before it.
     */
    private void setAnswer(){
        CommentDetail detail = new CommentDetail();
        detail.type = 0;
        detail.answer = answer;
        items.add(0, detail);
    }

    private void addAllSubAnswer(List<Answer> answerList){
        for (Answer a:answerList){
            CommentDetail detail = new CommentDetail();
            detail.type = 1;
            detail.answer = a;
            items.add(detail);
        }
    }

    private void initRefreshLayout(){
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRefresh();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new CommentDetailAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnAnswerListener(new CommentDetailAdapter.OnAnswerListener() {
            @Override
            public void answerComment(int answerId, User toUser) {
                // commentOther points the next reply at answerId and opens the keyboard. toUser is
                // kept for answerSuccess to attach.
                commentOther(answerId);
                CommentDetailActivity.this.toUser = toUser;
            }

            @Override
            public void onAnswerLike(Answer answer, int up) {
                // An up of 0 asks for an unlike and 1 for a like; any other value sends nothing.
                switch (up){
                    case 0:
                        ((CommentListPresenter)presenter).disLikeAnswer(answer.aid);
                        break;
                    case 1:
                        ((CommentListPresenter)presenter).likeAnswer(answer.aid);
                        break;
                }
            }
        });
    }

    /**
     * Focusability is enabled first so requestFocus can take effect, and then the soft keyboard is
     * shown for the edit box.
     */
    private void commentOther(int answerId){
        this.answerId = answerId;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * Refresh restarts at page 1 for answer.aid and is skipped while a request is running.
     */
    private void getRefresh(){
        if (!isLoad){
            isLoadMore = false;
            isLoad = true;
            page = 1;
            ((CommentListPresenter)presenter).getCommentsList(answer.aid + "", page);
        }
    }

    /**
     * Load-more asks for the current page and marks the result for appending.
     */
    private void getLoadMore(){
        if (!isLoad){
            isLoad = true;
            isLoadMore = true;
            ((CommentListPresenter)presenter).getCommentsList(answer.aid + "", page);
        }
    }
}
