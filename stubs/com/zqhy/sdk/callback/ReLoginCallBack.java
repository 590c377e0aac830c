// Stand-in for the platform SDK (see README).
package com.zqhy.sdk.callback;

public interface ReLoginCallBack {
    void onReLogin();
}
