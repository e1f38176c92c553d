/*
 * Lists research reports for the OSG city and user taken from OSGActivity's static state. It uses
 * a paged request body that is reset on refresh and advanced after each successful page. The
 * adapter draws rows from reportInfos and keeps the ticked subset in checkReportInfos, which
 * setChoosing clears whenever choosing mode is entered or left. shareReports copies the ticks and
 * starts one OkHttp download per report into the app's report folder. It counts finished downloads
 * under a shared lock, and the last one hands the file list to sendFiles on the UI thread, which
 * offers every non-empty file as a PDF.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.body.ReportBody;
import com.galnovex.ebroker.data.info.ReportInfo;
import com.galnovex.ebroker.databinding.ActivityReportListBinding;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.ui.activity.common.PDFActivity;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.view.WrapContentLinearLayoutManager;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * The OSG research reports (/building/getReportList, type "1") of the chosen OSG city, searchable
 * by name and loaded page by page. A tap opens a report in PDFActivity; in choosing mode taps
 * tick reports instead, and share downloads the ticked reports and offers them in a share
 * chooser.
 */
public class ReportListActivity extends OsgBaseActivity {

    ActivityReportListBinding binding;
    /**
     * The report file written last by a share.
     */
    File fileImage;

    private AutoLoadRecyclerView autoLoadRecyclerView;
    private TextView tvNull;
    private TextView tvSelect;
    private Button btnShare;
    private LoadingDialog loadingDialog;
    /**
     * Request state sent with every list call: type, city, user, search name and page number.
     * pageNum always names the next page to fetch.
     */
    private final ReportBody reportBody = new ReportBody();
    private final ArrayList<ReportInfo> reportInfos = new ArrayList<>();
    /**
     * Ticked reports, matched with ReportInfo's equals; the list is cleared on each mode switch.
     */
    private final ArrayList<ReportInfo> checkReportInfos = new ArrayList<>();
    private boolean choosing = false;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_list);
        // The report list layout is inflated into the bound root and attached to it.
        getLayoutInflater().inflate(R.layout.osgact_report_list, (ViewGroup) binding.getRoot(), true);
        ToolbarUtil.show(this, getString(R.string.osgact_report_title));

        loadingDialog = new LoadingDialog(this);
        // The loading dialog cannot be cancelled by the user, so it stays until a load or the
        // share downloads end.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingTip(getString(R.string.Being_loaded_in));

        reportBody.type = "1";
        // City and user are filled in only if OSGActivity has set them; otherwise those request
        // fields keep their defaults.
        if (OSGActivity.cityInfo != null) {
            reportBody.cityCode = OSGActivity.cityInfo.codeId;
        }
        if (OSGActivity.osgLoginInfo != null) {
            reportBody.userId = OSGActivity.osgLoginInfo.id;
        }

        tvNull = findViewById(R.id.tvNull);
        tvSelect = findViewById(R.id.tv_select);
        btnShare = findViewById(R.id.btn_share);
        autoLoadRecyclerView = findViewById(R.id.auto_load_recycler_view);
        autoLoadRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        autoLoadRecyclerView.setAdapter(new SimpleAdapter<ReportInfo>(this, reportInfos, R.layout.item_osg_report) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, ReportInfo item) {
                ImageView imageView = (ImageView) holder.getView(R.id.imageView);
                Picasso.with(ReportListActivity.this).load(item.image).into(imageView);
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // The row may be a recycled one, so its old listener goes before the box is set.
                checkBox.setOnCheckedChangeListener(null);
                // Tick state comes from checkReportInfos, not from the view, so recycled rows show
                // the correct ticks.
                checkBox.setChecked(checkReportInfos.contains(item));
                checkBox.setVisibility(choosing ? View.VISIBLE : View.GONE);
                // Ticking changes the shared list and updates the count on the share button.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        checkReportInfos.add(item);
                    } else {
                        checkReportInfos.remove(item);
                    }
                    showShareCount();
                });
                imageView.setOnClickListener(v -> {
                    if (choosing) {
                        // In choosing mode, a tap on the picture toggles the box, which runs the
                        // listener above.
                        checkBox.setChecked(!checkBox.isChecked());
                    } else {
                        startActivity(PDFActivity.actionView(ReportListActivity.this, item.fileUrl, item.name, item.image));
                    }
                });
            }
        });
        autoLoadRecyclerView.setAutoLoadViewCreator(new myAutoLoadFooterCreator());
        // Pull-to-refresh reloads from page 1. Auto-load ignores its page argument and sends
        // reportBody.pageNum.
        autoLoadRecyclerView.setOnRefreshListener(() -> getReportList(true));
        autoLoadRecyclerView.setOnLoadListener(page -> getReportList(false));

        final EditText etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new search restarts from page 1, with the trimmed text as the name filter.
                reportBody.name = etSearch.getText().toString().trim();
                getReportList(true);
                return true;
            }
            return false;
        });
        tvSelect.setOnClickListener(v -> setChoosing(!choosing));
        btnShare.setOnClickListener(v -> shareReports());

        getReportList(true);
    }

    private void setChoosing(boolean choosing) {
        this.choosing = choosing;
        // Every mode switch drops all ticks, and the full redraw shows or hides the box in every
        // row.
        checkReportInfos.clear();
        tvSelect.setText(choosing ? R.string.osgact_cancel : R.string.osgact_select);
        btnShare.setVisibility(choosing ? View.VISIBLE : View.GONE);
        showShareCount();
        autoLoadRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void showShareCount() {
        String share = getString(R.string.osgact_share);
        // With three reports ticked the button reads the share label plus " (3)"; with none it
        // shows the plain label.
        btnShare.setText(checkReportInfos.isEmpty() ? share : share + " (" + checkReportInfos.size() + ")");
    }

    private void getReportList(final boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh resets the page; a load-more call sends the current pageNum as it is.
            reportBody.pageNum = 1;
        }
        new SafeAsyncTask<Void, Void, List<ReportInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
                loadingDialog.show();
                if (isRefresh) {
                    // The refresh indicator stops at once, and the no-more flag is cleared so that
                    // loading more works again after a refresh.
                    autoLoadRecyclerView.completeRefresh();
                    autoLoadRecyclerView.setNoMore(false);
                }
            }

            @Override
            protected List<ReportInfo> doTask(Void... params) throws Exception {
                return OSGDataModule.getOsgService().getReportList(reportBody).data;
            }

            @Override
            protected void onSuccess(List<ReportInfo> reports) {
                super.onSuccess(reports);
                loadingDialog.dismiss();
                // pageNum advances only on success, so a failed page is requested again next time.
                // A refresh sends 1 and leaves 2, and the next load sends 2.
                reportBody.pageNum++;
                if (isRefresh) {
                    // Old rows are cleared only when the new first page has arrived, so a failed
                    // refresh keeps the current list on screen.
                    reportInfos.clear();
                }
                reportInfos.addAll(reports);
                autoLoadRecyclerView.completeLoad(reports.size());
                // A short page means there are no more reports. If pageSize were 10, a page of 7
                // would stop auto-load.
                if (reports.size() < reportBody.pageSize) {
                    autoLoadRecyclerView.setNoMore(true);
                }
                tvNull.setVisibility(reportInfos.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                loadingDialog.dismiss();
                // On failure the refresh indicator stops and pageNum stays unchanged. The toast is
                // shown only while the activity is not finishing.
                autoLoadRecyclerView.completeRefresh();
                if (!isFinishing()) {
                    Toaster.show(ReportListActivity.this, e, getString(R.string.network_error));
                }
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Downloads the ticked reports into the app's "report" folder and offers them together once
     * every download has ended.
     */
    private void shareReports() {
        // Copied because setChoosing below clears checkReportInfos.
        final List<ReportInfo> reports = new ArrayList<>(checkReportInfos);
        if (reports.isEmpty()) {
            Toaster.show(this, R.string.osgact_choose_report);
            return;
        }
        setChoosing(false);
        loadingDialog.setLoadingTip(getString(R.string.osgact_downloading));
        loadingDialog.show();

        File directory = new File(getExternalFilesDir(null), "report");
        directory.mkdirs();
        final List<File> files = new ArrayList<>();
        // A one-slot array lets the callbacks count down a shared number; the array is also their
        // lock.
        final int[] left = {reports.size()};
        for (ReportInfo report : reports) {
            // The file name is the last path segment of the report's address, with id + ".pdf"
            // used when there is no segment.
            String name = Uri.parse(report.fileUrl).getLastPathSegment();
            File file = new File(directory, name == null || name.isEmpty() ? report.id + ".pdf" : name);
            // Two reports with the same file name would overwrite each other, so the later one
            // gets its id as a prefix. For example, a second "r.pdf" from report 42 becomes
            // "42_r.pdf".
            if (files.contains(file)) {
                file = new File(directory, report.id + "_" + file.getName());
            }
            files.add(file);
            // After the loop, fileImage holds the last report's file.
            fileImage = file;
            Request request = new Request.Builder().url(report.fileUrl).build();
            // DownloadCallback is given the target path; the overrides below add only the
            // countdown after its own handling.
            okHttpClient.newCall(request).enqueue(new DownloadCallback(this, file.getPath(), new BufferedSink[1]) {
                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    downloaded();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The countdown runs in finally, so a response that throws still counts as
                        // ended and the share can still start.
                        super.onResponse(call, response);
                    } finally {
                        downloaded();
                    }
                }

                private void downloaded() {
                    // The lock makes the decrement and the check one step, because callbacks run
                    // on several OkHttp threads. Only the callback that reaches zero goes on.
                    synchronized (left) {
                        left[0]--;
                        if (left[0] > 0) {
                            return;
                        }
                    }
                    // sendFiles touches views and starts an activity, so it is posted to the UI
                    // thread.
                    runOnUiThread(() -> sendFiles(files));
                }
            });
        }
    }

    private void sendFiles(List<File> files) {
        loadingDialog.dismiss();
        // The tip is set back for later list loads, because shareReports changed it.
        loadingDialog.setLoadingTip(getString(R.string.Being_loaded_in));
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // Missing or empty files are skipped, which leaves out failed downloads; if none
            // remain, a network error is shown.
            if (file.exists() && file.length() > 0) {
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
            }
        }
        if (uris.isEmpty()) {
            Toaster.show(this, R.string.network_error);
            return;
        }
        Intent intent;
        // One file is sent with ACTION_SEND and a single stream; more are sent with
        // ACTION_SEND_MULTIPLE and a URI list.
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.osgact_share_to)));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves choosing mode, which drops all ticks, and closes the screen only on
        // the next press.
        if (choosing) {
            setChoosing(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open loading dialog from outliving the activity window.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
