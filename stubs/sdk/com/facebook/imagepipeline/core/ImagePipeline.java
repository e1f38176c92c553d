// Stand-in for Fresco (the served build needs native libraries): an image pipeline that loads nothing: every request it is given fails.
package com.facebook.imagepipeline.core;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.Executor;

public class ImagePipeline {
    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest request,
                                                                           Object callerContext) {
        return new FailedDataSource<>();
    }

    /** A data source with no image behind it: each subscriber is told it failed. */
    private static final class FailedDataSource<T> implements DataSource<T> {
        @Override
        public void subscribe(DataSubscriber<T> subscriber, Executor executor) {
            executor.execute(() -> subscriber.onFailure(this));
        }
    }
}
