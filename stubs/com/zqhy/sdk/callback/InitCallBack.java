// Stand-in for the platform SDK (see README).
package com.zqhy.sdk.callback;

public interface InitCallBack {
    void onInitSuccess();

    void onInitFailure(String msg);

    void onInitWarning(String msg);
}
