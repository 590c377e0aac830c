// Stand-in for the platform SDK (see README).
package com.zqhy.sdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

/** Keeps each callback for a test to play the player's answer; pay is unpaid unless a test sets paid. */
public class TsGameSDKApi {
    private static final TsGameSDKApi instance = new TsGameSDKApi();
    public ReLoginCallBack reLoginCallBack;
    public LoginCallBack loginCallBack;
    public PayParams payParams;
    public PayCallBack payCallBack;
    public boolean paid;
    public int orientation;
    public ExitCallBack exitCallBack;
    public int statResumes, statPauses;

    public static TsGameSDKApi getInstance() {
        return instance;
    }

    public void init(Activity activity, String appid, String appkey, InitCallBack callBack) {
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            callBack.onInitFailure("appid or appkey missing");
        } else {
            callBack.onInitSuccess();
        }
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        reLoginCallBack = callBack;
    }

    public void login(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        payParams = params;
        payCallBack = callBack;
        if (paid) {
            callBack.onPaySuccess(params.out_trade_no);
        } else {
            callBack.onPayFailure("unpaid");
        }
    }

    public void exit(Activity activity, int orientation, ExitCallBack callBack, Object extra) {
        this.orientation = orientation;
        exitCallBack = callBack;
    }

    public void onStatResume(Activity activity) {
        statResumes++;
    }

    public void onStatPause(Activity activity) {
        statPauses++;
    }
}
