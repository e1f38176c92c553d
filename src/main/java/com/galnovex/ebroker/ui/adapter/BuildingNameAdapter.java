/*
 * Shows building names from item_building_name and reports a tapped row's budId and name to the
 * OnClickBuildingName callback given at construction. onPostCreateView stores a ViewHolder as the
 * view's tag, and onBindView reads it back. Null items are skipped. Each bind replaces the row's
 * listener, so a tap reports the item now shown.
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
public class BuildingNameAdapter extends ArrayAdapter<BuildingNameItem> {
    Context context;
    OnClickBuildingName onClickBuildingName;

    public BuildingNameAdapter(Context context,OnClickBuildingName onClickBuildingName) {
        super(context, R.layout.item_building_name);
        this.context = context;
        this.onClickBuildingName = onClickBuildingName;
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(final BuildingNameItem item, int position, View view, boolean newView) {
        if(item!=null){
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.tvBuildingName.setText(item.buildingName);
            holder.view.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                onClickBuildingName.onClickBuildingName(item.budId,item.buildingName);
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }

    /**
     * Also keeps the root view, so onBindView can attach the click listener to it.
     */
    static class ViewHolder extends ViewFinder {
        View view;
        TextView tvBuildingName;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            tvBuildingName = view.findViewById(R.id.tv_building_name);
        }
    }

    /**
     * Callback that receives the tapped building's budId and buildingName, in that order.
     */
    public interface OnClickBuildingName{
        void onClickBuildingName(String budId,String buildingName);
    }
}
