// Stand-in for Fresco (the served build needs native libraries): initialize() records the context; the pipeline it hands out has no image loader.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public final class Fresco {
    private static Context context;
    private static final ImagePipeline IMAGE_PIPELINE = new ImagePipeline();

    private Fresco() {
    }

    public static void initialize(Context context) {
        Fresco.context = context;
    }

    public static ImagePipeline getImagePipeline() {
        return IMAGE_PIPELINE;
    }
}
