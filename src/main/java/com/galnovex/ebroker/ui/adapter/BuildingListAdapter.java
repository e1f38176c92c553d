/*
 * Lists OSGBuildingsInfo entries by Chinese building name, each with a checkbox, and records which
 * entries are ticked. The selection is kept in the check list, apart from the row views, so it
 * survives recycling. Each bind restores a box from that list and installs a listener that adds or
 * removes the entry. getCheck hands out that list itself, so callers read the live selection.
 * setDatas swaps the backing list and redraws every row without clearing check.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BuildingListAdapter extends RecyclerView.Adapter {

    protected Context mContext;
    private List<OSGBuildingsInfo> mDatas;
    /**
     * Holds the selected entries; contains and remove find them through OSGBuildingsInfo.equals.
     */
    private ArrayList<OSGBuildingsInfo> check = new ArrayList<>();


    public ArrayList<OSGBuildingsInfo> getCheck() {
        return check;
    }

    public BuildingListAdapter(Context context, List<OSGBuildingsInfo> datas) {
        mContext = context;
        mDatas = datas;

    }

    public void setDatas(List<OSGBuildingsInfo> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View project_item_view;
        TextView project_name;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            project_item_view = itemView;
            project_name = (TextView) itemView.findViewById(R.id.project_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_building_name2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast makes overload resolution pick the ItemViewHolder method below; every holder
        // here comes from onCreateViewHolder, so the cast holds.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final OSGBuildingsInfo projectItemRes = mDatas.get(position);
        // The row's tag carries its data item.
        holder.itemView.setTag(projectItemRes);
        holder.project_name.setText(projectItemRes.building_name_cn);
        // The listener must be cleared before setChecked; otherwise restoring a recycled box would
        // fire the previous row's listener and add or remove the wrong entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(check.contains(projectItemRes));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This fires only on a real state change, so ticking adds the entry once and
                // unticking removes one occurrence.
                if (isChecked) {
                    check.add(projectItemRes);
                } else {
                    check.remove(projectItemRes);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the current backing list, so it changes after setDatas.
        return mDatas.size();
    }


}
