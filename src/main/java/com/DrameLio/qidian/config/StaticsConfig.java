/*
 * Statistics the screens report: a post read and a share, sent through StaticsPresenter.
 */
package com.DrameLio.qidian.config;

import com.DrameLio.qidian.mvp.presenter.StaticsPresenter;

public class StaticsConfig {

    public static void readPost(String postId) {
        StaticsPresenter.readPost(postId);
    }

    public static void shareUp() {
        StaticsPresenter.shareUp();
    }
}
