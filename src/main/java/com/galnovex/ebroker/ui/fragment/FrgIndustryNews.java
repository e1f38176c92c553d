/*
 * Shows a paged list of industry news in a pull-to-refresh list. Tapping an item opens
 * AtyNewsDetail with the NewsInfo under the extra "newsInfo". onCreateView starts the first
 * request before attaching listeners, so setShowLoadingListener must be called before the view is
 * created for the overlay to show. A pull-down reloads from offset 0 and replaces the rows, a
 * pull-up appends the page at offset = current row count, and all requests are cancelled in
 * onDestroyView.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.news.NewsInfo;
import com.galnovex.common_logic.logic.news.NewsLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.HomeNewsAdapter;
import com.galnovex.ebroker.listener.ShowLoadingListener;
import com.galnovex.ebroker.ui.activity.report.AtyNewsDetail;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.rico.common_pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * About Industry News listView
 */
public class FrgIndustryNews extends BaseFragment {


    private NewsLogic newsLogic;
    private HomeNewsAdapter newsAdapter;
    private PullToRefreshListView newsListView;
    private ShowLoadingListener showLoadingListener;
    /**
     * Page size for each request. With 10 items shown, a pull-up requests offset 10, limit 10.
     */
    private final int PAGE_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_industry_news, container, false);
        newsListView = (PullToRefreshListView) view.findViewById(R.id.report_news_item);

        // Tagged with REQUEST_TAG so onDestroyView can cancel whatever this view still has in
        // flight.
        newsLogic = new NewsLogic(REQUEST_TAG);
        newsAdapter = new HomeNewsAdapter(getActivity(), new ArrayList<NewsInfo>());
        newsListView.setAdapter(newsAdapter);
        // Initial load: shows the overlay if one is set and replaces the empty adapter contents.
        requestNewsList(true, true);
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (newsLogic != null) {
            newsLogic.cancelRequest();
            newsLogic = null;
        }
    }

    private void initListener() {
        newsAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object obj) {
                if (obj != null && obj instanceof NewsInfo) {
                    NewsInfo newsInfo = (NewsInfo) obj;
                    Intent it = new Intent(getActivity(), AtyNewsDetail.class);
                    // The whole NewsInfo is passed to the detail screen, which reads it back under
                    // the key "newsInfo".
                    it.putExtra("newsInfo", newsInfo);
                    startActivity(it);
                }
            }
        });

        newsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down: reload the first page and replace the list.
                requestNewsList(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up: fetch the page after the rows already shown and append it.
                requestNewsList(false, false);
            }
        });
    }

    /**
     * set showloadingListener
     * @param showLoadingListener showLoadingListener
     */
    public void setShowLoadingListener(ShowLoadingListener showLoadingListener) {
        this.showLoadingListener = showLoadingListener;
    }

    /**
     * Request a page of the news list.
     *
     * @param isFirstRequest
     *      the flag of whether is first request
     * @param isRefresh
     *      the flag of refresh(pulldown: true; pullup false)
     */
    private void requestNewsList(final boolean isFirstRequest, final boolean isRefresh) {
        // Only the first request shows the overlay, while gesture-driven loads rely on the list's
        // own indicator.
        if (isFirstRequest && showLoadingListener != null) {
            showLoadingListener.showLoading();
        }

        int offset = 0;
        // The offset comes from the rows already loaded. For example, two full pages give offset
        // 20.
        if (!isRefresh) {
            offset = newsAdapter.getCount();
        }

        newsLogic.getNewsList(offset, PAGE_SIZE, new ILogicListener() {
            @Override
            public void onSuccess(ResponseData data) {

                if (showLoadingListener != null) {
                    showLoadingListener.hideLoading();
                }
                // The overlay and refresh indicator are cleared first, so a rejected response or
                // an unexpected payload cannot leave the spinner running.
                newsListView.onRefreshComplete();

                if (!data.isSuccess()) { // failed
                    if (showLoadingListener != null) {
                        showLoadingListener.hideLoading();
                    }
                    newsListView.onRefreshComplete();
                    ToastMng.toastShow(data.getMsg());
                }
                else {

                    // Rows change only when the payload is a non-null List. Any other payload
                    // leaves the current rows untouched without a message.
                    if (data.getData() != null && data.getData() instanceof List) {
                        List<NewsInfo> items = (List<NewsInfo>) data.getData();
                        // update adapter
                        if (isRefresh) {
                            // A refresh drops earlier pages for the new first page, while
                            // load-more appends in place, and both then redraw via
                            // notifyDataSetChanged.
                            newsAdapter.updateData(items);
                        } else {
                            newsAdapter.getList().addAll(items);
                        }
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (showLoadingListener != null) {
                    showLoadingListener.hideLoading();
                }
                // The error message passed in is not shown. The user always sees the generic
                // request_error string.
                newsListView.onRefreshComplete();
                // request error
                ToastMng.toastShow(R.string.request_error);
            }
        });
    }

}
