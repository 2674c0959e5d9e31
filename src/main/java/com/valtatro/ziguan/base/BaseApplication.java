package com.valtatro.ziguan.base;

import android.app.Application;
import android.widget.Toast;

import com.valtatro.ziguan.profile.bean.UserInfoBean;

/**
 * Holds the login state shared by all screens: the logged-in user, the token and the phone number.
 */
public class BaseApplication extends Application {

    public static boolean isLogin;
    public static UserInfoBean userInfoBean;
    public static String TOKEN;
    public static String PHONE;

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void toastShowByBuilder(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
