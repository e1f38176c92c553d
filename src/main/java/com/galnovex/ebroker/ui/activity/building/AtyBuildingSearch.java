/*
 * Searches buildings in the loaded city by keyword and shows them in a paged pull-to-refresh list.
 * The keyword comes from the launching intent or from the keyboard's search action and is kept in
 * a field, so later pulls reuse it. A refresh asks for the first page and replaces the list, while
 * a pull-up asks from the current item count and appends. Tapping a result opens its project
 * detail, and a delete icon next to the field shows only while the field is focused and not empty.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.common_logic.logic.building.BuildingLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.UserSettingListAdapter;
import com.galnovex.ebroker.module.condition.ConditionLogic;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.rico.common_pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘搜索页面
 */
public class AtyBuildingSearch extends EBrokerActivity {

    private EditText et_keyword;
    private ImageView iv_delete;
    private PullToRefreshListView lv_search_list;

    /**
     * Holds the results; its item count is the offset for the next page.
     */
    private UserSettingListAdapter buildingAdapter;
    /**
     * Created lazily by getBuildingLogic and cancelled and nulled in onDestroy.
     */
    private BuildingLogic buildingLogic;

    @Override
    protected boolean isShowStatus() {
        return false;
    }

    @Override
    protected int initResId() {
        return R.layout.activity_building_search;
    }

    @Override
    protected void init(){
        initView();
        initData();
        initListener();

        // A keyword passed in the intent starts a search at once with the loading indicator.
        // Setting the field text afterwards only shows it; the search already uses the keyword
        // field.
        keyword = getIntent().getStringExtra("keyword");
        if(!TextUtils.isEmpty(keyword)){
            requestBuildingList(true, true);
            et_keyword.setText(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(buildingLogic != null){
            buildingLogic.cancelRequest();
            buildingLogic = null;
        }
    }

    /**
     * 初始化view
     */
    private void initView(){
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        lv_search_list = (PullToRefreshListView) findViewById(R.id.lv_search_list);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        buildingAdapter = new UserSettingListAdapter(this, new ArrayList<>());
        lv_search_list.setAdapter(buildingAdapter);
    }

    /**
     * 监听事件
     */
    private void initListener(){
        lv_search_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from offset 0 and pull-up appends the next page, both without
                // the loading dialog.
                requestBuildingList(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestBuildingList(false, false);
            }
        });
        buildingAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object data) {
                if(data != null && data instanceof BuildingInfo){
                    BuildingInfo info = (BuildingInfo) data;
                    Intent intent = new Intent(AtyBuildingSearch.this, AtyProjectDetail.class);
                    intent.putExtra("projectType", info.getProject_type());
                    intent.putExtra("budId", info.getBud_id());
                    intent.putExtra("dbSource", info.getDb_source());
                    startActivity(intent);
                }
            }
        });
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty text shows a toast and keeps the
                // previous keyword; true marks the action as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywordStr = et_keyword.getText().toString();
                    if(TextUtils.isEmpty(keywordStr)){
                        ToastMng.toastShow(R.string.search_text_empty);
                    }else{
                        keyword = keywordStr;
                        requestBuildingList(true, true);
                    }
                    return true;
                }
                return false;
            }
        });
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Focus and text are both checked because focus changes and text changes are
                // reported separately.
                if (et_keyword.isFocused() && et_keyword.getText().toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && et_keyword.getText().toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text hides the delete icon through the text watcher but leaves the
                // keyword and the shown results unchanged.
                et_keyword.setText("");
            }
        });
    }

    /**
     * Number of buildings asked for per request.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Last submitted keyword, shared by new searches and both pull directions.
     */
    private String keyword;

    private void requestBuildingList(boolean isShowLoading, final boolean isRefresh){
        if(isShowLoading){
            showLoading();
        }

        // A refresh starts at 0; a pull-up starts after the items already shown, e.g. 20 items
        // loaded gives offset 20 with size 10.
        int off_set = 0;
        if(!isRefresh){
            off_set = buildingAdapter.getCount();
        }
        getBuildingLogic().searchBuilding(ConditionLogic.getInstance().loadCity(),
                keyword, off_set, PAGE_SIZE, new ILogicListener() {
            @Override
            public void onSuccess(ResponseData bean) {
                hideLoading();
                // The pull indicator is stopped on success, failure and error alike.
                lv_search_list.onRefreshComplete();
                if(bean.isSuccess()){
                    List<BuildingInfo> items = (List<BuildingInfo>) bean.getData();
                    if(isRefresh){
                        // A refresh replaces the data; a pull-up appends to the adapter's own list
                        // before the change is announced.
                        buildingAdapter.updateData(items);
                    }else{
                        buildingAdapter.getList().addAll(items);
                    }
                    buildingAdapter.notifyDataSetChanged();
                }else{
                    ToastMng.toastShow(bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                lv_search_list.onRefreshComplete();
                // The error text passed in is ignored; the generic request error is always shown.
                ToastMng.toastShow(R.string.request_error);
            }
        });
    }

    /**
     * Creates the logic on first use, with this screen's REQUEST_TAG.
     */
    private BuildingLogic getBuildingLogic(){
        if(buildingLogic == null){
            buildingLogic = new BuildingLogic(REQUEST_TAG);
        }
        return buildingLogic;
    }

    /**
     * 点击事件
     */
    public void itemClick(View v){
        // Only ll_right is handled; it closes the screen.
        if(v.getId() == R.id.ll_right){
            finish();
        }
    }

}
