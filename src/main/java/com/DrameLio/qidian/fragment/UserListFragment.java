/*
 * Shows a paged list of users in a pull-to-refresh RecyclerView and lets each row follow or
 * unfollow its user. The page type and request parameter come from the arguments Bundle set by
 * instance(). initData reads them, attaches the presenter, registers the refresh and load-more
 * listeners, fires the first request, and then builds the adapter over the shared users list. The
 * presenter replies through getUsersSuccess or getUsersFail, which replace or append rows
 * depending on isLoadMore, advance page and clear the isLoad guard. Follow toggles go out through
 * the presenter and come back in concernSuccess, which flips the matching row in place.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.UserListAdapter;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.mvp.presenter.UserListPresenter;
import com.DrameLio.qidian.mvp.view.IUserListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包括：关注的人，我的粉丝，搜索用户三种列表
 */
public class UserListFragment extends BaseFragment implements IUserListView{

    @BindView(R.id.act_fragment_user_list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.act_fragment_user_list_recycler)
    RecyclerView recyclerView;

    private static final String PAGE_TYPE = "page_type";
    private static final String PAGE_PARAMS = "page_params";
    /**
     * Selects the presenter call that getUserDatas makes; getUserDatas matches 0, 1 and 4, and 0
     * is also the default when the Bundle lacks the key.
     */
    private int pageType = 0; //页面的类型
    private String pageParams; //请求列表时使用的参数

    UserListAdapter adapter;

    List<User> users = new ArrayList<>();

    /**
     * Next page to request, counted from 1; getImgList resets it to 1, and it advances only after
     * a successful reply.
     */
    private int page = 1;
    /**
     * Tells the reply handlers whether to append rows (load more) or replace them (refresh).
     */
    private boolean isLoadMore = false;
    /**
     * Set while a list request is in flight; getImgList and loadMore do nothing while it is true,
     * so those two paths never overlap requests.
     */
    private boolean isLoad = false;


    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Order matters: initRefreshLayout already calls getUserDatas, which needs pageType,
        // pageParams and the presenter, so the Bundle is read and the presenter attached first.
        getBundle();

        initPresenter();

        initRefreshLayout();

        // The adapter is created after the first request has gone out, and getUsersSuccess uses
        // it, so the reply is expected only after initData returns.
        initRecyclerView();

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void getUsersSuccess(List<User> result) {
        if(isLoadMore){
            users.addAll(result);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }else{
            // The adapter holds this same list object, so it is cleared and refilled in place
            // rather than reassigned.
            users.clear();
            users.addAll(result);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
        isLoad = false;
        page ++;
        // Fewer than 15 rows is taken as the last page. For example, 15 rows on page 1 keeps
        // load-more on and moves page to 2, while 9 rows turns load-more off until a later success
        // turns it back on.
        if(result.size() < 15){
            refreshLayout.setEnableLoadmore(false);
        }else{
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void getUsersFail(String msg) {
        if(isLoadMore){
            refreshLayout.finishLoadmore();
        }else{
            refreshLayout.finishRefresh();
        }
        // page is not advanced on failure, so the next load more asks for the same page again.
        isLoad = false;
    }

    @Override
    public void concernSuccess(String user_id) { //这里是对于列表的 关注与取消关注
        // Flips the cached follow flag instead of reloading the list, so only the affected row
        // changes.
        changeUser(user_id);
    }

    @Override
    public void concernFail() {

    }

    public static UserListFragment instance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, type);
        // Stores an empty string so getBundle reads a real value for the parameter instead of a
        // missing key.
        bundle.putString(PAGE_PARAMS, "");
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UserListFragment instance(int type,String params){
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, type);
        bundle.putString(PAGE_PARAMS, params);
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取页面类型与参数
     */
    private void getBundle(){
        Bundle bundle = getArguments();
        // getArguments must be non-null, which holds when the fragment comes from one of the
        // instance factories.
        pageType = bundle.getInt(PAGE_TYPE, 0);
        pageParams = bundle.getString(PAGE_PARAMS);
    }

    private void initPresenter() {
        presenter = new UserListPresenter();
        presenter.attachView(this);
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
        // Issues the initial page-1 request as soon as both listeners are in place.
        getImgList();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new UserListAdapter(getActivity(), R.layout.item_user_list_view, users);
        recyclerView.setAdapter(adapter);
        // A tap only calls the presenter; the list changes later, when concernSuccess reports the
        // user id back.
        adapter.setOnUserListAdapterListener(new UserListAdapter.OnUserListAdapterListener() {
            @Override
            public void onConcern(User user) {
                if(new Integer(user.follow) != null && user.follow != 0){ //已关注则点击取消
                    ((UserListPresenter)presenter).unconcernPeople(user.user_id);
                }else{ //未关注则点击关注
                    ((UserListPresenter)presenter).concernPeople(user.user_id);
                }
            }
        });
    }

    private void changeUser(String user_id){
        int positon = 0;
        // Finds the first row whose user_id matches, toggles its follow between 0 and 1, and then
        // redraws just that row.
        for(int i = 0; i < users.size(); i++){
            if(user_id.equals(users.get(i).user_id)){
                if(new Integer(users.get(i).follow) != null && users.get(i).follow != 0){ //由已关注变为未关注
                    users.get(i).follow = 0;
                }else{ //未关注变为已关注
                    users.get(i).follow = 1;
                }
                positon = i;
                break;
            }
        }
        adapter.notifyItemChanged(positon);
    }

    private void getImgList(){
        // A refresh is skipped while a request runs; otherwise page restarts at 1 and isLoadMore
        // is cleared so the reply replaces the list.
        if(!isLoad){
            isLoadMore = false;
            isLoad = true;
            page = 1;
            getUserDatas();
        }

    }

    private void loadMore(){
        // Unlike a refresh, this keeps page as the last success left it; after two successful
        // pages it asks for page 3.
        if(!isLoad){
            isLoad = true;
            isLoadMore = true;
            getUserDatas();
        }
    }

    /**
     * 根据页面类型请求对应的列表
     */
    private void getUserDatas(){
        // pageParams and page go to the presenter unchanged, whichever list is requested.
        if(pageType == 0){ //用户关注的好友列表
            ((UserListPresenter)presenter).getPersonConcern(pageParams, page);
        }else if(pageType == 1){ //用户的粉丝列表
            ((UserListPresenter)presenter).getPersonFans(pageParams, page);
        }else if(pageType == 4){ //搜索好友列表
            ((UserListPresenter)presenter).getSearchUser(pageParams, page);
        }
    }

}
