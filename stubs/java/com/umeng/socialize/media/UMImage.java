/*
 * Plain stand-in for the Umeng share service's image (a share service is not rebuilt here): a
 * picture given by resource id or by address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final Object source;

    public UMImage(Context context, int resource) {
        source = resource;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
