/*
 * Shows a list of TypeItem entries as single-choice radio rows and reports the row the user picks.
 * setData replaces the list and moves the selection to the first item whose codeValue matches the
 * given string. bindData labels each row, checks the one at activePos and installs a click
 * listener. On click, that listener unchecks the previously checked radio directly and passes the
 * item to ItemSelectedCallback. activePos and activeRadio belong to the adapter and are shared by
 * every holder, so selection state does not live in individual rows.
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
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@SuppressWarnings({"WeakerAccess"})
public class DropdownMenuAdapter extends RecyclerView.Adapter {

    // Both view types inflate the same layout, so they differ only in the value getItemViewType
    // returns: TYPE_ALL for an item with a null id, TYPE_ITEM otherwise.
    public static final int TYPE_ALL = 0;
    public static final int TYPE_ITEM = 1;

    private final List<TypeItem> itemList;
    private final Context context;
    private final LayoutInflater inflater;
    private ItemSelectedCallback callback;
    // The radio most recently checked, either by a click or by a bind whose position equalled
    // activePos; kept so the next click can uncheck it without refreshing the list.
    private RadioButton activeRadio;
    // Starts at 0, so the first row is checked until a match is found; setData never resets it, so
    // a reload with a blank or unmatched code keeps the previous index.
    private int activePos = 0;

    public DropdownMenuAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemList = new ArrayList<>();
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
        // Every holder comes from onCreateViewHolder above, so the cast matches and the typed
        // overload does the binding.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (itemList.get(position).id == null) ? TYPE_ALL : TYPE_ITEM;
    }

    // A null or empty categoryList leaves the adapter empty; otherwise the items are added in
    // order.
    public void setData(List<TypeItem> categoryList, String codeValue) {
        itemList.clear();
        if (categoryList != null && !categoryList.isEmpty()) {
            itemList.addAll(categoryList);
        }
        // A blank code skips the search entirely; the first equal codeValue wins, e.g. codes "A",
        // "B", "B" with codeValue "B" give activePos 1.
        if (!Texts.isTrimmedEmpty(codeValue)) {
            for (int i = 0; i < itemList.size(); i++) {
                if (codeValue.equals(itemList.get(i).codeValue)) {
                    activePos = i;
                    break;
                }
            }
        }
        // A full refresh makes every visible row rebind and recompute its checked state against
        // the new activePos.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
        }

        void bindData(final TypeItem item) {
            if (item == null){
                return;
            }

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects the row's current place in the adapter.
                    activePos = getAdapterPosition();
                    // Unchecks the last checked radio directly, without waiting for a rebind.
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

            // Day and month price ranges append the matching rent unit from PriceType to
            // codeValue; any other or missing type shows codeValue unchanged.
            if (item.type != null) {
                switch (item.type) {
                    case PRICE_RANGE_DAY:
                        radioButton.setText(String.format("%s%s", item.codeValue, PriceType.D.priceUnitForRent()));
                        break;
                    case PRICE_RANGE_MONTH:
                        radioButton.setText(String.format("%s%s", item.codeValue, PriceType.M.priceUnitForRent()));
                        break;
                    default:
                        radioButton.setText(item.codeValue);
                        break;
                }
            } else {
                radioButton.setText(item.codeValue);
            }
            // Recording the checked radio here lets the next click uncheck it even if the
            // selection came from setData rather than a tap.
            radioButton.setChecked(activePos == getAdapterPosition());
            if (radioButton.isChecked()) {
                activeRadio = radioButton;
            }
        }
    }

    public interface ItemSelectedCallback{
        void onItemSelected(TypeItem item);
    }

}
