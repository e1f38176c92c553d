/*
 * Shows a paged list of expert opinions in a pull-to-refresh list. It works like the report list
 * but without a type filter. onCreateView starts the first load before the click and refresh
 * listeners are attached, so setShowLoadingListener must already have been called for the overlay
 * to appear. A pull-down reloads from offset 0 and replaces the rows, while a pull-up appends the
 * next page at an offset equal to the current row count. Tapping a row with a URL opens it in a
 * web view.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.report.ExpertOpinion;
import com.galnovex.common_logic.logic.report.ExpertOpinionLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ExpertReportLvAdapter;
import com.galnovex.ebroker.listener.ShowLoadingListener;
import com.galnovex.ebroker.util.IntentUtil;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.rico.common_pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FrgExpertReport extends BaseFragment {

    private PullToRefreshListView expertOpinionListView;
    private ExpertOpinionLogic expertOpinionLogic;
    private ExpertReportLvAdapter expertReportLvAdapter;
    private ShowLoadingListener showLoadingListener;
    /**
     * At most 10 opinions per request. After 30 rows, the next pull-up asks for offset 30, limit
     * 10.
     */
    private final int PAGE_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_expert_report, container, false);
        expertOpinionListView = (PullToRefreshListView) view.findViewById(R.id.lv_expert_report);
        expertReportLvAdapter = new ExpertReportLvAdapter(getActivity(), new ArrayList<ExpertOpinion>());
        expertOpinionListView.setAdapter(expertReportLvAdapter);

        expertOpinionLogic = new ExpertOpinionLogic(REQUEST_TAG);
        // The request only needs the adapter and logic object created above, so starting it before
        // the listeners are attached is fine.
        startLoadExpertList(true, true);

        expertReportLvAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object obj) {
                if (obj != null && obj instanceof ExpertOpinion) {
                    ExpertOpinion info = (ExpertOpinion) obj;
                    // Opinions without a URL do nothing when tapped.
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        IntentUtil.goToWebViewActivity(getActivity(), info.getName(), info.getUrl());
                    }
                }
            }
        }) ;

        expertOpinionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startLoadExpertList(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                startLoadExpertList(false, false);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expertOpinionLogic != null) {
            expertOpinionLogic.cancelRequest();
            // Pending requests tied to REQUEST_TAG are cancelled with the view, and the next
            // onCreateView builds a new logic object.
            expertOpinionLogic = null;
        }
    }

    /**
     * Must be set before onCreateView, otherwise the first load runs with no overlay.
     */
    public void setShowLoadingListener(ShowLoadingListener showLoadingListener) {
        this.showLoadingListener = showLoadingListener;
    }

    private void startLoadExpertList(boolean isFirstRequest, final boolean isRefresh) {
        // The overlay is shown only for the initial load, because pull gestures show their own
        // indicator.
        if (isFirstRequest && showLoadingListener != null) {
            showLoadingListener.showLoading();
        }

        int offset = 0;
        // With a pull-up, the offset is the number of rows already in the adapter. With a refresh,
        // it stays 0.
        if (!isRefresh) {
            offset = expertReportLvAdapter.getCount();
        }

        expertOpinionLogic.getExpertOpinionList(offset, PAGE_SIZE, new ILogicListener() {
            @Override
            public void onSuccess(ResponseData data) {

                // The overlay is hidden and the refresh gesture ended before the result is
                // checked, so neither stays visible after a failed response.
                if (showLoadingListener != null) {
                    showLoadingListener.hideLoading();
                }
                expertOpinionListView.onRefreshComplete();

                if (data.isSuccess()) { // success
                    List<ExpertOpinion> reportList = (List<ExpertOpinion>) data.getData();
                    // A refresh replaces all rows with the first page, while load-more appends to
                    // the adapter's list in place, and both need notifyDataSetChanged to redraw.
                    if (isRefresh) {
                        expertReportLvAdapter.updateData(reportList);
                    } else {
                        expertReportLvAdapter.getList().addAll(reportList);
                    }
                    expertReportLvAdapter.notifyDataSetChanged();

                } else {// failed
                    // A rejected response leaves the current rows as they are and shows the
                    // server's message.
                    ToastMng.toastShow(data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                if (showLoadingListener != null) {
                    showLoadingListener.hideLoading();
                }
                expertOpinionListView.onRefreshComplete();

                // An empty error message falls back to the generic request_error string.
                if (TextUtils.isEmpty(msg)) {
                    ToastMng.toastShow(R.string.request_error);
                } else {
                    ToastMng.toastShow(msg);
                }
            }
        });
    }
}
