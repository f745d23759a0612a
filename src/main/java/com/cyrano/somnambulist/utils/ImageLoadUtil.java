package com.cyrano.somnambulist.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Loads a picture by URL into an ImageView with Glide: as it is, cropped to fill, with rounded
 * corners or as a circle.
 */
public class ImageLoadUtil {

    /** Rounded corners of 4dp unless given. */
    private static final int DEFAULT_RADIUS_DP = 4;

    public static void loadJustUrl(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void loadRound(String url, ImageView imageView) {
        loadRound(url, imageView, DEFAULT_RADIUS_DP, 0);
    }

    /** radiusDp corners; placeholder a colour or drawable resource shown while loading (0: none) */
    public static void loadRound(String url, ImageView imageView, int radiusDp, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radiusDp)))
                .into(imageView);
    }

    public static void loadCircle(String url, ImageView imageView) {
        Glide.with(imageView).load(url).transform(new CircleCrop()).into(imageView);
    }
}
