/*
 * Search screen that returns a building name to the caller under "buildingName". Each edit of the
 * keyword box restarts the list: afterTextChanged calls getHKBuildingNames, which resets the
 * presenter and loads a new DataModule query shown through BuildingNameAdapter. Every exit goes
 * through finish(String) with RESULT_OK: a tapped row returns its name, the search key returns the
 * typed text as is, and cancel returns an empty string.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingNameItem;
import com.galnovex.ebroker.databinding.ActivityBuildingNameBinding;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.BuildingNameAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BuildingNameActivity extends AbsDataSetListActivity<BuildingNameItem> implements BuildingNameAdapter.OnClickBuildingName {

    /**
     * Set before super.onCreate runs, so onCreateView has a root to return from then on.
     */
    ActivityBuildingNameBinding buildingNameBinding;

    @Override
    public View onCreateView() {
        return buildingNameBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        buildingNameBinding = DataBindingUtil.setContentView(this, R.layout.activity_building_name);
        super.onCreate(savedInstanceState);
        buildingNameBinding.etKeyword.addTextChangedListener(textWatcher);

        // Hidden at start; no query is sent until the first text change.
        findViewById(R.id.loading_tv).setVisibility(View.GONE);

        buildingNameBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                finish("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        buildingNameBinding.etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key returns the typed text even if it matches no row. Empty text
                // still consumes the action by returning true but keeps the screen open, and other
                // actions return false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText())) {
                        finish(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Only afterTextChanged acts, and it runs on every edit, including deleting back to empty,
     * which queries with an empty keyword.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyWord = s.toString();
            getHKBuildingNames(keyWord);
        }
    };

    /**
     * Shared exit path that always reports RESULT_OK, so the caller tells a cancel apart only by
     * the empty name.
     */
    public void finish(String name) {
        Intent intent = new Intent();
        intent.putExtra("buildingName", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected ArrayAdapter<BuildingNameItem> createDataSetAdapter(ListView listView) {
        return new BuildingNameAdapter(this, this);
    }

    /**
     * The presenter is reset before each load, so every keyword starts from a reset state rather
     * than building on the previous query.
     */
    public void getHKBuildingNames(String keyWord) {
        presenter().reset();
        presenter().load(DataModule.instance().getHKBuildingNames(keyWord));
    }

    /**
     * buildingCode is ignored; only the name reaches the caller.
     */
    @Override
    public void onClickBuildingName(String buildingCode, String buildingName) {
        finish(buildingName);
    }

    /**
     * NBS instrumentation hooks here and in the lifecycle overrides wrap the normal super calls.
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
