/*
 * Fills list rows from item_building_level with HKBuildingItem data and opens the building detail
 * screen on tap. onPostCreateView creates a ViewHolder once per inflated view and stores it as the
 * view's tag. onBindView reads that tag back, so the creation hook must run before any bind of the
 * view. Each bind sets the name, a language-dependent address and a rent range line. It then
 * replaces the row's click listener, so a tap launches HKBuildingDetailActivity with the current
 * item's budId and dbSource.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.HKBuildingItem;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BuildingLevelAdapter extends ArrayAdapter<HKBuildingItem> {
    Context context;

    public BuildingLevelAdapter(Context context) {
        super(context, R.layout.item_building_level);
        this.context = context;
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(final HKBuildingItem item, int position, View view, boolean newView) {
        // A null item returns before any text or listener is set.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (item == null) return;
        holder.bindData(item);
        // The listener is replaced on every bind, so a recycled row always opens the item it now
        // shows, which the listener captures as final.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                context.startActivity(HKBuildingDetailActivity.actionView1(context,item.budId,item.dbSource));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    class ViewHolder extends ViewFinder {
        TextView tvBuildingName;
        TextView tvAddress;
        TextView tvRentalRange;

        ViewHolder(View itemView) {
            super(itemView);
            tvBuildingName = itemView.findViewById(R.id.tv_building_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvRentalRange = itemView.findViewById(R.id.tv_rental_range);
        }

        void bindData(HKBuildingItem item) {
            tvBuildingName.setText(item.buildingName);
            if(LanguageUtil.isEngLish()){
                tvAddress.setText(item.address2);
            }else{
                tvAddress.setText(item.address3);
            }

            //rental_range: HK$ 30-33/sf.(areaType)/Mth
            String priceMin = Texts.digitalProcessing2(item.priceMin);
            // Both ends are formatted with digitalProcessing2 and joined with a dash only when
            // they differ, so "30" and "33" become "HK$ 30-33" before the unit suffix is added.
            String priceMax = Texts.digitalProcessing2(item.priceMax);
            String prices = priceMin;
            if (!priceMin.equals(priceMax)) {
                prices = priceMin + "-" + priceMax;
            }
            String rental_range = "HK$ " + prices + String.format("/sf.(%s)/Mth", item.areaType);
            tvRentalRange.setText(rental_range);
        }
    }
}
