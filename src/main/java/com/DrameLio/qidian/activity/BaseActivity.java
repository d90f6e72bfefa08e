/*
 * Runs every screen's set-up in a fixed order and detaches the screen's presenter on destroy. It
 * runs an exit-animation hook after finish. It also wraps the runtime permission request, so a
 * screen only overrides the success and failure callbacks.
 */
package com.DrameLio.qidian.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.util.ToastUtils;

/**
 * Parent of the screens: beforeSetContent, the layout, view binding, init, then initData. The
 * presenter a screen attaches is detached when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Ties a permission result to requestPermission; results with any other code are ignored here.
     */
    private static final int PERMISSION_REQUEST = 100;

    /**
     * A subclass sets this; if it stays null, onDestroy has nothing to detach.
     */
    protected BasePresenter presenter;

    protected abstract void beforeSetContent();

    protected abstract int setContentLayoutId();

    protected abstract void init();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, the place for window settings such as setFullScreen or
        // hideState.
        beforeSetContent();
        setContentView(setContentLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView; init and initData
        // can then use the bound fields.
        ButterKnife.bind(this);
        init();
        // savedInstanceState is null on a fresh start and set after a recreation, which lets a
        // subclass skip work the system restores.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void finish() {
        // exitAnimate runs after super.finish, so an overridePendingTransition there replaces the
        // default close animation.
        super.finish();
        exitAnimate();
    }

    /**
     * Runs right after finish; a screen overrides it to set its exit animation.
     */
    protected void exitAnimate() {
    }

    protected void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Lays the content under a transparent status bar.
     */
    protected void hideState() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Asks for the permissions not yet granted; the outcome arrives in requestPermissionSuccess
     * or requestPermissionFail.
     */
    protected void requestPermission(String... permissions) {
        // Stops at the first permission not yet granted. Success runs at once, with no dialog,
        // only when all are already granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The full list is asked for, granted ones included.
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
                return;
            }
        }
        requestPermissionSuccess();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        // A single refusal fails the whole request.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissionFail();
                return;
            }
        }
        // An empty result, as when the request is interrupted, counts as failure.
        if (grantResults.length > 0) {
            requestPermissionSuccess();
        } else {
            requestPermissionFail();
        }
    }

    protected void requestPermissionSuccess() {
    }

    protected void requestPermissionFail() {
        ToastUtils.showToast("没有获得所需权限");
    }
}
