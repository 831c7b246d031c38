package com.dornevo.itaoke;

import android.app.Activity;
import android.widget.EditText;

import com.dornevo.itaoke.newlogin.NPhoneLoginActivity;
import com.dornevo.itaoke.user.UserManager;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * What several tests start from: the launch config loaded as at start, and a seed user logged in
 * through the phone login screen (13800000001 role 2, ...02 role 1, ...03 role 0; password 123456).
 */
public class Session {
    public static void launch() throws Exception {
        UserManager.getManager().loadLaunch();
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserManager.getManager().getLaunchResponse().getTk_appkey() != null;
            }
        });
    }

    public static void logIn(String mobile) throws Exception {
        final Activity login = Robolectric.buildActivity(NPhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login_enter).performClick();
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }
}
