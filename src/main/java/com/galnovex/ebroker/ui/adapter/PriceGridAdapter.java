/*
 * Drives a single-choice grid of price ranges for rent or sale, with a leading entry built from
 * MainActivity2.allPrice always placed ahead of the caller's items. The chosen index lives in
 * activePosition and the matching button in activeRadio. A click updates both, unchecks the
 * previously remembered button directly instead of redrawing, and hands the item to the optional
 * ItemSelectedCallback. Button text depends on the current SaleType: a rent or sale price unit is
 * appended to codeValue for items with a type or an id.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.PriceType;
import com.galnovex.ebroker.data.entity.SaleType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PriceGridAdapter extends RecyclerView.Adapter<PriceGridAdapter.ViewHolder> {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_ITEM = 1;
    private final List<TypeItem> data = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * Starts at 0, the leading entry, and setData does not reset it, so after new data the same
     * index stays selected.
     */
    private int activePosition = 0;
    /**
     * Button of the selected row as last bound or clicked. It is used to uncheck that row when
     * another row is clicked, without rebinding the whole grid.
     */
    private RadioButton activeRadio;
    private SaleType saleType = SaleType.RENT;
    private ItemSelectedCallback callback;
    private String defId;

    /**
     * The leading entry is added here, so the grid has it even before any data arrives.
     */
    public PriceGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        initData();
    }

    public void setData(SaleType saleType, List<TypeItem> data, String defId) {
        this.defId = defId;
        this.saleType = saleType;
        // A null or empty list leaves the previous items in place, although saleType has already
        // been replaced.
        if (data != null && !data.isEmpty()) {
            this.data.clear();
            this.data.addAll(data);
            // The caller's items are copied in first, then the leading entry goes back at index 0
            // and shifts them all down by one. For example, three items become four rows.
            initData();
            // The remembered button may now belong to a different row, so it is dropped and set
            // again when the active row is next bound.
            activeRadio = null;
            notifyDataSetChanged();
        }
    }

    private void initData() {
        TypeItem item = new TypeItem();
        item.codeValue = MainActivity2.allPrice;
        data.add(0, item);
    }

    @Override
    public PriceGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = inflater.inflate(R.layout.item_price_grid, parent, false);
        return new PriceGridAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(PriceGridAdapter.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Index 0 is the leading entry, so selecting it yields null, the same as an index outside the
     * list.
     */
    public TypeItem getSelectedItem() {
        if (activePosition > 0 && activePosition < data.size()) {
            return data.get(activePosition);
        }
        return null;
    }

    public void setCallback(ItemSelectedCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_ALL;
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = ViewFinder.findView(itemView, R.id.radio);
        }

        void bindData(TypeItem item) {
            if (item == null) {
                return;
            }
            // The selected row's button is remembered so the first click on another row can
            // uncheck it.
            if (activePosition == getAdapterPosition()) activeRadio = radioButton;
            radioButton.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Reads the holder's current adapter position at click time rather than the
                // position from binding, so the value follows row shifts.
                activePosition = getAdapterPosition();
                if (activeRadio != null && activeRadio != radioButton)
                    activeRadio.setChecked(false);
                activeRadio = radioButton;
                if (callback != null)
                    callback.onItemSelected(item);
                NBSActionInstrumentation.onClickEventExit();
            });
            radioButton.setChecked(activePosition == getAdapterPosition());
            // 设置item文本
            switch (saleType) {
                case RENT: {
                    if (item.type != null) {
                        switch (item.type) {
                            // Rent prices get the unit that matches their range type. For example,
                            // PRICE_RANGE_DAY shows codeValue followed by the day unit.
                            case PRICE_RANGE_DAY: {
                                radioButton.setText(String.format("%s%s", item.codeValue, PriceType.D.priceUnitForRent()));
                                break;
                            }
                            case PRICE_RANGE_MONTH: {
                                radioButton.setText(String.format("%s%s", item.codeValue, PriceType.M.priceUnitForRent()));
                                break;
                            }
                            default: {
                                radioButton.setText(item.codeValue);
                                break;
                            }
                        }
                    } else radioButton.setText(item.codeValue);
                    break;
                }
                case SALE: {
                    // Only sale items that carry an id get the sale unit appended; the rest show
                    // codeValue alone.
                    if (item.id != null) {
                        radioButton.setText(String.format("%s%s", item.codeValue, PriceType.SALE.priceUnitForSale()));
                    } else radioButton.setText(item.codeValue);
                    break;
                }
            }
            if (activePosition == getAdapterPosition()) radioButton.setChecked(true);
        }
    }

    public interface ItemSelectedCallback {
        void onItemSelected(TypeItem item);
    }


}
