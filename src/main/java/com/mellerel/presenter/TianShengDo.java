/*
 * Adapts the TsGameSDKApi channel SDK to the DoHandle interface, so game calls for login, logout,
 * payment, exit and activity lifecycle are forwarded to the SDK. SDK callbacks are passed back
 * through the inherited send_*_listen_* methods, with result dialogs where the code shows them.
 * The constructor initialises the SDK and registers the account-switch callback, and login must
 * succeed before child_pay has a username and token to send. Login, relogin and logout share
 * state: the inherited session fields plus strUsername and strToken.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.TsGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

public class TianShengDo extends DoHandle {
    private Activity activity;
    private String appid;
    private String appkey;
    /**
     * Set only in onLoginSuccess and copied into every later PayParams; they stay null until the
     * first successful login, and logout does not clear them.
     */
    private String strUsername;
    private String strToken;
    /**
     * Exit-dialog orientation code sent to the SDK: 0 for landscape, 1 for portrait; as an int
     * field it starts at 0.
     */
    private int orientation;


    /**
     * Field initialisers run after super(activity) and before the constructor body, so this
     * callback already exists when onInitSuccess registers it.
     */
    ReLoginCallBack reLoginCallBack =new ReLoginCallBack() {
        @Override
        public void onReLogin() {
            Log.e("RELOGIN", "RELOGIN");
                // Unlike logout(), this path clears the session and reports success without
                // checking joData, so the dialog text may end in "null"; it then calls login() to
                // start a fresh login for the new account.
                super_user_id=null;
                super_token=null;
                send_logout_listen_success(""+joData);
                new WarnDialog(activity, isOpen, "注销成功" + joData).show(activity.getFragmentManager(), "warnDialog");
                joData = null;
                gameInfor = null;
            login();
        }
    };

    public TianShengDo(final Activity activity) {
        super(activity);
        this.activity = activity;
        ManifestManage man = ManifestManage.init(this.activity);
        // The app id and key come from manifest meta-data named "ts_appid" and "appkey", so both
        // must be declared for init to receive them.
        appid = man.meta_data("ts_appid");
        appkey = man.meta_data("appkey");
        Log.e("zkf", appid + "==" + appkey);
        TsGameSDKApi.getInstance().init(activity,appid,appkey,new InitCallBack() {
            @Override
            public void onInitSuccess() {
                //注册切换账号回调
                TsGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
            }

            @Override
            public void onInitFailure(String s) {
                // Init failure is only shown as a toast with the SDK's reason; no listener is
                // notified and the relogin callback stays unregistered.
                Toast.makeText(activity,"初始化失败\n失败原因："+s,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInitWarning(String s) {

            }
        });
    }

    @Override
    public void set_game_id(String game_id) {

    }

    @Override
    public void login() {
        LogUtil.w(Constant.tagWarn, "login");
        TsGameSDKApi.getInstance().login(activity,new LoginCallBack() {
            @Override
            public void onLoginFailure(String msg) {
                send_login_listen_defeat(msg);
            }

            @Override
            public void onLoginCancel() {
                send_login_listen_defeat("登录取消");
            }

            @Override
            public void onLoginSuccess(String username, final String token, int authentication, String birthday, String pi) {
                strUsername = username;
                strToken = token;
                TianShengDo.this.login(token,username,username);
                FloatWindowManager.getInstance(activity).showFloat();
            }
        });

    }

    @Override
    public void logout() {
        LogUtil.w(Constant.tagWarn, "logout");
        super_user_id = null;
        super_token = null;
        // A non-null joData stands for an active session: success is reported and the session is
        // cleared. Otherwise the failure listener gets the string "null".
        if (joData != null) {
            send_logout_listen_success(""+joData);
            new WarnDialog(activity, isOpen, "注销成功" + joData).show(activity.getFragmentManager(), "warnDialog");
            joData = null;
            gameInfor = null;
        } else {
            send_logout_listen_defeat(""+joData);
            new WarnDialog(activity, isOpen, "注销失败" + joData).show(activity.getFragmentManager(), "warnDialog");
        }
    }

    @Override
    public void set_package_name(String package_name) {
        LogUtil.w(Constant.tagWarn, "set_package_name");
    }

    @Override
    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn, "OnCreat");

    }

    @Override
    public void child_pay(MellerelPay pay) {
        LogUtil.w(Constant.tagWarn, "pay");
        // Payment goes ahead only when joPay is set; otherwise the call does nothing and no pay
        // listener is called.
        if (joPay != null) {

            PayParams payParams=new PayParams();
            // The current time in milliseconds, as a decimal string, goes into extendsinfo with
            // each request.
            payParams.extendsinfo=System.currentTimeMillis()+"";
            payParams.username=strUsername;
            payParams.token=strToken;
            try{
                // A non-numeric service id falls back to server 1; for example "12" gives 12,
                // while "s2" throws and gives 1.
                payParams.serverid=Integer.valueOf(pay.getService_id());
            }catch (Exception e){
                payParams.serverid=1;
            }
            payParams.amount=pay.getMoney();  //实际付款金额
            payParams.role_id=pay.getRole_id();
            payParams.role_name=pay.getRole_name();
            payParams.product_name=pay.getGood_name();
            payParams.servername=pay.getService_name();
            // order_id is inherited and is not set in this method, so it must already hold the
            // order number when child_pay is called.
            payParams.out_trade_no=order_id;    //交易号
            TsGameSDKApi.getInstance().pay(activity, payParams,new PayCallBack(){

                @Override
                public void onPaySuccess(String s) {
                    send_pay_listen_success(""+joPay);
                    new WarnDialog(activity, isOpen, "支付成功\n"+joPay).show(activity.getFragmentManager(), "warnDialog");
                }

                @Override
                public void onPayFailure(String s) {
                    send_pay_listen_defeat(s);
                }

                @Override
                public void onPayCancel() {
                    // A cancel is reported as a failure with an empty message, so listeners can
                    // tell it apart from onPayFailure only by that message.
                    send_pay_listen_defeat("");
                }
            });
        }
    }

    @Override
    public  void game_info(GameInfor gameInfor) {
        setData(gameInfor);
        // Only "createrole" and "levelup" are matched; any other role type, including an empty
        // one, is logged as "enterserver". The data is stored through setData before the checks.
        if (gameInfor.getRole_type().equals("createrole")) {
            LogUtil.w(Constant.tagWarn, "createrole");
        } else if (gameInfor.getRole_type().equals("levelup")) {
            LogUtil.w(Constant.tagWarn, "levelup");
        } else {
            LogUtil.w(Constant.tagWarn, "enterserver");
        }
    }

    @Override
    public void logout_game(LogoutGameListen listen) {
        int ori = activity.getResources().getConfiguration().orientation; //获取屏幕方向
        Log.e("zkf","横竖屏"+ori);
        // An undefined orientation matches neither branch, so the code from the previous call, or
        // 0 at first, is kept.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            orientation = 0;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            orientation = 1;
        }
        LogUtil.w(Constant.tagWarn, "GameOut");
        TsGameSDKApi.getInstance().exit(activity, orientation, new ExitCallBack() {
            @Override
            public void onExit() {
                // Choosing exit finishes the activity and then kills the whole process; continue
                // and cancel leave the game running.
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onContinueGame() {

            }

            @Override
            public void onCancel() {

            }
        }, null);
    }

    @Override
    public void activity_start() {
        LogUtil.w(Constant.tagWarn, "onStart");
    }

    @Override
    public void activity_restart() {
        LogUtil.w(Constant.tagWarn, "onRestart");
    }

    @Override
    public void activity_resume() {
        LogUtil.w(Constant.tagWarn, "onResume");
        // The float window is shown on resume and hidden on stop, so it is visible only while the
        // activity is in the foreground.
        FloatWindowManager.getInstance(activity).showFloat();
        TsGameSDKApi.getInstance().onStatResume(activity);
    }

    @Override
    public void activity_pause() {
        LogUtil.w(Constant.tagWarn, "onPause");
        // Passing 0 for both animations removes the transition animation as the activity pauses;
        // the SDK's pause statistic is then recorded to pair with onStatResume.
        activity.overridePendingTransition(0,0);
        TsGameSDKApi.getInstance().onStatPause(activity);
    }

    @Override
    public void activity_stop() {
        LogUtil.w(Constant.tagWarn, "onStop");
        FloatWindowManager.getInstance(activity).hideFloat();
    }

    @Override
    public void activity_Result(int requestCode, int resultCode, Intent data) {
        LogUtil.w(Constant.tagWarn, "onActivityResult");
    }

    @Override
    public void activity_newIntent(Intent newIntent) {
        LogUtil.w(Constant.tagWarn, "onNewIntent");
    }

    @Override
    public void activity_configurationChanged(Configuration newConfig) {
        LogUtil.w(Constant.tagWarn, "onConfigurationChanged");
    }

    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.w(Constant.tagWarn, "onRequestPermissionsResult");
    }

    @Override
    public void activity_destroy() {
        LogUtil.w(Constant.tagWarn, "onDestroy");
        // The float window is destroyed here, so later showFloat calls rely on
        // FloatWindowManager.getInstance providing it again.
        FloatWindowManager.getInstance(activity).destroyFloat();
    }

    @Override
    public void activity_save_instance_state(Bundle outState) {
        LogUtil.w(Constant.tagWarn, "onSaveInstanceState");
    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn, "onRestoreInstanceState");
    }

}
