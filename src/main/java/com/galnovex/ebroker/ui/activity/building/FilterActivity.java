/*
 * Shows a single-choice list of options for one building or company filter field and returns the
 * chosen option to the caller. The caller passes the current filter body as a serializable extra
 * and the field key as the intent type. onCreate copies that field's current value into check,
 * sets the title, and starts queryData. queryData loads the options in the background, or uses a
 * fixed local set for two keys, and puts them in itemList, which the inner adapter draws with the
 * matching id pre-checked. Tapping an option returns it under EXTRA_ITEM with RESULT_OK, and the
 * all box returns an empty item.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.databinding.ActivityFilterBinding;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterActivity extends BaseActivity {

    /**
     * One key serves both directions: the filter body comes in under it and the selected item goes
     * back under it.
     */
    public static String EXTRA_ITEM = "item";
    ActivityFilterBinding binding;
    FilterAdapter adapter;
    /**
     * Id of the option currently applied for this field, compared against each row's id. It keeps
     * its initial value when the field has no current value.
     */
    String check = "";
    List<String> checkName = new ArrayList<>();
    List<FilterItem.Item> itemList = new ArrayList<>();
    int mSelectedPos = -1;
    /**
     * Replaced in onCreate by the body from the intent extra.
     */
    BuildingSelectDataBody body = new BuildingSelectDataBody();
    String type;
    boolean isCompanyFilter = false;

    /**
     * Builds the launch intent. The field key rides in the intent type rather than an extra, and
     * onCreate reads it back from there. A company filter also needs a package set on the intent,
     * which this method does not set.
     */
    public static Intent actionView(Context context, BuildingSelectDataBody item, String type) {
        return new Intent(context, FilterActivity.class)
                .putExtra(EXTRA_ITEM, item).setType(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);
        NavHelper.setupToolbarNav(this, binding.appToolbar);
        Intent intent = getIntent();
        // a non-empty package on the intent marks a company filter
        if (!Texts.isTrimmedEmpty(intent.getPackage())){
            isCompanyFilter = true;
        }
        body = (BuildingSelectDataBody) intent.getSerializableExtra(EXTRA_ITEM);
        type = intent.getType();
        // Each known key copies that field's current value into check and titles the screen.
        // AGENCYPROJECT only sets the title, so its rows start unchecked. Any other key leaves the
        // default title and no preselection.
        switch (type) {
            case "OWNERSHIP":
                check(body.ownerShip);
                binding.appToolbarTitle.setText(getString(R.string.ownership));
                break;
            case "COMPANYTYPE":
                check(body.companyType);
                binding.appToolbarTitle.setText(getString(R.string.company_type));
                break;
            case "AVAILABILITY":
                check(body.hasPurposeStock);
                binding.appToolbarTitle.setText(getString(R.string.availability2));
                break;
            case "AGENCYPROJECT":
                binding.appToolbarTitle.setText(getString(R.string.agent_building_title));
                break;
            case "PURPOSE":
                check(body.purpose);
                binding.appToolbarTitle.setText(getString(R.string.purpose));
                break;
            case "INDUSTRY":
                check(body.industry);
                binding.appToolbarTitle.setText(getString(R.string.industry));
                break;
            default:
                break;
        }
        // Tells the server which field's options to return. It has to be set before queryData,
        // because doTask sends this body.
        body.requestData = this.type;
        binding.rvFilter.setLayoutManager(new LinearLayoutManager(this));
        queryData();
        // Choosing all clears this filter: the caller receives a new Item with none of its fields
        // set.
        binding.cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                Intent intent =  new Intent();
                intent.putExtra(EXTRA_ITEM, new FilterItem.Item());
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A null value means the field is unset, so the all box shows as checked. Otherwise the value
     * becomes the id that onBindViewHolder matches rows against.
     */
    private void check(String item) {
        if (item != null) {
            binding.cbAll.setChecked(false);
            check = item;
        } else {
            binding.cbAll.setChecked(true);
        }
    }

    /**
     * Runs the request off the main thread behind a loading dialog. The adapter is created only in
     * onSuccess or onException, so the list stays empty until the request ends.
     */
    private void queryData() {
        new ProgressDialogTask<Void, Void, FilterItem>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.being_loaded2));
            }

            @Override
            protected FilterItem doTask(Void... voids) throws Exception {
                // isCompanyFilter, set from the intent package, picks the endpoint. Both endpoints
                // take the same body.
                if (isCompanyFilter){
                    return DataModule.instance().getCompanySelectData(body);
                }
                return DataModule.instance().getBuildingSelectData(body);
            }

            @Override
            protected void onSuccess(FilterItem filterItem) {
                super.onSuccess(filterItem);
                // A non-empty server list replaces itemList outright. A null or empty result falls
                // through to the local options, which are appended to itemList.
                if (filterItem != null && filterItem.list.size()>0) {
                    itemList = filterItem.list;
                } else {
                    // AGENCYPROJECT falls back to a single option with id "1". AVAILABILITY falls
                    // back to yes "y" and no "n", the ids that check was copied from
                    // body.hasPurposeStock to match. For example, if hasPurposeStock is "n", the
                    // no row is drawn checked.
                    if (type.equals("AGENCYPROJECT")) {
                        FilterItem.Item addItem = new FilterItem.Item();
                        addItem.id = "1";
                        addItem.name = getString(R.string.agent_building_title);
                        itemList.add(addItem);
                    }
                    if (type.equals("AVAILABILITY")){
                        FilterItem.Item addItem = new FilterItem.Item();
                        addItem.id = "y";
                        addItem.name = getString(R.string.yes2);
                        itemList.add(addItem);
                        addItem = new FilterItem.Item();
                        addItem.id = "n";
                        addItem.name = getString(R.string.no2);
                        itemList.add(addItem);
                    }
                }
                adapter = new FilterAdapter();
                binding.rvFilter.setAdapter(adapter);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                if (type.equals("AGENCYPROJECT")) {
                    FilterItem.Item addItem = new FilterItem.Item();
                    addItem.id = "1";
                    addItem.name = getString(R.string.agent_building_title);
                    itemList.add(addItem);
                }
                if (type.equals("AVAILABILITY")){
                    FilterItem.Item addItem = new FilterItem.Item();
                    addItem.id = "y";
                    addItem.name = getString(R.string.yes2);
                    itemList.add(addItem);
                    addItem = new FilterItem.Item();
                    addItem.id = "n";
                    addItem.name = getString(R.string.no2);
                    itemList.add(addItem);
                }
                adapter = new FilterAdapter();
                binding.rvFilter.setAdapter(adapter);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Passes the event to the instrumentation agent first. The framework's return value is kept
     * unchanged, as in the other overrides below.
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

    /**
     * These lifecycle overrides only bracket the framework call with instrumentation begin and end
     * hooks.
     */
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

    @NBSInstrumented
    private class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(FilterActivity.this)
                    .inflate(R.layout.item_filter, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            NBSActionInstrumentation.setRowTagForList(viewHolder, i);
            final FilterItem.Item item = itemList.get(i);
            viewHolder.rbIndustry.setText(item.name);
            // Sets the checked state on every bind, both ways, because holders are reused and a
            // recycled button would otherwise keep its old state.
            if (check.equals(item.id)) {
                viewHolder.rbIndustry.setChecked(true);
                mSelectedPos = i;
            } else {
                viewHolder.rbIndustry.setChecked(false);
            }
            // A new listener is attached on each bind and captures this row's item. Tapping
            // returns that one item and closes the screen, so only one choice is possible.
            viewHolder.rbIndustry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ITEM, item);
                    setResult(RESULT_OK, intent);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            RadioButton rbIndustry;

            public ViewHolder(View itemView) {
                super(itemView);
                // Caches the row's radio button, so binding does not look it up again.
                rbIndustry = (RadioButton) itemView.findViewById(R.id.rb_filter);
            }
        }

    }
}
