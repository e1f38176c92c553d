// Stand-in for Fresco (the served build needs native libraries): an image request holding the source and option it was built with.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {
    private final Uri sourceUri;
    private final boolean progressiveRenderingEnabled;

    ImageRequest(Uri sourceUri, boolean progressiveRenderingEnabled) {
        this.sourceUri = sourceUri;
        this.progressiveRenderingEnabled = progressiveRenderingEnabled;
    }
}
