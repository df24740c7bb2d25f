package com.dalsalor.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a URL into an ImageView with Glide, showing placeholderRes while loading and errorRes on
 * failure. No cross-fade, so rounded ImageView subclasses always get the final drawable.
 */
public class ImageLoader {

    public static void load(Context context, int placeholderRes, int errorRes, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .dontAnimate()
                .into(imageView);
    }
}
