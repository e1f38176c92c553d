package com.galnovex.ebroker.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.github.barteksc.pdfviewer.PDFView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.BufferedSink;

/**
 * 楼层图
 * Stacking plan of one HK building as a PDF. The plan url comes from getStackingPlan; the file is
 * downloaded into the app's files folder under the building id and shown from there, so a plan
 * loaded once still shows when a later download fails (see DownloadCallback).
 * In StackingPlanListActivity the building comes through setBudId; in HKBuildingDetailActivity it
 * is the host's building, loaded the first time the tab is shown.
 */
@NBSInstrumented
public class StackingPlanFragment extends BaseFragment {
    /**
     * Url of the plan being shown, read by the host when sharing. Null until getStackingPlan
     * answers.
     */
    public String url;
    PDFView pdfView;
    LoadingDialog progress;
    BufferedSink bufferedSink;
    private TextView noPlanText;
    private String budId;
    /**
     * Set when setBudId runs before the view exists; onViewCreated then starts the load.
     */
    private boolean pendingLoad;
    private File fileDir;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.adp_fragment_stacking_plan, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfView = (PDFView) view.findViewById(R.id.pdfView);
        noPlanText = (TextView) view.findViewById(R.id.tv_no_plan);
        fileDir = getActivity().getExternalFilesDir(null);
        if (fileDir == null) {
            fileDir = getActivity().getFilesDir();
        }
        if (pendingLoad) {
            pendingLoad = false;
            loadStackingPlan();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view goes when the host swaps this fragment out; a later setBudId waits for the
        // new one.
        pdfView = null;
        noPlanText = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // In the HK detail screen the fragment is added hidden; the plan of the host's building
        // is loaded the first time its tab is shown.
        if (!hidden && budId == null && getActivity() instanceof HKBuildingDetailActivity) {
            HKBuildingDetailActivity host = (HKBuildingDetailActivity) getActivity();
            if (host.item != null) {
                setBudId(host.item.budId);
            }
        }
    }

    /**
     * Shows the plan of this building, replacing the one shown before.
     */
    public void setBudId(String budId) {
        this.budId = budId;
        if (pdfView == null) {
            pendingLoad = true;
            return;
        }
        loadStackingPlan();
    }

    private void loadStackingPlan() {
        final String buildId = budId;
        url = null;
        noPlanText.setVisibility(View.GONE);
        pdfView.recycle();
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        progress = dialog;
        dialog.show();
        dialog.setLoadingTip(getString(R.string.loading_list));
        new SafeAsyncTask<Void, Void, String>() {
            @Override
            protected String doTask(Void... params) throws Exception {
                return DataModule.instance().getStackingPlan(buildId);
            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                // An answer for a building that is no longer the current one is dropped.
                if (!TextUtils.equals(buildId, budId) || pdfView == null) {
                    dialog.dismiss();
                    return;
                }
                if (Texts.isTrimmedEmpty(result)) {
                    dialog.dismiss();
                    noPlanText.setVisibility(View.VISIBLE);
                    return;
                }
                url = result;
                download(result);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                dialog.dismiss();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(getActivity(), e, getString(R.string.network_error));
                }
                showLocalFile();
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Downloads the plan on OkHttp's thread; DownloadCallback writes it to getLocalFile and shows
     * it.
     */
    private void download(String planUrl) {
        File file = getLocalFile();
        try {
            Request request = new Request.Builder().url(planUrl).build();
            new OkHttpClient().newCall(request).enqueue(new DownloadCallback(this, file.getPath()));
        } catch (IllegalArgumentException e) {
            // Not an http(s) url.
            onError(e.getMessage());
        }
    }

    /**
     * Shows the copy saved earlier, or the no-plan text when there is none.
     */
    private void showLocalFile() {
        if (pdfView == null) {
            return;
        }
        File file = getLocalFile();
        if (file.exists()) {
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .enableDoubletap(true)
                    .enableSwipe(true)
                    .load();
        } else {
            noPlanText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The saved plan of the current building, e.g. stacking_plan_123.pdf for building 123.
     */
    File getLocalFile() {
        return new File(fileDir, "stacking_plan_" + budId + ".pdf");
    }

    /**
     * A failed download. May be called on OkHttp's thread, so the UI work is posted.
     */
    void onError(final String message) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
                if (!activity.isFinishing()) {
                    Toaster.show(activity, Texts.isTrimmedEmpty(message) ? activity.getString(R.string.network_error) : message);
                }
                if (noPlanText != null && !getLocalFile().exists()) {
                    noPlanText.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
