// Stand-in for Fresco (the served build needs native libraries): a reference type; the app only names it.
package com.facebook.common.references;

public final class CloseableReference<T> {
    private CloseableReference() {
    }
}
