package com.galnovex.ebroker.ui.fragment;

import android.app.Fragment;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ClickHotLineBody;
import com.galnovex.ebroker.util.task.SafeAsyncTask;

/**
 * Base of the app's fragments (framework fragments, added through getFragmentManager()). It
 * gives each fragment a request tag for the requests it starts and the hotline click report that
 * BaseActivity offers screens.
 */
public class BaseFragment extends Fragment {

    /**
     * Tag of the requests this fragment starts, so they can be cancelled together; the class name
     * of the concrete fragment.
     */
    protected final String REQUEST_TAG = getClass().getName();

    /**
     * Reports a hotline click on a background thread; the returned string is not used and the UI
     * is not updated.
     */
    protected void hotLineClick(final String name, final int type) {
        new SafeAsyncTask<Void, Void, String>() {

            @Override
            protected String doTask(Void... param) throws Exception {
                ClickHotLineBody clickHotLineBody = new ClickHotLineBody();
                clickHotLineBody.buildingName = name;
                clickHotLineBody.clickType = type;
                return DataModule.instance().clickHotLine(clickHotLineBody);
            }

        }.executeOnDefaultThreadPool();
    }
}
