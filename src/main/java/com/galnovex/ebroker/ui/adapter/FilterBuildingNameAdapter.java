/*
 * Lists building names as checkboxes for a filter and keeps the chosen items in checkList. Each
 * bind unchecks the box, re-checks it if any selected item has the same id, then attaches a
 * listener that adds or removes the item as the user toggles it. A click also passes the id and
 * name to StackingPlanListActivity.check when the context is that activity. setCheckList swaps in
 * a caller's list and redraws every row from it.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.ui.activity.mine.StackingPlanListActivity;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterBuildingNameAdapter extends ArrayAdapter<FilterItem.Item> {

    /**
     * After setCheckList this is the caller's own list, changed in place, so the caller sees each
     * toggle. Checking adds without a presence test, so duplicates can occur.
     */
    public List<FilterItem.Item> checkList = new ArrayList<>();
    Context context;

    public List<FilterItem.Item> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<FilterItem.Item> checkList) {
        this.checkList = checkList;
        notifyDataSetChanged();
    }

    public FilterBuildingNameAdapter(Context context) {
        super(context, R.layout.item_filter_building_name);
        this.context = context;
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        // onBindView reads this tag back as its ViewHolder, so the tag must be set before binding.
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(final FilterItem.Item buildingNameItem, int position, View convertView, boolean newView) {
        if (buildingNameItem != null) {
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.cbBuildingName.setText(buildingNameItem.name);
            // Detach the listener of a recycled row so resetting the check state doesn't touch checkList
            holder.cbBuildingName.setOnCheckedChangeListener(null);
            holder.cbBuildingName.setChecked(false);
            // A row counts as checked when its id equals a selected id.
            if (checkList.size()>0){
                for (FilterItem.Item item : checkList) {
                    // The loop keeps going after a match. The row item's id must be non-null
                    // because equals is called on it.
                    if (buildingNameItem.id.equals(item.id)){
                        holder.cbBuildingName.setChecked(true);
                    }
                }
            }

            holder.cbBuildingName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

                    // Checking adds the item even if it is already there. Unchecking removes every
                    // entry whose id equals this item's id.
                    if(isCheck){
                        checkList.add(buildingNameItem);
                    }else {
                        for (int i =0;i<checkList.size();i++){
                            if (buildingNameItem.id.equals(checkList.get(i).id)){
                                // Stepping i back re-examines the element that shifted into this
                                // index. For [A, A, B], unchecking A removes both A entries.
                                checkList.remove(i);
                                i--;
                            }
                        }

                    }
                }
            });


            holder.cbBuildingName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CompoundButton toggles before its click listener runs, so checkList is
                    // already updated when the activity is told.
                    if (context instanceof StackingPlanListActivity) {
                        ((StackingPlanListActivity) context).check(buildingNameItem.id, buildingNameItem.name);
                    }
                }
            });

        }
    }


    class ViewHolder extends ViewFinder {

        CheckBox cbBuildingName;

        public ViewHolder(View view) {
            super(view);
            cbBuildingName = (CheckBox) view.findViewById(R.id.cb_building_name);
        }
    }

}
