// Stand-in for the platform SDK (see README).
package com.zqhy.sdk.callback;

public interface LoginCallBack {
    void onLoginFailure(String msg);

    void onLoginCancel();

    void onLoginSuccess(String username, String token, int authentication, String birthday, String pi);
}
