/*
 * Shows a list of building filter options loaded from the data layer and lets the user toggle any
 * number of them, then returns the chosen items to the caller. The caller passes a
 * BuildingSelectDataBody as an extra and a mode string as the intent's type. The mode chooses
 * which saved ids pre-select rows and which title is shown, and it is copied into the body's
 * requestData before that same body is sent as the query. The check list holds the current
 * selection: clear(), the row click handlers and the search button all read or change it, and the
 * adapter draws a row as selected when the row's id appears there.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterMultiSelectActivity extends BaseActivity {


    /**
     * The mode travels as the intent type and onCreate reads it back with getType; only
     * "BUILDINGTYPE" and "BUILDINGGRADE" pre-select rows and set a title, and any other value
     * skips both.
     */
    public static Intent actionView(Context context, BuildingSelectDataBody dataBody, String type){
        return new Intent(context,FilterMultiSelectActivity.class)
                .putExtra(FilterMultiSelectActivity.EXTRA_ITEM, dataBody).setType(type);
    }

    ActivityFilterBinding binding;
    FilterAdapter adapter ;
    /**
     * The same key is used in both directions: the incoming extra is the query body, while the
     * result extra set by the search button is the list of chosen items.
     */
    public  static String EXTRA_ITEM = "itemList";
    String type;
    /**
     * Starts from the saved ids, then changes with row clicks and clear(), and is handed back as
     * the result.
     */
    List<FilterItem.Item> check = new ArrayList<>();
    /**
     * Stays empty until a load returns a non-empty list, so no rows are drawn before that.
     */
    List<FilterItem.Item> itemList = new ArrayList<>();
    BuildingSelectDataBody body = new BuildingSelectDataBody();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);

        NavHelper.setupToolbarNav(this, binding.appToolbar);
        final Intent intent = getIntent();
        binding.llClearSearch.setVisibility(View.VISIBLE);
        body = (BuildingSelectDataBody) intent.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM) ;
        type = intent.getType();
        switch (type){
            case "BUILDINGTYPE":
                check(body.buildingType);
                binding.appToolbarTitle.setText(getString(R.string.building_type));

                break;
            case "BUILDINGGRADE":
                check(body.buildingGrade);
                binding.appToolbarTitle.setText(getString(R.string.grade));
                break;

        }
        // The mode goes into the body so that the same request loads the options for this field.
        body.requestData = type;
        binding.rvFilter.setLayoutManager(new LinearLayoutManager(this));
        // Runs after check() has filled the selection, so onSuccess can give names to the saved
        // entries.
        queryData();
        binding.cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The "all" checkbox and the Clear button both reset through clear().
                clear();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                final Intent intent = new Intent();
                // The list is cast to Serializable for the extra; after clear() it is an empty
                // list, which stands for "all".
                intent.putExtra(FilterMultiSelectActivity.EXTRA_ITEM, (Serializable) check);
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.btnClear.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            clear();
            NBSActionInstrumentation.onClickEventExit();
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }
    /**
     * A fresh adapter makes every row rebind against the now empty selection, so every row shows
     * as unselected.
     */
    private void clear(){
        check.clear();
        binding.cbAll.setChecked(true);
        adapter = new FilterAdapter();
        binding.rvFilter.setAdapter(adapter);
    }
    /**
     * A null list means no saved filter, so "all" stays checked, while a non-null list, even an
     * empty one, unchecks it. The saved strings are ids, and each becomes an item whose name is
     * set to the id until queryData finds the real name; for example, ["A","B"] gives two items
     * with id and name "A" and "B".
     */
    private void check(List<String> check){
        if (check != null){
            binding.cbAll.setChecked(false);
            for (String item:check){
                FilterItem.Item item1 = new FilterItem.Item();
                item1.id = item;
                item1.name = item;
                this.check.add(item1);
            }
        }else{
            binding.cbAll.setChecked(true);
        }
    }

    private void queryData() {

        // Loads the options through a ProgressDialogTask and shows an indeterminate progress
        // message while the load runs.
        new ProgressDialogTask<Void, Void, FilterItem>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(FilterMultiSelectActivity.this.getString(R.string.being_loaded2));
            }

            @Override
            protected FilterItem doTask(Void... params) throws Exception {

                return DataModule.instance().getBuildingSelectData(body);
            }

            @Override
            protected void onSuccess(FilterItem item) {
                super.onSuccess(item);

                // A null result or an empty list leaves itemList and the adapter as they were.
                if (item != null && item.list.size() > 0) {
                    itemList = item.list;
                    // Saved entries carry only the id; each takes the name of its option, so the
                    // caller shows names for them too.
                    for (FilterItem.Item chosen : check) {
                        for (FilterItem.Item option : itemList) {
                            if (option.id.equals(chosen.id)) {
                                chosen.name = option.name;
                            }
                        }
                    }
                    adapter = new FilterAdapter();
                    binding.rvFilter.setAdapter(adapter);

                }
            }

            @Override
            protected void onException(Exception e) {
                // Errors go only to the base task's handling, and the list stays as it was.
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * This override and the lifecycle overrides below forward to the superclass with
     * instrumentation calls around it or before it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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

    @NBSInstrumented
    private class  FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

        /**
         * textColors keeps the colours from the item layout so that a bind can restore them after
         * a row was tinted.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            RadioButton rbIndustry;
            ColorStateList textColors;

            public ViewHolder(View itemView) {
                super(itemView);
                rbIndustry = itemView.findViewById(R.id.rb_filter);
                textColors = rbIndustry.getTextColors();

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(FilterMultiSelectActivity.this)
                    .inflate(R.layout.item_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            final FilterItem.Item item = itemList.get(position);
            holder.rbIndustry.setText(item.name);
            // A row is selected when any entry of check has an equal id.
            boolean selected = false;
            for (FilterItem.Item i:check) {
                if (i.id.equals(item.id)){
                    selected = true;
                }
            }
            holder.rbIndustry.setChecked(selected);
            // An unselected row gets back the text colour its layout gave it.
            holder.rbIndustry.setTextColor(selected ? ColorStateList.valueOf(0xFFCE2544) : holder.textColors);
            holder.rbIndustry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            // toggle state kept per bound row
            final boolean[] isChecked = {selected};
            // The flag starts from the current selection at every bind, so a click toggles the row.
            // Selecting any row unchecks "all"; deselecting does not check it again.
            holder.rbIndustry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // To deselect, the loop walks backwards so that removing by index skips
                    // nothing, and it removes every entry with this id, duplicates included.
                    if (isChecked[0]){
                        isChecked[0] = false;
                        holder.rbIndustry.setChecked(false);
                        holder.rbIndustry.setTextColor(Color.WHITE);
                        for (int j = check.size() - 1; j >= 0; j--) {
                            if (check.get(j).id.equals(item.id)) {
                                check.remove(j);
                            }
                        }
                    }else {
                        // To select, the option object itself is added, so the result carries the
                        // name that was loaded for it.
                        isChecked[0] = true;
                        holder.rbIndustry.setChecked(true);
                        binding.cbAll.setChecked(false);
                        holder.rbIndustry.setTextColor(0xFFCE2544);
                        check.add(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // This is zero until options have loaded.
            return itemList.size();
        }
    }

}
