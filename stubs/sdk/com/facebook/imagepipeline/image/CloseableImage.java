// Stand-in for Fresco (the served build needs native libraries): a decoded image type; the app only names it.
package com.facebook.imagepipeline.image;

public abstract class CloseableImage {
}
