/*
 * Shows a paged grid of buildings for the project type passed in the launching intent, filtered by
 * a pull-down condition bar with left, center and right options. init builds the views, creates
 * the request logic, attaches listeners and loads the first page. Every request reads the three
 * current options from pd_Layout. A refresh replaces the adapter data, while pull-up appends the
 * next page using the adapter's item count as the offset. Tapping a building opens its detail
 * screen.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.GridView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.common_logic.logic.building.BuildingLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.BusHouseGriAdapter;
import com.galnovex.ebroker.module.condition.ConditionLogic;
import com.galnovex.ebroker.module.condition.ConditionOption;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.view.PuchDownLayout;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.rico.common_pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * （商用房）普通楼盘/推荐楼盘列表
 */
public class AtyBussHouse extends EBrokerActivity {
    /*
    * 分页大小
    * */
    private final int PAGE_SIZE = 20;
    /* 楼盘类型 */
    private String mProjectType = "1";
    /* 逻辑 */
    private BuildingLogic mBuildingLogic;
    /* 下拉筛选 */
    private PuchDownLayout pd_Layout;
    private PullToRefreshGridView gv_House;

    private BusHouseGriAdapter busHouseGriAdapter;

    @Override
    protected int initResId() {
        return R.layout.activity_buss_house;
    }

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding building request before dropping the logic, so the callbacks
        // below do not fire after the screen is gone.
        if (null != mBuildingLogic) {
            mBuildingLogic.cancelRequest();
            mBuildingLogic = null;
        }
    }

    @Override
    protected void init() {
        // The default "1" is overwritten here, so a missing extra leaves null, which
        // initNavigation treats like any non-"1" type.
        mProjectType = getIntent().getStringExtra("projectType");

        initNavigation();

        initView();

        initData();

        initListener();

        requestBuildingList(true, true);
    }

    private void initNavigation() {
        showLeftBackButton();
        showRightSearchButton();

        // "1" selects the agent title; every other value, including null, falls to the normal
        // title.
        if ("1".equals(mProjectType)) {
            setTitleRes(R.string.agent_building_title);
        } else {
            setTitleRes(R.string.normal_building_title);
        }
    }

    private void initData() {
        // REQUEST_TAG comes from the base activity and is the tag whose requests cancelRequest
        // later stops.
        mBuildingLogic = new BuildingLogic(REQUEST_TAG);
        // Must run after initView, since pd_Layout is assigned there.
        pd_Layout.setTitleItems(ConditionLogic.getInstance().getBuildingCondition());
    }

    private void initListener() {
        busHouseGriAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object data) {
                // The adapter passes a plain Object, so anything other than a BuildingInfo is
                // ignored.
                if (data != null && data instanceof BuildingInfo) {
                    BuildingInfo buildingInfo = (BuildingInfo) data;
                    /*
                    * 跳转楼盘详细信息
                    * */
                    Intent intent = new Intent(AtyBussHouse.this, AtyProjectDetail.class);
                    intent.putExtra("projectType", mProjectType);
                    intent.putExtra("budId", buildingInfo.getBud_id());
                    intent.putExtra("dbSource", buildingInfo.getDb_source());
                    startActivity(intent);
                    // Collapses an open filter panel so it is not left expanded when the user
                    // returns.
                    pd_Layout.closePdLayout();
                }
            }
        });
        gv_House.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // Pull-down restarts from offset 0 without the loading dialog, since the pull
                // indicator already shows progress.
                requestBuildingList(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // Pull-up keeps existing items and requests the page after them.
                requestBuildingList(false, false);
            }
        });
        pd_Layout.setPushClickListener(pushClickListener);
    }

    private PuchDownLayout.PushClickListener pushClickListener = new PuchDownLayout.PushClickListener() {
        @Override
        public void leftClick() {
            // Option lists are filled only while the panel is pushed open, and the currently
            // selected option is passed so it can be shown as chosen.
            if (pd_Layout.isPush()) {
                pd_Layout.setPushDownData(ConditionLogic.getInstance().getBuildingSaleCondition(), pd_Layout.getLeftSelectedOption());
            }
        }

        @Override
        public void centerClick() {
            if (pd_Layout.isPush()) {
                pd_Layout.setPushDownData(ConditionLogic.getInstance().getBuildingAreaCondition(), pd_Layout.getCenterSelectedOption());
            }
        }

        @Override
        public void rightClick() {
            if (pd_Layout.isPush()) {
                // Price options are built from the left (sale) option's value, so they change with
                // that choice.
                pd_Layout.setPushDownData(ConditionLogic.getInstance().getBuildingPriceCondition(pd_Layout.getLeftSelectedOption().getValue()),
                        pd_Layout.getRightSelectedOption());
            }
        }

        @Override
        public void onOptionClicked(int parantPosition, ConditionOption t) {
            // Only a choice under parent position 1 replaces entry 0 of the title items before
            // they are reapplied to the bar.
            if (parantPosition == 1) {
                List<ConditionOption> buildingCondition = ConditionLogic.getInstance().getBuildingCondition();
                buildingCondition.set(0, t);
                pd_Layout.setTitleItems(buildingCondition);
            }
            // Any option choice reloads from the first page with the loading dialog.
            requestBuildingList(true, true);
        }
    };

    private void initView() {
        pd_Layout = (PuchDownLayout) findViewById(R.id.pd_layout);
        gv_House = (PullToRefreshGridView) findViewById(R.id.gv_bus_house);

        List<BuildingInfo> dataList = new ArrayList<BuildingInfo>();
        busHouseGriAdapter = new BusHouseGriAdapter(this, dataList);
        gv_House.setAdapter(busHouseGriAdapter);
    }

    /**
     * For example, with 40 items shown, a pull-up request uses offset 40 and PAGE_SIZE 20, asking
     * for items 40 to 59.
     */
    private void requestBuildingList(boolean isRefresh, boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        int offset = 0;
        if (!isRefresh) {
            offset = busHouseGriAdapter.getCount();
        }

        mBuildingLogic.getBuildingList(ConditionLogic.getInstance().loadCity(), mProjectType,
                pd_Layout.getLeftSelectedOption().getValue(), pd_Layout.getCenterSelectedOption().getValue(),
                pd_Layout.getRightSelectedOption().getValue(), offset, PAGE_SIZE, new ILogicListener() {

                    @Override
                    public void onSuccess(ResponseData responseData) {
                        // Both callbacks end the pull animation and hide the dialog, whether or
                        // not either was shown.
                        gv_House.onRefreshComplete();
                        hideLoading();
                        if (responseData.isSuccess()) {
                            List<BuildingInfo> buildingInfoList = (List<BuildingInfo>) responseData.getData();
                            if (isRefresh) {
                                // A refresh swaps in the new list, so results from earlier filters
                                // are discarded.
                                busHouseGriAdapter.updateData(buildingInfoList);
                            } else {
                                // Load-more appends straight into the adapter's own list, and
                                // notifyDataSetChanged then redraws it.
                                busHouseGriAdapter.getList().addAll(buildingInfoList);
                            }
                            busHouseGriAdapter.notifyDataSetChanged();
                        } else {
                            // A response that arrives but is not marked successful shows the
                            // server's message instead of touching the grid.
                            ToastMng.toastShow(responseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        gv_House.onRefreshComplete();
                        hideLoading();
                        // A null or empty error message falls back to the generic request-error
                        // string.
                        if (TextUtils.isEmpty(message)) {
                            ToastMng.toastShow(R.string.request_error);
                        } else {
                            ToastMng.toastShow(message);
                        }
                    }
                });
    }

}
