// Stand-in for the Umeng share SDK (not served by any registry here): an image to share, holding the URL it is given; nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String url() {
        return imageUrl;
    }
}
