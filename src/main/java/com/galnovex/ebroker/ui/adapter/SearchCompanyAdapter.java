/*
 * Lists building or customer names from BuildingNameItem records and reports a tap on a row to the
 * OnClickBuildingName callback passed to the constructor. Each row's holder is created once and
 * kept in the view's tag. On every bind both the row text and its click listener are set again, so
 * a recycled row reports the item it now shows. The type string picks the field: "BuildingName"
 * shows buildingName, any other value shows customerName, and both cases pass budId as the id.
 * Click handlers are wrapped in NBSActionInstrumentation enter and exit calls.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.BuildingNameItem;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SearchCompanyAdapter extends ArrayAdapter<BuildingNameItem> {

    Context context;

    String type;

    /**
     * Receives every row tap and is called without a null check, so it has to be supplied.
     */
    OnClickBuildingName onClickBuildingName;
    public SearchCompanyAdapter(Context context,OnClickBuildingName onClickBuildingName,String type) {
        super(context, R.layout.item_building_name);
        this.context = context;
        this.type=type;
        this.onClickBuildingName=onClickBuildingName;
    }
    static class ViewHolder extends ViewFinder{
        View view;
        TextView tvBuildingName;
        public ViewHolder(View view) {
            super(view);
            this.view=view;
            tvBuildingName=view.findViewById(R.id.tv_building_name);
        }
    }
    @Override
    protected void onPostCreateView(View itemView, int itemType) {
        super.onPostCreateView(itemView, itemType);
        ViewHolder holder =new ViewHolder(itemView);
        itemView.setTag(holder);
    }

    @Override
    public void onBindView(BuildingNameItem item, int position, View convertView, boolean newView) {
        if(item==null)return;
        ViewHolder holder = (ViewHolder)convertView.getTag();
        // The match is exact and case-sensitive; for example "buildingName" falls to the customer
        // branch.
        if(type.equals("BuildingName")){
            holder.tvBuildingName.setText(item.buildingName);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    onClickBuildingName.onClickBuildingName(item.budId,item.buildingName);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }else{
            holder.tvBuildingName.setText(item.customerName);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    onClickBuildingName.onClickBuildingName(item.budId,item.customerName);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
    /**
     * The second argument is whichever name the row shows, which is customerName outside
     * "BuildingName" mode.
     */
    public interface OnClickBuildingName{
        void onClickBuildingName(String buildingId,String buildingName);
    }
}
