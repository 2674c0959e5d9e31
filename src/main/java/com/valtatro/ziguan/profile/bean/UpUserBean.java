/*
 * Holds a user's token, numeric uid and text profile fields as public, mutable fields.
 */
package com.valtatro.ziguan.profile.bean;

public class UpUserBean {
    public String token;
    public  int  uid;
    public  String name;
    public  String sex;
    public  String company;
    public  String job;
    public  String workyear;
    public  String email;
}
