/*
 * Shared integer constants that tag login, user-info refresh and exit events.
 */
package com.valtatro.ziguan.base;

public interface EventCode {
    int LOGIN = 0x01;
    int REFRESH_USERINFO = 0x11;
    int EXIT = 0x99;
}
