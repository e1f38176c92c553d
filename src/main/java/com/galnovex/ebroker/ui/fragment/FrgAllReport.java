/*
 * Shows a paged list of reports of one type in a pull-to-refresh list. onCreateView builds the
 * adapter, wires the listeners and starts the first load at once, so setReportData must be called
 * before the view is created for the type and loading overlay to apply. Every load goes through
 * startLoadReportList. A pull-down reloads from offset 0 and replaces the adapter's rows, while a
 * pull-up asks for the next page and appends it. Tapping a row opens its URL in a web view, and
 * tapping the bottom bar is forwarded to the AllReportItemListener set by the host.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.report.Report;
import com.galnovex.common_logic.logic.report.ReportLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.AllReportLvAdapter;
import com.galnovex.ebroker.listener.ShowLoadingListener;
import com.galnovex.ebroker.util.IntentUtil;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.rico.common_pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FrgAllReport extends BaseFragment {

    private ReportLogic reportLogic;
    /**
     * Upper bound on rows per request. With 20 rows already loaded, a pull-up asks for offset 20
     * and limit 10.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Passed unchanged to getReportList. It stays empty if setReportData was not called before the
     * first load.
     */
    private String reportType = "";
    private AllReportLvAdapter reportAdapter;

    private LinearLayout ll_all_report_bottom;
    private PullToRefreshListView reportListView;
    private AllReportItemListener reportItemListener;
    private ShowLoadingListener loadingListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built for each created view with the fragment's REQUEST_TAG, so onDestroyView can cancel
        // this view's pending requests.
        reportLogic = new ReportLogic(REQUEST_TAG);

        // init view components
        View view = inflater.inflate(R.layout.frg_all_report, container, false);
        reportListView = (PullToRefreshListView) view.findViewById(R.id.lv_all_report);
        ll_all_report_bottom = (LinearLayout) view.findViewById(R.id.ll_all_report_bottom);

        // init listview data and adapter
        reportAdapter = new AllReportLvAdapter(getActivity(), new ArrayList<Report>());
        reportListView.setAdapter(reportAdapter);

        // add all views listener
        initListener();
        // load report data according to report type
        startLoadReportList(true, true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (reportLogic != null) {
            reportLogic.cancelRequest();
        }
        // Cleared after cancelling, so the next onCreateView creates a fresh logic object.
        reportLogic = null;
    }


    /**
     * Only affects loads that start after this call, so it has to run before onCreateView triggers
     * the first request.
     */
    public void setReportData(String reportType, ShowLoadingListener loadingListener){
        this.reportType = reportType;
        this.loadingListener = loadingListener;
    }

    private void initListener()
    {
        ll_all_report_bottom.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                // getReportItemListener returns null until setReportItemListener has run, so the
                // host must register a listener before the bar can be tapped.
                getReportItemListener().reportItemClick();
            }
        });

        reportAdapter.setItemClickListener(new IAdapterItemClickListener(){
            public void onItemClicked(Object obj){
                if(obj != null && obj instanceof Report) {
                    Report info = (Report) obj;
                    // Rows without a URL are ignored, and the row's name is used as the web view
                    // title.
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        IntentUtil.goToWebViewActivity(getActivity(), info.getName(), info.getUrl());
                    }
                }
            }
        });

        reportListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh from the top: offset 0, no loading overlay, and the result replaces the
                // current rows.
                startLoadReportList(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load more: offset equals the current row count, and the result is appended.
                startLoadReportList(false, false);
            }
        });
    }

    public AllReportItemListener getReportItemListener() {
        return reportItemListener;
    }

    public void setReportItemListener(AllReportItemListener reportItemListener) {
        this.reportItemListener = reportItemListener;
    }

    /**
     * start load report list
     *
     * @param isFirstTime
     *          whether first time
     * @param isRefresh
     *          whether refresh operation(PullToRefresh)
     */
    public void startLoadReportList(boolean isFirstTime, final boolean isRefresh)
    {
        // Only the initial load shows the host's overlay, because pull gestures already show the
        // list's own indicator.
        if (isFirstTime && loadingListener != null) {
            loadingListener.showLoading();
        }

        int offset = 0;
        // Derives the paging offset from the rows already shown, so it stays correct only if every
        // row came from earlier pages of this type.
        if(!isRefresh){
            offset = reportAdapter.getCount();
        }

        reportLogic.getReportList(offset, PAGE_SIZE, reportType, new ILogicListener() {
            @Override
            public void onSuccess(ResponseData data) {

                // Both callbacks hide the overlay and end the refresh animation before looking at
                // the result, so the spinner stops on success and on failure alike.
                if (loadingListener != null) {
                    loadingListener.hideLoading();
                }
                reportListView.onRefreshComplete();

                if(data.isSuccess()) { // success
                    List<Report> reportList = (List<Report>) data.getData();
                    // A refresh swaps in the new page, dropping older pages. Load-more adds to the
                    // adapter's own list in place, which is why notifyDataSetChanged follows in
                    // both cases.
                    if (isRefresh) {
                        reportAdapter.updateData(reportList);
                    } else {
                        reportAdapter.getList().addAll(reportList);
                    }
                    reportAdapter.notifyDataSetChanged();

                } else {// failed
                    // The server rejected the request. The list keeps its rows and the server's
                    // message is shown.
                    ToastMng.toastShow(data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {

                if (loadingListener != null) {
                    loadingListener.hideLoading();
                }
                reportListView.onRefreshComplete();

                // Falls back to the generic request_error text when the error carries no message.
                if (TextUtils.isEmpty(msg)) {
                    ToastMng.toastShow(R.string.request_error);
                } else {
                    ToastMng.toastShow(msg);
                }
            }
        });
    }


    /**
     * report listener
     */
    public interface AllReportItemListener {
        /**
         * Called when the bottom bar of the report list is tapped.
         */
        public void reportItemClick();
    }

}
