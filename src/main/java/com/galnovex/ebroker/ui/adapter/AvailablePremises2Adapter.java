/*
 * Binds a list of StockLevelItem entries into RecyclerView rows inflated from
 * item_available_permises2, one row per item. Items accumulate through setStockLevelItemList,
 * which appends and refreshes, and clearList, which empties the list. Each bind fills the title,
 * agency label, availability date, area and management charge text, favourite checkbox state and
 * purpose row. It also wires clicks: the checkbox reports its position and state to the OnClick
 * callback, while the favourites and building-name areas start activities with the item's unit id.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.databinding.ItemAvailablePermises2Binding;
import com.galnovex.ebroker.ui.activity.building.StockLevelInfoActivity;
import com.galnovex.ebroker.ui.activity.mine.MyFavoritesListActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AvailablePremises2Adapter extends RecyclerView.Adapter {
    /**
     * Backing data for the rows; setStockLevelItemList appends to it rather than replacing it, so
     * callers wanting a fresh list call clearList first.
     */
    List<StockLevelItem> stockLevelItemList = new ArrayList<>();
    Context context;

    OnClick onClick;

    /**
     * The raw adapter callback casts to the inner ViewHolder and delegates to the typed overload
     * below, which relies on every holder coming from onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public AvailablePremises2Adapter(Context context,OnClick onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    /**
     * Appends the given items to the existing ones and refreshes every row; calling it twice with
     * the same list shows each item twice.
     */
    public void setStockLevelItemList(List<StockLevelItem> stockLevelItemList) {
        this.stockLevelItemList.addAll(stockLevelItemList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the rows refresh only on a later notify, such as the one
     * setStockLevelItemList makes.
     */
    public void clearList(){
        this.stockLevelItemList.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_available_permises2, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Does nothing for a null entry, leaving whatever the recycled row last showed.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StockLevelItem stockLevelItem = stockLevelItemList.get(position);
        if (stockLevelItem == null) {
            return;
        }
        // Titles are 1-based, so position 0 shows the option string followed by 1.
        holder.binding.tvTitle.setText(context.getString(R.string.option) + (position + 1));
        // Without braces, the stockType test guards the whole language if/else. For stockType 3,
        // tvAgency is cleared.
        if (stockLevelItem.stockType != 3)
            if (LanguageUtil.isEngLish()) {
                holder.binding.tvAgency.setText("(Sole agency)");
            } else {
                holder.binding.tvAgency.setText("(" + context.getText(R.string.agent_building_title) + ")");
            }
        else
            holder.binding.tvAgency.setText("");
        // The listener captures the bind-time position and passes the checkbox state as it is
        // after the click.
        holder.binding.cbCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onClick(position,holder.binding.cbCollection.isChecked());
            }
        });
        // A zero availabilityTime hides the availability row. Any time before now, zero included,
        // shows the immediate text; a future epoch-millisecond value is formatted as a date.
        if (stockLevelItem.availabilityTime==0)
            holder.binding.llAvailableTime.setVisibility(View.GONE);
        else
            holder.binding.llAvailableTime.setVisibility(View.VISIBLE);
        if (stockLevelItem.availabilityTime<System.currentTimeMillis()){
            holder.binding.tvAvailabilityDate.setText(context.getString(R.string.immediate));
        }else {
            holder.binding.tvAvailabilityDate.setText(DataUtil.getDateToString(stockLevelItem.availabilityTime));
        }
        // Rewrites areaType on the item itself, so later binds of the same item see the short
        // letter, which matches none of these tests and passes through unchanged.
        if (stockLevelItem.areaType!=null){
            if (stockLevelItem.areaType.equals("Gross"))
                stockLevelItem.areaType = "G";
            if (stockLevelItem.areaType.equals("Lettable"))
                stockLevelItem.areaType = "L";
            if (stockLevelItem.areaType.equals("Net"))
                stockLevelItem.areaType = "N";
        }

        // The favourite checkbox is checked exactly when collectionId is non-blank.
        if (Texts.isTrimmedEmpty(stockLevelItem.collectionId)) {
            holder.binding.cbCollection.setChecked(false);
        } else {
            holder.binding.cbCollection.setChecked(true);
        }
        // With areaType shortened to "N", this is the digitalProcessing output of unitArea
        // followed by " sf. (N)", and the charge becomes "HK$ " plus the processed mgtCharge plus
        // "/sf.(N)/Mth".
        String unit_area = Texts.digitalProcessing(String.valueOf(stockLevelItem.unitArea)) + " sf. (" + stockLevelItem.areaType + ")";
        String mgt_charge = "HK$ " + Texts.digitalProcessing(String.valueOf(stockLevelItem.mgtCharge)) + String.format("/sf.(%s)/Mth", stockLevelItem.areaType);

        holder.binding.addfavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the favourites list with the unit id under the "id" extra and the intent
                // type "STOCK".
                context.startActivity(new Intent(context, MyFavoritesListActivity.class).putExtra("id", stockLevelItem.unitId).setType("STOCK"));
            }
        });

        holder.binding.tvUnitArea.setText(unit_area);
        holder.binding.tvMgtCharge.setText(mgt_charge);

        holder.binding.llBuildingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StockLevelInfoActivity.class);
                intent.putExtra(StockLevelInfoActivity.UNITID, stockLevelItem.unitId);
                context.startActivity(intent);
            }
        });

        String purpose = "";
        // Both price rows are reset to hidden on every bind because rows are recycled, and are
        // shown again below only when their flag is Y and the value is non-blank.
        holder.binding.llAskingRent.setVisibility(View.GONE);
        holder.binding.llAskingSalePrice.setVisibility(View.GONE);
        // leaseYn and salesYn must be non-null, since equals is called on them.
        if (stockLevelItem.leaseYn.equals("Y")) {
            purpose += context.getString(R.string.lease);
        }
        // A non-empty purpose here means the lease flag was Y.
        if (!purpose.equals("")) {
            //有lease
            String option1 = Texts.digitalProcessing(stockLevelItem.askingRent);
            if (!Texts.isTrimmedEmpty(option1)) {
                holder.binding.llAskingRent.setVisibility(View.VISIBLE);
            }
        }

        if (stockLevelItem.salesYn.equals("Y")) {

            String option1 = Texts.digitalProcessing(stockLevelItem.askingSalePrice);
            if (!Texts.isTrimmedEmpty(option1)) {
                holder.binding.llAskingSalePrice.setVisibility(View.VISIBLE);
            }
            // Sales is placed first, so an item flagged for both reads as the sales string, "&",
            // then the lease string.
            if (purpose.equals("")) {
                purpose += context.getString(R.string.sales);
            } else {
                purpose = context.getString(R.string.sales) + "&" + purpose;
            }
        }
        // The item is bound after areaType has been shortened, so the layout receives the short
        // form.
        holder.binding.setItem(stockLevelItem);
        // The purpose row is hidden when neither flag is Y.
        if (Texts.isTrimmedEmpty(purpose)) {
            holder.binding.llPurpose.setVisibility(View.GONE);
        } else {
            holder.binding.llPurpose.setVisibility(View.VISIBLE);
            holder.binding.tvPurpose.setText(purpose);
        }
    }

    @Override
    public int getItemCount() {
        return stockLevelItemList.size();
    }

    /**
     * Ids follow the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the data binding created from the inflated row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemAvailablePermises2Binding binding;

        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }

    /**
     * Receives the row position and the checkbox's checked state after a click.
     */
    public interface OnClick{
        void onClick(int position, boolean chk);
    }
}
