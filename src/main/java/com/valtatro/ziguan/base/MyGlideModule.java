package com.valtatro.ziguan.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Extending AppGlideModule with @GlideModule registers the app's Glide configuration and generates GlideApp. No options are overridden.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {

}
