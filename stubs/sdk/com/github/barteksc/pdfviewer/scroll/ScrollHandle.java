// Stand-in for the android-pdf-viewer library (native renderer, not used here): the type of a
// scroll handle given to PDFView's configurator.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
