package com.valtatro.ziguan.http.bean;

/**
 * user is the UserInfoBean as JSON text inside a string, like LoginBean.user.
 */
public class GetUserBean {

    private int status;
    private String user;

    public int getStatus() {
        return status;
    }

    public String getUser() {
        return user;
    }
}
