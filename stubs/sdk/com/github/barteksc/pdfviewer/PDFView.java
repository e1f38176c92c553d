// Stand-in for the android-pdf-viewer library (its renderer is native code, not used here): a
// plain view that lets the app's code run. fromFile() returns a configurator whose calls store
// the settings; load() records it (file and settings) on the view, and isRecycled() tells whether
// one is loaded. It renders no PDF.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;

public class PDFView extends View {

    /** The configurator of the last load(): the file and its settings. */
    private Configurator loaded;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** True while no document is loaded: before load() and after recycle(). */
    public boolean isRecycled() {
        return loaded == null;
    }

    /** Drops the loaded document. */
    public void recycle() {
        loaded = null;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean annotationRendering;
        private boolean swipeEnabled = true;
        private boolean doubletapEnabled = true;
        private ScrollHandle scrollHandle;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipeEnabled = enable;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            doubletapEnabled = enable;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        public void load() {
            loaded = this;
        }
    }
}
