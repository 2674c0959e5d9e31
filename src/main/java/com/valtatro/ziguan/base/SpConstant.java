/*
 * String key constants named for a token, a username and a password.
 */
package com.valtatro.ziguan.base;

public interface SpConstant {
    String TOKEN="TOKEN";
    String USERNAME="username";
    String PASSWORD="password";
}
