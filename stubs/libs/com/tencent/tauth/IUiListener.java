// Stand-in for the QQ SDK (com.tencent.tauth), not the real library.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
