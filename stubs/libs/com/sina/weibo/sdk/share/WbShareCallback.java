// Stand-in for the Weibo SDK (com.sina.weibo.sdk), not the real library.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
