/*
 * Shows the stock entries and building entries held in one favorites directory, in two separate
 * lists. onCreate binds the layout and titles the toolbar from the "name" extra. It then starts a
 * background thread that fetches the directory using the "id" extra, and builds both adapters on
 * the UI thread once the reply arrives. The other overrides only wrap the superclass callbacks
 * with begin and end instrumentation calls.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.body.ToCollectBody;
import com.galnovex.ebroker.data.info.DirectoryDataItemInfo;
import com.galnovex.ebroker.databinding.ActivityDirectoryDataBinding;
import com.galnovex.ebroker.ui.adapter.FavoritesBuildingAdapter;
import com.galnovex.ebroker.ui.adapter.FavoritesStockAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 查看目录下的具体数据，项目或楼栋
 */
@NBSInstrumented
public class DirectoryDataActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the worker thread starts, and read later inside the UI-thread
     * runnable.
     */
    ActivityDirectoryDataBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_directory_data);
        NavHelper.setupToolbarNav(this, binding.appToolbar);
        binding.appToolbarTitle.setText(getIntent().getStringExtra("name"));
        // The request runs on its own thread because Android rejects network calls on the main
        // thread.
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    ToCollectBody toCollectBody = new ToCollectBody();
                    // The "id" extra must be a decimal integer string: "42" becomes 42 here. The
                    // same string is also passed unparsed as the first argument of
                    // getDirectoryData.
                    toCollectBody.fileDirectoryId = Integer.valueOf(getIntent().getStringExtra("id"));
                    // 数据收到后通过runOnUiThread更新 UI。
                    final DirectoryDataItemInfo directoryDataItemInfo = DataModule.instance().getApi().getDirectoryData(getIntent().getStringExtra("id"), toCollectBody).data;
                    // Views may only be touched on the main thread, so the fetched data is handed
                    // over through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            // Each RecyclerView gets its own adapter, built from the matching list
                            // of the one reply object.
                            binding.rvStockList.setAdapter(new FavoritesStockAdapter(DirectoryDataActivity.this, directoryDataItemInfo.stockList));
                            binding.rvBuildingList.setAdapter(new FavoritesBuildingAdapter(DirectoryDataActivity.this, directoryDataItemInfo.buildingList));
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                } catch (ApiException e) {
                    // On an ApiException the error is only logged, and neither list gets an
                    // adapter.
                    e.printStackTrace();
                }
                // Reached after both success and ApiException, so it pairs with preRunMethod in
                // either case.
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
        // Create instrumentation ends here, while the fetch thread may still be running.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is reported to gesture instrumentation first; dispatch and its return value
        // stay those of the superclass.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // onRestart, onResume and onStart each place the super call between a begin and an end
        // instrumentation call, while onStop makes a single call before super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
