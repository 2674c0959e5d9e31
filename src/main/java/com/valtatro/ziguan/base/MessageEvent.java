/*
 * Pairs an integer request code with a data payload of any type.
 */
package com.valtatro.ziguan.base;

public class MessageEvent {
    Object mData;

    public int REQUEST_CODE;
    public MessageEvent(int REQUEST_CODE,Object mData){
        this.REQUEST_CODE=REQUEST_CODE;
        this.mData=mData;
    }
}
