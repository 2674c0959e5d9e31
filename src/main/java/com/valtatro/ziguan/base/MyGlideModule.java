package com.valtatro.ziguan.base;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Extending AppGlideModule registers the app's Glide configuration. No options are overridden.
 */
public class MyGlideModule extends AppGlideModule {

}
