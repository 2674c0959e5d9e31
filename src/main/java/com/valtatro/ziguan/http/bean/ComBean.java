/*
 * Mutable holder with public status number and message text fields.
 */
package com.valtatro.ziguan.http.bean;

public class ComBean {
    public int status;
    public String message;
}
