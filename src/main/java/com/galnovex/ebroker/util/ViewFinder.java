package com.galnovex.ebroker.util;

import android.app.Activity;
import android.view.View;

/**
 * Typed view lookups. The static forms search an activity or a view once; an instance keeps its
 * root so that find can be called repeatedly, and view holders extend it for that reason. The
 * result is cast to whatever type the caller assigns it to, so a wrong type throws
 * ClassCastException at the call site. A missing id gives null.
 */
public class ViewFinder {

    private final View view;
    private final Activity activity;

    public ViewFinder(View view) {
        this.view = view;
        this.activity = null;
    }

    public ViewFinder(Activity activity) {
        this.view = null;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        if (activity != null) {
            return (T) activity.findViewById(id);
        }
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }
}
