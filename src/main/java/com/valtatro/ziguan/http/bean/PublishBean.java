/*
 * Holds an integer code and a message string in public fields, with no behavior of its own.
 */
package com.valtatro.ziguan.http.bean;

public class PublishBean {
    public int code;
    public String message;

}
