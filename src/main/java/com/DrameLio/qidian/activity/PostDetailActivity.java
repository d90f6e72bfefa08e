/*
 * Shows one post followed by its answers in a paged list, and lets the user answer, like, collect,
 * share and report it. initData reads the post id, name and text from the intent, attaches a
 * PostDetailPresenter, asks for the collection state and starts an automatic refresh for page 1.
 * The presenter answers through the IPostDetailView callbacks here. These callbacks fill items, a
 * list shared with PostDetailAdapter: a type 0 entry at index 0 holds the Post, and type 1 entries
 * hold Answers. The fields isLoad, isLoadMore and page coordinate refresh and load-more so that
 * one request runs at a time.
 */
package com.DrameLio.qidian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.PostDetailAdapter;
import com.DrameLio.qidian.adapter.bean.PostDetail;
import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsCollectionRes;
import com.DrameLio.qidian.bean.res.PostDetailRes;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.StaticsConfig;
import com.DrameLio.qidian.config.UmengConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.mvp.presenter.PostDetailPresenter;
import com.DrameLio.qidian.mvp.view.IPostDetailView;
import com.DrameLio.qidian.util.Base64;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.BottomCommentsView;
import com.DrameLio.qidian.view.TitleLayoutView;
import com.DrameLio.qidian.view.popup.ReportPopup;
import com.DrameLio.qidian.view.popup.ReportReasonPopup;
import com.DrameLio.qidian.view.popup.SharePopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详细
 */
public class PostDetailActivity extends BaseActivity implements IPostDetailView{
    @BindView(R.id.act_post_detail_title)
    TitleLayoutView titleLayoutView;
    @BindView(R.id.act_post_detail_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.act_post_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.act_post_detail_bottom_comment)
    BottomCommentsView bottomCommentsView;

    SharePopup sharePopup;

    private PostDetailAdapter adapter;
    /**
     * These defaults are replaced in getBundle, where getStringExtra yields null for an extra that
     * is absent.
     */
    private String postId = "";
    private String postName = "";
    private String postText = "";

    private List<PostDetail> items = new ArrayList<>();

    /**
     * True until the first page has been shown; the first reply switches pull-to-refresh off,
     * leaving load-more as the way to fetch further pages.
     */
    private boolean isFirst = true;
    /**
     * Next page to request. getImgList resets it to 1, and every successful reply adds one. For
     * example, a refresh asks for page 1 and leaves 2, and the first load-more asks for page 2 and
     * leaves 3.
     */
    private int page = 1;
    /**
     * Tells the shared reply callbacks whether to append and finish load-more, or to rebuild and
     * finish refresh.
     */
    private boolean isLoadMore = false;
    /**
     * True while a request is in flight; getImgList and loadMore do nothing while it is set, and
     * both the success and the failure callback clear it.
     */
    private boolean isLoad = false;

    /**
     * Counts shown on the bottom bar; the first page fills them, and they are then adjusted
     * locally after answering or liking.
     */
    private int answernum = 0;
    private int upnum = 0;
    private int up = 0;
    /**
     * 0 means not collected and 1 collected; onCollection picks between collecting and cancelling
     * from this value.
     */
    private int isCollection = 0;
    /**
     * Set from the first page's post; shareContent reads its photo list, so sharing depends on a
     * reply having arrived.
     */
    private Post post = null;

    @Override
    protected void init() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getBundle runs first because every later request uses postId, and initPresenter must
        // come before getCollection and initRefreshLayout, which both call the presenter.
        getBundle();
        initPresenter();
        initTitle();
        getCollection();
        initBottomView();
        initRefreshLayout();
        initRecyclerView();
        UmengConfig.OnLookPost(postId);
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void getPostDetail(PostDetailRes list) {
        // After the first result, pull-to-refresh is turned off for the rest of the screen's life.
        if (isFirst){
            refreshLayout.setEnableRefresh(false);
        }
        // Load-more appends this page's answers after the existing items; the post header is built
        // here just when no page has been shown yet.
        if (isLoadMore){
            if (isFirst){
                getPostDetailInfo(list);
                getPostComment(list);
                isFirst = false;
            }else{
                getPostComment(list);
            }
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }else{
            // Refresh empties items and rebuilds them with the post header at index 0, followed by
            // this page's answers.
            items.clear();
            isFirst = true;
            if (isFirst){
                getPostDetailInfo(list);
                getPostComment(list);
                isFirst = false;
            }else{
                getPostComment(list);
            }
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
        // The guard is cleared and page advanced just on success, so a failed load-more asks for
        // the same page again.
        isLoad = false;
        page ++;
    }

    @Override
    public void getPostDetailFail(String message) {
        // Ends whichever spinner started the request, so the layout leaves its loading state even
        // when nothing arrived.
        if (isLoadMore){
            refreshLayout.finishLoadmore();
        }else{
            refreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void concernSuccess(int uid) {

    }

    @Override
    public void concernFail() {

    }

    @Override
    public void answerSuccess(Answer answer) {
        // The new answer is appended at the end of items, and the raised count goes to the bar and
        // to StateEvent.sendCommentCount with postId.
        answernum ++;
        bottomCommentsView.setCommentNum(""+answernum);
        PostDetail item = new PostDetail();
        item.type = 1;
        item.obj = answer;
        items.add(item);

        adapter.notifyDataSetChanged();
        StateEvent.sendCommentCount(postId, answernum);
    }

    @Override
    public void answerFail(String message) {
    }

    @Override
    public void onLikeAnswer() {
    }

    @Override
    public void onLikeAnswerFail() {
        ToastUtils.showToast("网络异常");
    }

    @Override
    public void likeOrNoSuccess(int type) {
        // The type argument is unused and the local state is flipped: up 0 with upnum 4 becomes up
        // 1 with upnum 5, and a second success returns it to 0 and 4.
        if (up == 0){
            up = 1;
            upnum ++;
        }else{
            up = 0;
            upnum --;
        }
        bottomCommentsView.swichLike(up);
        bottomCommentsView.setLikeNum(""+upnum);
        StateEvent.sendLikeState(postId, up, upnum);
    }

    @Override
    public void likeOrNoFail() {
    }

    @Override
    public void isCollection(IsCollectionRes res) {
        // A reply changes the bar only when state is true and code is 1; any other reply is
        // ignored.
        if (res.state && res.code == 1){
            isCollection = res.collection;
            bottomCommentsView.setCollection(res.collection);
        }
    }

    @Override
    public void isCollectionFail() {
    }

    @Override
    public void collection(HttpRes res) {
        // The field changes only after a confirmed reply, so until then onCollection keeps sending
        // a collect request.
        if (res.state && res.code == 1){
            isCollection = 1;
            bottomCommentsView.setCollection(isCollection);
        }
    }

    @Override
    public void collectionFail() {
        ToastUtils.showToast("网络异常");
    }

    @Override
    public void cancleCollection(HttpRes res) {
        if (res.state && res.code == 1){
            isCollection = 0;
            bottomCommentsView.setCollection(isCollection);
        }
    }

    @Override
    public void cancleCollectionFail() {
        ToastUtils.showToast("网络异常");
    }

    @Override
    public void onReportSuccess(HttpRes res) {
        ToastUtils.showToast(res.message);
    }

    @Override
    public void onReportFail() {
        ToastUtils.showToast("网络异常");
    }

    private void initTitle(){
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        titleLayoutView.setRight1Img(R.drawable.select_more);
        titleLayoutView.setOnRight1ImgClickListener(new TitleLayoutView.OnRight1ImgClickListener() {
            @Override
            public void onRight1Click() {
                showSharePopup();
            }
        });
    }

    /**
     * The result arrives later in isCollection or isCollectionFail.
     */
    private void getCollection(){
        ((PostDetailPresenter)presenter).isCollection(postId);
    }

    private void initBottomView(){
        bottomCommentsView.setOnBottomEditListener(new BottomCommentsView.setOnBottomEditListener() {
            // Text entered in the bottom bar is posted as an answer to this post, and success
            // comes back through answerSuccess.
            @Override
            public void getInfo(String s) {
                ((PostDetailPresenter)presenter).commentPost(postId, s);
            }

            @Override
            public void onClickLike() {
                // Liking requires a login; without one the login screen opens and nothing is sent.
                // Integer.valueOf throws NumberFormatException unless postId is decimal integer
                // text.
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(PostDetailActivity.this);
                    return;
                }
                if (up == 0) ((PostDetailPresenter)presenter).likePost(Integer.valueOf(postId));
                else ((PostDetailPresenter)presenter).dislikePost(Integer.valueOf(postId));
            }

            @Override
            public void onCollection() {
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(PostDetailActivity.this);
                    return;
                }

                // A value other than 0 or 1 sends no request.
                if (isCollection == 0){
                    ((PostDetailPresenter) presenter).collection(postId);
                }else if (isCollection == 1){
                    ((PostDetailPresenter) presenter).cancelCollection(postId);
                }
            }

            @Override
            public void onClickComment() {

            }
        });
    }

    private void getBundle(){
        Intent intent = getIntent();
        postId = intent.getStringExtra("post_id");

        postName = intent.getStringExtra("post_name");
        postText = intent.getStringExtra("post_text");

        StaticsConfig.readPost(postId);
    }

    private void initPresenter(){
        presenter = new PostDetailPresenter();
        presenter.attachView(this);
    }

    private void getPostDetailInfo(PostDetailRes list){
        PostDetail item = new PostDetail();
        // Only the first element of list.post and list.type is used, and both lists must be
        // non-empty, or get(0) throws.
        Post post = list.post.get(0);
        // The name and text passed in the intent replace these two fields of the post.
        post.ubase64 = postName;
        post.abase64 = postText;
        this.post = post;
        item.type = 0;
        item.channel = list.type.get(0);
        item.obj = post;
        item.isFollow = new Integer(list.isfollow) == null ? 0 : list.isfollow;
        // Inserted at index 0 so that the post stays above any answers already in items.
        items.add(0, item);

        // Seeds the local like state and counters that later callbacks adjust.
        up = post.up;
        answernum = list.answernum;
        upnum = list.upnum;

        bottomCommentsView.setCommentNum(""+answernum);
        bottomCommentsView.setLikeNum(""+upnum);
        bottomCommentsView.swichLike(up);
    }

    private void getPostComment(PostDetailRes list){
        for (Answer answer : list.answer){
            PostDetail commentItem = new PostDetail();
            commentItem.type = 1;
            commentItem.obj = answer;
            items.add(commentItem);
        }
        // Load-more stays enabled just while pages return answers; a page with no answers turns it
        // off, so no further pages are requested.
        if (list.answer.size() > 0){
            refreshLayout.setEnableLoadmore(true);
        }else{
            refreshLayout.setEnableLoadmore(false);
        }
    }

    private void initRefreshLayout(){
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getImgList();
            }
        });
        // autoRefresh fires the refresh listener, so the first page request also passes through
        // getImgList and its guard.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new PostDetailAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnPostDetailAdapterListener(new PostDetailAdapter.OnPostDetailAdapterListener() {
            @Override
            public void onConcern(Post post, int type) {
                // Type 0 calls unconcernPeople and type 1 calls concernPeople with the post's aid
                // and uid; any other value does nothing.
                switch (type){
                    case 0:
                        ((PostDetailPresenter) presenter).unconcernPeople(post.aid, ""+post.uid);
                        break;
                    case 1:
                        ((PostDetailPresenter) presenter).concernPeople(post.aid, ""+post.uid);
                        break;
                }
            }

            @Override
            public void onAnswerLike(Answer answer, int type) {
                // Type 0 calls disLikeAnswer and type 1 calls likeAnswer for the answer's aid; any
                // other value is ignored.
                switch (type){
                    case 0:
                        ((PostDetailPresenter) presenter).disLikeAnswer(answer.aid);
                        break;
                    case 1:
                        ((PostDetailPresenter) presenter).likeAnswer(answer.aid);
                        break;
                }
            }
        });
    }

    private void getImgList(){
        // Ignored while a request runs; otherwise it switches to refresh mode and restarts from
        // page 1.
        if (!isLoad){
            isLoadMore = false;
            isLoad = true;
            page = 1;
            ((PostDetailPresenter) presenter).getPostDetail(postId, page);
        }
    }

    private void loadMore(){
        // Unlike refresh, page is not touched; the request uses the value left by the last
        // successful reply.
        if (!isLoad){
            isLoad = true;
            isLoadMore = true;
            ((PostDetailPresenter) presenter).getPostDetail(postId, page);
        }
    }

    private void showSharePopup(){
        sharePopup = SharePopup.instance(1);
        sharePopup.show(getSupportFragmentManager(), "share");
        // The listener is set after show; its callbacks run later, when a button in the popup is
        // tapped.
        sharePopup.setSharePopupListener(new SharePopup.SharePopupListener() {
            @Override
            public void onClickReport() {
                showReportPopup();
            }
            @Override
            public boolean onClickShare() {
                return shareContent();
            }
        });
    }

    private boolean shareContent(){
        String url = "http://share.example/qidian/share.html?id="+postId;
        // The title is the decoded post text, or empty when StringUtils.isEmpty reports postText
        // as empty.
        String title = StringUtils.isEmpty(postText) ? "" : Base64.decode(postText);
        // Uses the first photo from the post's JSON photo list when there is one, otherwise (also
        // before the post has arrived) a fixed default image.
        String img = post != null && getList(post.photo).size() > 0 ? getList(post.photo).get(0) : "http://share.example/theme/qidian/default/static/image/qidianshearlogo.png";

        sharePopup.setData(img, title, "七点--让生活有趣起来。", url);
        return true;
    }

    private void showReportPopup(){
        ReportPopup reportPopup = ReportPopup.instance(1);
        reportPopup.show(getSupportFragmentManager(), "report");
        reportPopup.setReportPopupListener(new ReportPopup.ReportPopupListener() {
            // Other opens a free-text reason popup, while ensure sends the chosen type; both reach
            // reportPost with postId, and onReportSuccess shows the server's message.
            @Override
            public void onClickOther() {
                showReportReason();
            }

            @Override
            public void onClickEnsure(String type) {
                ((PostDetailPresenter)presenter).reportPost(postId, type);
            }
        });
    }

    private void showReportReason(){
        ReportReasonPopup reportReasonPopup = new ReportReasonPopup();
        reportReasonPopup.show(getSupportFragmentManager(), "reportreason");
        reportReasonPopup.setReportReasonPopupListener(new ReportReasonPopup.ReportReasonPopupListener() {
            @Override
            public void onSubmit(String reason) {
                ((PostDetailPresenter)presenter).reportPost(postId, reason);
            }
        });
    }


    private List<String> getList(String str){
        // Empty input gives an empty list so that callers can call size() directly. Otherwise Gson
        // parses a JSON array of strings; for example, ["a.jpg","b.jpg"] yields two entries.
        if (StringUtils.isEmpty(str))
            return new ArrayList<>();
        Gson gson = new Gson();
        return gson.fromJson(str, new TypeToken<List<String>>(){}.getType());
    }


}
