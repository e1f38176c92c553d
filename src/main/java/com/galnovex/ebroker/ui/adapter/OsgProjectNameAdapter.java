/*
 * Shows a RecyclerView list of buildings, one row per OSGBuildingsInfo, with each row's text set
 * to the entry's building_name_cn. Every row is inflated from the same layout and bound by
 * position. The adapter keeps a reference to the caller's list, so later changes to that list
 * appear only after the caller requests a refresh.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class OsgProjectNameAdapter extends RecyclerView.Adapter<OsgProjectNameAdapter.ViewHolder> {
    Context context;
    ArrayList<OSGBuildingsInfo> osgBuildingsInfos;


    public OsgProjectNameAdapter(Context context, ArrayList<OSGBuildingsInfo> osgBuildingsInfos) {
        this.context = context;
        this.osgBuildingsInfos = osgBuildingsInfos;

    }

    @Override
    public OsgProjectNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_name,parent,false);
        return new ViewHolder(view);
    }

    @Override

    public void onBindViewHolder(OsgProjectNameAdapter.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        holder.bindData(osgBuildingsInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return osgBuildingsInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBuildingNameCn;

        ViewHolder(View itemView) {
            super(itemView);
            tvBuildingNameCn = itemView.findViewById(R.id.textView);
        }

        void bindData(OSGBuildingsInfo item) {
            // A null entry is skipped, so the row keeps whatever text it already showed.
            if (item == null) {
                return;
            }
            tvBuildingNameCn.setText(item.building_name_cn);
        }

    }
}
