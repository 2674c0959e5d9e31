/*
 * Mutable holder with public fields for a status number, message text and description text.
 */
package com.valtatro.ziguan.http.bean;

public class AboutusBean {
    public int status;
    public String message;
    public String desc;
}
