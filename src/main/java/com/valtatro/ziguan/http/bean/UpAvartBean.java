/*
 * Reply to an avatar upload: a status code, a message text and the stored image path.
 */
package com.valtatro.ziguan.http.bean;

public class UpAvartBean {

    private int status;
    private String message;
    private String imgpath;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImgpath() {
        return imgpath;
    }
}
