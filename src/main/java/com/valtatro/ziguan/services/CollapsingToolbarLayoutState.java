package com.valtatro.ziguan.services;

/**
 * Which of three positions the collapsing toolbar is in.
 */
public enum CollapsingToolbarLayoutState {
    EXPANDED, //展开状态
    COLLAPSED, //折叠状态
    INTERNEDIATE  //中间状态
}
