package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.DrameLio.qidian.mvp.BasePresenter;

/**
 * Parent of the fragments: inflates the layout, binds its views, then runs initData and
 * initListener each time the view is made. The presenter that initData attaches is detached with
 * the view, and the bindings are cleared once even if onDestroyView is called twice.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;

    private Unbinder unbinder;

    protected abstract int setContentLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
