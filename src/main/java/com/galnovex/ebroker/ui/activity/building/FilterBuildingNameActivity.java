/*
 * Lets the user tick several building names and returns the ticked set. The filter body and field
 * key arrive as in FilterActivity, but under this class's own extra key. The inherited list
 * activity's presenter loads the options into the FilterBuildingNameAdapter built in
 * createDataSetAdapter. The clear button empties the adapter's checkList and redraws. The search
 * button returns checkList under EXTRA_ITEM with RESULT_OK.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.FilterBuildingNameAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

@NBSInstrumented
public class FilterBuildingNameActivity extends AbsDataSetListActivity<FilterItem.Item> {

    /**
     * Key for both the incoming body and the outgoing checked list. It differs from
     * FilterActivity.EXTRA_ITEM, so callers must read results with this constant.
     */
    public static String EXTRA_ITEM = "FilterBuildingNameActivity";

    Toolbar toolbar;
    Button btnClean;
    Button btnSearch;
    FilterBuildingNameAdapter adapter;
    BuildingSelectDataBody body;

    /**
     * Same shape as FilterActivity.actionView: the type becomes body.requestData in onCreate.
     */
    public static Intent actionView(Context context, BuildingSelectDataBody item, String type) {
        return new Intent(context, FilterBuildingNameActivity.class)
                .putExtra(EXTRA_ITEM, item).setType(type);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_filter_building_name, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        btnClean = (Button) findViewById(R.id.btn_clear);
        btnSearch = (Button) findViewById(R.id.btn_search);
        NavHelper.setupToolbarNav(this, toolbar);
        body = (BuildingSelectDataBody) getIntent().getSerializableExtra(EXTRA_ITEM);
        // The field key is written into body before the load, so the request names which field's
        // options to fetch.
        body.requestData = getIntent().getType();
        getBuildingSelectData1();
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Unticks every row but leaves the screen open so the user can choose again.
                // notifyDataSetChanged redraws the rows in their cleared state.
                adapter.checkList.clear();
                adapter.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                Intent intent = new Intent();
                // The list object is passed directly, cast to Serializable so it fits the putExtra
                // overload. If nothing is ticked, the caller gets an empty list.
                intent.putExtra(EXTRA_ITEM, (Serializable) adapter.checkList);
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The base class calls this to get its list adapter. The reference is also kept in a field
     * because both buttons act on its checkList.
     */
    @Override
    protected ArrayAdapter createDataSetAdapter(ListView lv) {
        adapter = new FilterBuildingNameAdapter(this);
        return adapter;
    }

    /**
     * Resets the presenter, then hands it the request built from body. Fetching the data and
     * delivering it to the adapter both happen in the inherited presenter.
     */
    public void getBuildingSelectData1() {
        presenter().reset();
        presenter().load(DataModule.instance().getBuildingSelectData1(body));
    }

    /**
     * Passes the event to the instrumentation agent before normal dispatch. The remaining
     * overrides likewise only wrap the framework calls with instrumentation hooks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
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
