/*
 * Collects string keys and two integer result codes, ERROR 0 and SUCCESS 1, for the HTTP layer.
 * Interface fields are implicitly public static final, so these are compile-time constants that
 * get inlined at each place they are used.
 */
package com.valtatro.ziguan.http;

public interface NetConstant {

    String pass = "password";
    String EMAIL = "email";

    int ERROR = 0;
    int SUCCESS = 1;

    String TOKEN = "token";
    String page = "page";
    String TYPE = "type";
    String COMPANY = "company";
    String UID = "uid";
    String SOURCE = "source";
    //成功和失败
    String CODE = "code";
    String INFO = "info";
    String BODY = "body";
    String ID = "id";
    String USERNAME = "UserName";
    String PASSWORD = "Password";
    String OLDPSW = "oldPwd";
    String NEWPSW = "newPwd";
    String SEX = "sex";
    String MOBILE = "mobile";
    String JOB = "job";
    String WORKYEAR = "workyear";
    String NAME = "name";
    String MAN = "man";



}
