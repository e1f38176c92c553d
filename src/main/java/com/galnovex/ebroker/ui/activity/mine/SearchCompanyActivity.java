/*
 * Lets the user search companies or buildings by keyword and returns the chosen name to the
 * calling screen. The Intent's type string decides the mode: which hint to show, which request
 * field holds the keyword, and which item field is listed. Each text edit fills the shared request
 * body and starts a background search, whose result replaces the list adapter. Tapping a row,
 * pressing the keyboard search action with text, or pressing cancel all end in finish(String),
 * which sets RESULT_OK with the text under the "buildingName" extra.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.body.SearchCompanyBody;
import com.galnovex.ebroker.data.entity.BuildingNameItem;
import com.galnovex.ebroker.databinding.ActivitySearchCompanyBinding;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索公司
 */

@NBSInstrumented
public class SearchCompanyActivity extends BaseActivity {

    /**
     * Read from Intent.getType() in onCreate; "CompanyName" and "BuildingName" are the values
     * compared against, and any other value, including null, falls into the else branches.
     */
    String type;
    ActivitySearchCompanyBinding searchCompanyBinding;

    /**
     * Holds the activity so the anonymous task and adapter can pass it as a Context, since "this"
     * inside them refers to the inner object.
     */
    SearchCompanyActivity searchCompanyActivity;

    /**
     * One request object is reused for every search, and each search overwrites only the field
     * that matches the mode.
     */
    SearchCompanyBody searchCompanyBody = new SearchCompanyBody();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        searchCompanyBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_search_company);

        searchCompanyActivity = this;

        // 搜索类型由 Intent 的 type 传入
        type = getIntent().getType();
        // Only the company mode changes the hint; every other type keeps the layout's default
        // hint.
        if ("CompanyName".equals(type)) {
            searchCompanyBinding.etKeyword.setHint(getString(R.string.company_name_search));
        }

        // textWatcher is a field declared further down, but field initializers run at
        // construction, before onCreate, so it is already non-null here.
        searchCompanyBinding.etKeyword.addTextChangedListener(textWatcher);

        // Cancel still reports RESULT_OK, with an empty string as the name, so the caller must
        // treat "" as no selection.
        searchCompanyBinding.tvCancel.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finish("");
            NBSActionInstrumentation.onClickEventExit();
        });

        searchCompanyBinding.etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Handles only the keyboard's search action; other actions return false and get the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(v.getText())) {
                    finish(v.getText().toString());
                }
                // The action is consumed even when the field is empty, so an empty search does
                // nothing and the screen stays open.
                return true;
            }
            return false;
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 关闭页面
     */
    public void finish(String s) {
        Intent intent = new Intent();
        // The extra key is "buildingName" in both modes, so a company name also comes back under
        // this key.
        intent.putExtra("buildingName", s);
        setResult(RESULT_OK, intent);
        finish();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence keyword, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including deletions, so clearing the field searches with an
            // empty keyword.
            searchCompany(s.toString());
        }
    };

    /**
     * 搜索公司
     */
    private void searchCompany(String keyword) {

        if ("CompanyName".equals(type)) {
            searchCompanyBody.companyName = keyword;
        } else {
            searchCompanyBody.buildingName = keyword;
        }

        // Earlier tasks are not cancelled, so when edits come quickly several requests can be
        // running at once. The list shows the result of whichever task succeeds last.
        new ProgressDialogTask<Void, Void, List<BuildingNameItem>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在加载");
            }

            @Override
            protected List<BuildingNameItem> doTask(Void... voids) throws Exception {
                return DataModule.instance().searchCompany(searchCompanyBody);
            }

            @Override
            protected void onSuccess(List<BuildingNameItem> buildingNameItems) {
                super.onSuccess(buildingNameItems);

                // The result is copied into a new list before the adapter gets it.
                List<BuildingNameItem> items = new ArrayList<BuildingNameItem>(buildingNameItems);
                // A new adapter replaces the old one on each successful search, so the list always
                // shows only the latest result set.
                searchCompanyBinding.recyclerView.setAdapter(new SimpleAdapter<BuildingNameItem>(searchCompanyActivity, items, R.layout.item_building_name) {
                    @Override
                    protected void onBindViewHolder(ViewHolder viewHolder, BuildingNameItem item) {

                        // Only the exact "BuildingName" type shows and returns buildingName.
                        // Company mode, and a null or unknown type, show and return customerName.
                        if ("BuildingName".equals(type)) {
                            ((TextView) viewHolder.getView(R.id.tv_building_name)).setText(item.buildingName);
                            viewHolder.itemView.setOnClickListener(v -> {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                finish(item.buildingName);
                                NBSActionInstrumentation.onClickEventExit();
                            });
                        } else {
                            ((TextView) viewHolder.getView(R.id.tv_building_name)).setText(item.customerName);
                            viewHolder.itemView.setOnClickListener(v -> {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                finish(item.customerName);
                                NBSActionInstrumentation.onClickEventExit();
                            });
                        }

                    }
                });

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On failure the current list stays as it is and only a toast with the error is
                // shown.
                Toaster.show(searchCompanyActivity, e, "加载失败");
            }
        }.executeOnDefaultThreadPool();

    }

    /**
     * The overrides below wrap lifecycle and input calls with the monitoring agent's hooks. Begin
     * hooks run before super and end hooks run after it.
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
