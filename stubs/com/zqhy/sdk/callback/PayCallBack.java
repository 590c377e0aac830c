// Stand-in for the platform SDK (see README).
package com.zqhy.sdk.callback;

public interface PayCallBack {
    void onPaySuccess(String msg);

    void onPayFailure(String msg);

    void onPayCancel();
}
