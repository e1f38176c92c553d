// Stand-in for the android-pdf-viewer library (native renderer, not used here): a plain view
// standing for the page scroll handle; it draws nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

public class DefaultScrollHandle extends View implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
