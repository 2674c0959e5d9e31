package com.valtatro.ziguan.base;

/**
 * ServiceFragment compares ordinals with user type integers, so keep this declaration order.
 */
public enum UserType  {
    NONE,
    PROJECT,
    MONEY,
    PROJECT_TEAM,
    MONEY_TEAM;
}
