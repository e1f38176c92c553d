/*
 * Company name search that reuses the building-name search layout and returns a name under
 * "companyName". Each edit writes the keyword into the shared CompanyLevelBody, resets the
 * presenter and loads DataModule's company list. The inner CompanyNameAdapter shows each company.
 * Every exit goes through finish(String) with RESULT_OK: tapping a row's name returns its
 * customerName, the search key returns the typed text, and cancel returns an empty string.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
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
import com.galnovex.ebroker.data.entity.CompanyLevelBody;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;
import com.galnovex.ebroker.databinding.ActivityBuildingNameBinding;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CompanyNameActivity extends AbsDataSetListActivity<CompanyLevelItem> {
    /**
     * Binding of the shared building-name layout; onCreate replaces only its hint.
     */
    ActivityBuildingNameBinding buildingNameBinding;
    CompanyNameActivity companyNameActivity;
    /**
     * One body is reused for every query and only companyName is rewritten, so any other field set
     * on it carries over between searches.
     */
    CompanyLevelBody body = new CompanyLevelBody();

    @Override
    public View onCreateView() {
        return buildingNameBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Set before super.onCreate, so onCreateView has a root to return.
        buildingNameBinding = DataBindingUtil.setContentView(this, R.layout.activity_building_name);
        super.onCreate(savedInstanceState);
        companyNameActivity = this;
        buildingNameBinding.etKeyword.addTextChangedListener(textWatcher);
        buildingNameBinding.etKeyword.setHint(getString(R.string.company_name_search));
        // Hidden at start; nothing loads until the first text change.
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
                // The search key returns the typed text even with no matching row. Empty text
                // consumes the action but keeps the screen open, and other actions return false.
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
     * Only afterTextChanged acts; every edit, including clearing the box, issues a new query.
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
            String name = s.toString();
            getCompanyList(name);

        }
    };

    /**
     * Always RESULT_OK; cancel is signalled only by the empty name.
     */
    public void finish(String name) {
        Intent intent = new Intent();
        intent.putExtra("companyName", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected ArrayAdapter<CompanyLevelItem> createDataSetAdapter(ListView listView) {
        return new CompanyNameAdapter(this);
    }

    //获取公司列表
    private void getCompanyList(String companyName) {
        // The shared body is updated before the reset and load, so the query carries the latest
        // keyword.
        body.companyName = companyName;
        presenter().reset();
        presenter().load(DataModule.instance().getCompanyList(body));

    }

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

    /**
     * An inner class, so each row's click handler can call the activity's finish(String). Rows use
     * the item_building_name layout.
     */
    class CompanyNameAdapter extends ArrayAdapter<CompanyLevelItem> {

        public CompanyNameAdapter(Context context) {
            super(context, R.layout.item_building_name);
        }

        /**
         * A ViewHolder is attached once when a row view is created, and onBindView relies on that
         * tag being present.
         */
        @Override
        protected void onPostCreateView(View view, int type) {
            super.onPostCreateView(view, type);

            view.setTag(new ViewHolder(view));
        }

        @Override
        public void onBindView(final CompanyLevelItem item, int position, View view, boolean selected) {
            if (item != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.tvCustomerName.setText(item.customerName);
                holder.tvCustomerName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        finish(item.customerName);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        /**
         * Finds the name text through tv_building_name, the id in the shared row layout.
         */
        class ViewHolder extends ViewFinder {
            TextView tvCustomerName;

            public ViewHolder(View root) {
                super(root);

                tvCustomerName = (TextView) root.findViewById(R.id.tv_building_name);
            }
        }
    }
}
