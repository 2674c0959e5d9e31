// Small stand-in for the ImageSelector library's ImageLoader: the app draws the thumbnails.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
