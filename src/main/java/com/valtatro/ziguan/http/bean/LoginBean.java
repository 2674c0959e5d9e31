/*
 * Mutable holder with public status, message and user text fields.
 */
package com.valtatro.ziguan.http.bean;

public class LoginBean {
    public int status;
    public String message;
    public String user;
}
