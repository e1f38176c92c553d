// Stand-in for the Tingyun APM agent (not served by any registry here): a no-op hook that lets the app's instrumented code run; it measures and reports nothing.
package com.networkbench.agent.impl.fragmentadapt;

import android.os.Bundle;
import android.view.View;

public final class FragmentTrackHelper {
    private FragmentTrackHelper() {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }
}
