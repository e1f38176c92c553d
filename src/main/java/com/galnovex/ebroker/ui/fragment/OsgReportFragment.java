/*
 * Shows a paged list of reports for the host OSGActivity's logged-in user and chosen city, and
 * lets the user either open a report as a PDF or, in selection mode, tick reports into
 * checkReportInfos, whose size the activity's counter shows. setCity and setmIsShow store their
 * value and reload from page 1 through getReportList once the list view exists. Pull-to-refresh
 * also reloads page 1, and scrolling to the end appends the next page. getReportList runs the
 * request on a SafeAsyncTask. On success it advances reportBody.pageNum, switches between the list
 * and the empty state, and marks the list finished when a page comes back short. Becoming visible
 * resets the selection and shows the activity's share controls; becoming hidden hides them.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.body.ReportBody;
import com.galnovex.ebroker.data.info.ReportInfo;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.ui.activity.common.PDFActivity;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.view.WrapContentLinearLayoutManager;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@NBSInstrumented
public class OsgReportFragment extends Fragment {

    AutoLoadRecyclerView autoLoadRecyclerView;
    OSGActivity osgActivity;
    /**
     * Request body reused by every call of getReportList; userId is set in onCreateView, cityCode
     * in setCity, and pageNum always holds the next page to ask for.
     */
    ReportBody reportBody = new ReportBody();
    LoadingDialog loadingDialog;
    ArrayList<ReportInfo> reportInfos = new ArrayList<>();
    /**
     * Reports ticked in selection mode; it is replaced by a new empty list whenever the mode is
     * set or the fragment becomes visible, so earlier ticks are dropped.
     */
    public ArrayList<ReportInfo> checkReportInfos = new ArrayList<>();
    ImageView ivNull;
    TextView tvNull;
    /**
     * True means selection mode: tapping a row's image toggles its checkbox instead of opening the
     * PDF, and checkboxes are shown.
     */
    boolean mIsShow = false;

    /**
     * Clears the selection and reloads page 1, so every row is bound again and shows or hides its
     * checkbox for the new mode; before the view exists only the flag and the empty selection are
     * kept.
     */
    public void setmIsShow(boolean mIsShow) {
        this.mIsShow = mIsShow;
        checkReportInfos = new ArrayList<>();
        // autoLoadRecyclerView and loadingDialog are created in onCreateView, so a load before
        // then would dereference null.
        if (autoLoadRecyclerView == null) {
            return;
        }
        getReportList(true);

    }

    public boolean ismIsShow() {
        return mIsShow;
    }

    /**
     * Keeps the city for the requests and reloads from page 1 once the list exists.
     */
    public void setCity(String cityCode) {
        reportBody.cityCode = cityCode;
        if (autoLoadRecyclerView == null) {
            return;
        }
        getReportList(true);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is hosted by any activity other than OSGActivity.
        this.osgActivity = (OSGActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);

        View view = inflater.inflate(R.layout.fragment_osg_report, container, false);

        ivNull = view.findViewById(R.id.ivNull);
        tvNull = view.findViewById(R.id.tvNull);

        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(false);//设置点击空白区域窗口不消失
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingTip(getString(R.string.Being_loaded_in));

        // Reads the static login info on OSGActivity, which must already be set when the view is
        // built.
        reportBody.userId = OSGActivity.osgLoginInfo.id;
        autoLoadRecyclerView = view.findViewById(R.id.auto_load_recycler_view);
        autoLoadRecyclerView.setAdapter(new SimpleAdapter<ReportInfo>(osgActivity, reportInfos, R.layout.item_osg_report) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, ReportInfo item) {
                // Keeps this row out of recycling, so a checkbox whose state and listener belong
                // to this item is not reused for another item.
                holder.setIsRecyclable(false);
                Picasso.with(osgActivity).load(item.image).into((ImageView) holder.getView(R.id.imageView));
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                ((ImageView) holder.getView(R.id.imageView)).setOnClickListener(v -> {
                    NBSActionInstrumentation.onClickEventEnter(v);

                    // The mode is read at click time, but checkbox visibility was fixed at bind
                    // time; setmIsShow rebinds rows through the reload so the two agree.
                    if (mIsShow) {
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                        }

                    } else {
                        startActivity(PDFActivity.actionView(osgActivity, item.fileUrl, item.name, item.image)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                });
                if (mIsShow) {
                    checkBox.setVisibility(View.VISIBLE);
                    // Toggling from the image click also fires this listener; removal relies on
                    // ReportInfo equality, and the count is re-shown each time, e.g. ticking two
                    // rows then unticking one shows "1".
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            checkReportInfos.add(item);
                        } else {
                            checkReportInfos.remove(item);
                        }
                        osgActivity.binding.tvCount.setText(checkReportInfos.size() + "");
                    });
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        });
        autoLoadRecyclerView.setHasFixedSize(true);
        // 关闭条目变更动画
        ((SimpleItemAnimator) Objects.requireNonNull(autoLoadRecyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        autoLoadRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(osgActivity));
        autoLoadRecyclerView.setAutoLoadViewCreator(new myAutoLoadFooterCreator());
        // Both paging callbacks ignore their arguments: refresh resets to page 1, and load uses
        // whatever pageNum the last success left.
        autoLoadRecyclerView.setOnRefreshListener(() -> {
            getReportList(true);
        });
        autoLoadRecyclerView.setOnLoadListener(page -> {
            getReportList(false);
        });
        // Applies the visible-state setup when the fragment is already visible as its view is
        // created; setmIsShow(false) also starts the first load and empties the selection, so the
        // counter shows 0.
        if (getUserVisibleHint()) {
            osgActivity.binding.fabShare.setVisibility(View.VISIBLE);
            osgActivity.binding.ivShare.setImageResource(R.drawable.icon_share_pressed);
            setmIsShow(false);
            osgActivity.binding.tvCount.setText(checkReportInfos.size() + "");
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A call that arrives before onAttach only picks up the activity and makes no UI changes,
        // since binding is reached through osgActivity.
        if (osgActivity == null) {
            osgActivity = (OSGActivity) getActivity();
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            return;
        }
        if (isVisibleToUser) {
            checkReportInfos = new ArrayList<>();
            osgActivity.binding.fabShare.setVisibility(View.VISIBLE);
            osgActivity.binding.ivShare.setImageResource(R.drawable.icon_share_pressed);
            osgActivity.binding.tvCount.setText(checkReportInfos.size() + "");

            setmIsShow(false);

        } else {
            osgActivity.binding.fabShare.setVisibility(View.GONE);
            // Hiding also closes the share panel so it does not stay open over another page.
            osgActivity.binding.llShare.setVisibility(View.GONE);

        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Loads one page into reportInfos; type is always "1", and a refresh restarts at page 1 while
     * an append reuses the current pageNum.
     */
    private void getReportList(boolean isRefresh) {
        reportBody.type = "1";
        if (isRefresh)
            reportBody.pageNum = 1;
        new SafeAsyncTask<Void, Void, List<ReportInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
                loadingDialog.show();
                if (isRefresh) {
                    // The refresh indicator is stopped when the request starts, not when it ends,
                    // and the no-more flag is cleared so paging can resume after a reload.
                    autoLoadRecyclerView.completeRefresh();
                    autoLoadRecyclerView.setNoMore(false);
                }
            }

            @Override
            protected List<ReportInfo> doTask(@Nullable Void... params) throws Exception {
                return OSGDataModule.getOsgService().getReportList(reportBody).data;
            }

            @Override
            protected void onSuccess(List<ReportInfo> reports) {
                super.onSuccess(reports);
                loadingDialog.dismiss();
                // Advances on every success, even an empty one; after a refresh that succeeds,
                // pageNum goes from 1 to 2.
                reportBody.pageNum++;
                // An empty result hides the list and shows the empty state only when no reports
                // remain to show.
                if (reports.size() == 0 && (isRefresh || reportInfos.isEmpty())) {
                    ivNull.setVisibility(View.VISIBLE);
                    tvNull.setVisibility(View.VISIBLE);
                    autoLoadRecyclerView.setVisibility(View.GONE);
                } else {
                    ivNull.setVisibility(View.GONE);
                    tvNull.setVisibility(View.GONE);
                    autoLoadRecyclerView.setVisibility(View.VISIBLE);
                }
                // A refresh replaces the data and an append adds to it; both report the page size
                // to the list so it can end its loading state.
                if (isRefresh) {
                    reportInfos.clear();
                    reportInfos.addAll(reports);
                    autoLoadRecyclerView.completeLoad(reports.size());
                } else {
                    reportInfos.addAll(reports);
                    autoLoadRecyclerView.completeLoad(reports.size());
                }
                // A short page ends paging: with a pageSize of 10, a page of 7 sets no-more and
                // stops further load callbacks.
                if (reports.size() < reportBody.pageSize) {
                    autoLoadRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                loadingDialog.dismiss();
                // Only an append needs completeLoad(0) to end the footer's loading state, because
                // a refresh already ended its indicator in onStart; pageNum is not advanced, so
                // the next load retries the same page.
                if (!isRefresh) {
                    autoLoadRecyclerView.completeLoad(0);
                }
                // The toast is skipped once the activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(getActivity(), e, getString(R.string.network_error));
                }
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
