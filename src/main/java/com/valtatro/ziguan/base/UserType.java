package com.valtatro.ziguan.base;

/**
 * The app compares ordinals with user type integers, so keep this declaration order.
 */
public enum UserType  {
    NONE,
    PROJECT,
    MONEY,
    PROJECT_TEAM,
    MONEY_TEAM;
}
