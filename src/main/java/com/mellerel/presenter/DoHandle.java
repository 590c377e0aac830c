/*
 * Abstract base for a platform adapter. It keeps the session and order state, builds the JSON sent
 * to the game, and forwards outcomes to three listener slots. Subclasses implement the platform
 * calls and activity hooks, and call login(token, user_id, user_name) and the send_* methods to
 * report results. pay builds the order JSON before it hands off to child_pay, so a subclass can
 * read order_id and joPay there. Each send_* method calls its listener directly, so the matching
 * set_*_listen must run before that event.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.superutil.ManifestManage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public abstract class DoHandle {
    /**
     * The three login(token, user_id, user_name) arguments fill super_user_id, super_token and
     * joData. order_id and joPay are replaced on every pay call.
     */
    protected String super_user_id, super_token, order_id;
    protected JSONObject joData, joPay;
    protected GameInfor gameInfor;
    protected boolean isOpen;
    private LoginListen loginListen;
    private LogoutListen logoutListen;
    private PayListen payListen;

    public DoHandle(Activity activity) {
        // The isOpen meta-data entry is read as text. An absent entry, or any value other than
        // true (case-insensitive), gives false.
        isOpen = Boolean.parseBoolean(ManifestManage.init(activity).meta_data("isOpen"));
    }

    public void set_login_listen(LoginListen listen) {
        loginListen = listen;
    }

    public void set_logout_listen(LogoutListen listen) {
        logoutListen = listen;
    }

    public void set_pay_listen(PayListen listen) {
        payListen = listen;
    }

    /**
     * This overload is separate from the abstract login(). It records the platform's token and
     * user, then reports success with a JSON object holding user_id, user_name and token. A null
     * argument leaves its key out, because org.json drops null values.
     */
    public void login(String token, String user_id, String user_name) {
        super_user_id = user_id;
        super_token = token;
        joData = new JSONObject();
        try {
            joData.put("user_id", user_id).put("user_name", user_name).put("token", token);
        } catch (JSONException e) {
            // With literal keys and string values, put has no case left to fail on, so the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // Concatenating with an empty string turns the object into its JSON text, and "null" if it
        // were null.
        send_login_listen_success("" + joData);
    }

    public void pay(MellerelPay pay) {
        // A random UUID gives each call a fresh 36-character order id. The previous joPay is
        // replaced, not merged.
        order_id = UUID.randomUUID().toString();
        joPay = new JSONObject();
        try {
            // money goes in as a double. A NaN or infinite amount makes put throw, which surfaces
            // as IllegalStateException before child_pay runs.
            joPay.put("order_id", order_id).put("service_id", pay.getService_id()).put("money", pay.getMoney())
                    .put("role_id", pay.getRole_id()).put("role_name", pay.getRole_name())
                    .put("good_name", pay.getGood_name()).put("service_name", pay.getService_name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Called last so the subclass sees order_id and joPay already filled for this order.
        child_pay(pay);
    }

    /**
     * Only stores the reference; game_info is the separate abstract hook for subclasses.
     */
    public void setData(GameInfor gameInfor) {
        this.gameInfor = gameInfor;
    }

    /**
     * Precondition for every send_* method: its listener setter must have been called, since the
     * listener field is used without a check.
     */
    public void send_login_listen_success(String msg) {
        loginListen.success(msg);
    }

    public void send_login_listen_defeat(String msg) {
        loginListen.defeat(msg);
    }

    public void send_logout_listen_success(String msg) {
        logoutListen.success(msg);
    }

    public void send_logout_listen_defeat(String msg) {
        logoutListen.defeat(msg);
    }

    public void send_pay_listen_success(String msg) {
        payListen.success(msg);
    }

    public void send_pay_listen_defeat(String msg) {
        payListen.defeat(msg);
    }

    /**
     * The abstract methods below cover platform setup, the platform's own login and logout, the
     * payment hand-off, and one hook per Activity callback for the subclass to forward.
     */
    public abstract void set_game_id(String game_id);

    public abstract void login();

    public abstract void logout();

    public abstract void set_package_name(String package_name);

    public abstract void activity_creat(Activity activity, Bundle savedInstanceState);

    public abstract void child_pay(MellerelPay pay);

    public abstract void game_info(GameInfor gameInfor);

    public abstract void logout_game(LogoutGameListen listen);

    public abstract void activity_start();

    public abstract void activity_restart();

    public abstract void activity_resume();

    public abstract void activity_pause();

    public abstract void activity_stop();

    public abstract void activity_Result(int requestCode, int resultCode, Intent data);

    public abstract void activity_newIntent(Intent newIntent);

    public abstract void activity_configurationChanged(Configuration newConfig);

    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void activity_destroy();

    public abstract void activity_save_instance_state(Bundle outState);

    public abstract void activity_restore_instance_state(Bundle savedInstanceState);
}
