/*
 * Builds a price-range picker for either renting or buying and shows it as single-choice radio
 * rows. For RENT, setData fills dataList from the day list and gives each item a computed monthly
 * value; for any other sale type it fills dataList from the month list. It then inserts an "all
 * prices" entry at index 0 and moves the selection to the first matching codeValue. bindData
 * formats each label from the saleType stored by setData, so setData has to run before rows are
 * bound. A tap updates the adapter-wide activePos and activeRadio and hands the item to
 * ItemSelectedCallback.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.entity.PriceType;
import com.galnovex.ebroker.data.entity.SaleType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@SuppressWarnings({"WeakerAccess", "unused"})
public class DropdownPriceMenuAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_ITEM = 1;

    private final List<TypeItem> dayItems;
    private final List<TypeItem> monthItems;
    private final List<TypeItem> dataList;
    private final Context context;
    private final LayoutInflater inflater;
    private ItemSelectedCallback callback;
    private RadioButton activeRadio;
    private int activePos = 0;
    // Defaults to RENT so that binding has a branch to take before setData assigns the real type.
    private SaleType saleType = SaleType.RENT;

    public DropdownPriceMenuAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dayItems = new ArrayList<>();
        this.monthItems = new ArrayList<>();
        this.dataList = new ArrayList<>();
    }

    public void setCallback(ItemSelectedCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // Neither list is null-checked: dayList is iterated when saleType is RENT, and monthList is
    // added for any other value. Any previous contents are cleared first.
    public void setData(SaleType saleType, List<TypeItem> dayList, List<TypeItem> monthList, String selectCodeValue) {
        dayItems.clear();
        monthItems.clear();
        dataList.clear();
        this.saleType = saleType;
        if (saleType == SaleType.RENT){
            for (TypeItem item : dayList) {
                // The caller's TypeItem objects are changed in place. Each day item gets the
                // converted monthly figure that bindData later shows in parentheses.
                item.monthValue = ConstantConfig.dayToMonthPrice(item.codeValue);
                dataList.add(item);
            }
        }else{
            dataList.addAll(monthList);
        }

        // Only codeValue is set on this entry. Inserting it at index 0 after the range items keeps
        // it at the head of the list, which getItemViewType relies on.
        TypeItem all_price = new TypeItem();
        all_price.codeValue = MainActivity2.allPrice;
        dataList.add(0, all_price);

        // The search runs over the list with the all entry included. A selectCodeValue equal to
        // MainActivity2.allPrice therefore selects index 0, while a blank value leaves activePos
        // unchanged.
        if (!Texts.isTrimmedEmpty(selectCodeValue)){
            for (int i = 0; i < dataList.size(); i++) {
                TypeItem typeItem = dataList.get(i);
                // Null entries from the caller's lists are skipped here and hidden by bindData.
                if (typeItem == null) continue;
                if (selectCodeValue.equals(typeItem.codeValue)){
                    activePos = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike DropdownMenuAdapter, which tests for a null id, the type here depends only on
        // position, because setData always puts the all entry first.
        return position == 0 ? TYPE_ALL : TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
        }

        void bindData(final TypeItem item) {
            // A null item hides the whole row. Because views are recycled, the next non-null bind
            // has to set visibility back to VISIBLE.
            if (item == null){
                radioButton.setVisibility(View.GONE);
                return;
            }
            radioButton.setVisibility(View.VISIBLE);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    activePos = getAdapterPosition();
                    if (activeRadio != null && activeRadio != radioButton) {
                        activeRadio.setChecked(false);
                    }
                    activeRadio = radioButton;
                    if (callback != null) {
                        callback.onItemSelected(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // For RENT, a day range shows the day price followed by its monthly equivalent in
            // parentheses, each with its own unit. For SALE, only items with an id get the sale
            // unit. Any other saleType matches no case, so the radio's text is not set here.
            switch (saleType){
                case RENT:
                    if (item.type != null) {
                        switch (item.type) {
                            case PRICE_RANGE_DAY:
                                radioButton.setText(String.format("%s%s(%s%s)",
                                        item.codeValue, PriceType.D.priceUnitForRent(),
                                        item.monthValue, PriceType.M.priceUnitForRent()));
                                break;
                            default:
                                radioButton.setText(item.codeValue);
                                break;
                        }
                    }else {
                        radioButton.setText(item.codeValue);
                    }
                    break;
                case SALE:
                    if (item.id != null){
                        radioButton.setText(String.format("%s%s", item.codeValue,PriceType.SALE.priceUnitForSale()));
                    }else {
                        radioButton.setText(item.codeValue);
                    }
                    break;
            }
            // Checked state is recomputed on every bind, and the checked radio is remembered so
            // that a later click can uncheck it directly.
            boolean checked = activePos == getAdapterPosition();
            radioButton.setChecked(checked);
            if (checked) {
                activeRadio = radioButton;
            }
        }
    }

    public interface ItemSelectedCallback{
        void onItemSelected(TypeItem item);
    }

}
