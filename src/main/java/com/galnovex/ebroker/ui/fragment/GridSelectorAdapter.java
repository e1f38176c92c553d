/*
 * Backs a RecyclerView grid of checkable filter options laid out as one flat list: a single
 * all-option at position 0, then area items, a label, line items, a second label, then hot items.
 * setData copies the three input lists in that order, and initLabelItem inserts the three fixed
 * entries. areaCount and lineCount record the section sizes, which getItemViewType and the
 * getSelected methods use to map a position to its section. Checked items are kept in sparseArray,
 * keyed by adapter position. Checking any item unchecks the all-option, and checking the
 * all-option clears every item selection.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GridSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types that getItemViewType returns and onCreateViewHolder switches on;
     * position 0 is always TYPE_ALL.
     */
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Starts true. It is cleared when any item box is checked, and the all-option's own listener
     * sets it from that button's state.
     */
    private boolean isAllChecked = true;

    private final LayoutInflater inflater;
    private final List<TypeItem> data;
    private RadioButton allButton;

    /**
     * Maps an adapter position to its checked state. Absent positions read as false, so only
     * checked positions are stored, and clearing the array unchecks everything.
     */
    private final SparseBooleanArray sparseArray = new SparseBooleanArray();

    private CheckCallback checkCallback;

    /**
     * These are the section sizes from the last setData, zero before it; the label positions and
     * the start of the hot section are computed from them.
     */
    private int areaCount;
    private int lineCount;

    public GridSelectorAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        // With both counts at zero, the three fixed entries land at positions 0, 1 and 2.
        initLabelItem();
    }

    public void setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    public void setData(List<TypeItem> areaItems, List<TypeItem> lineItems, List<TypeItem> hotItems) {
        // Replaces all content and forgets every selection, since the stored positions would no
        // longer match the new items.
        data.clear();
        sparseArray.clear();

        // A null list counts as an empty section. Only the area and line sizes are kept; the hot
        // items simply run to the end of data.
        if (areaItems != null) {
            areaCount = areaItems.size();
            data.addAll(areaItems);
        } else {
            areaCount = 0;
        }

        if (lineItems != null) {
            lineCount = lineItems.size();
            data.addAll(lineItems);
        } else {
            lineCount = 0;
        }

        if (hotItems != null) {
            data.addAll(hotItems);
        }

        // Runs after both counts are set, because it inserts the labels at positions computed from
        // them.
        initLabelItem();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_LABEL:
                View labelView = inflater.inflate(R.layout.item_grid_selector_label, parent, false);
                viewHolder = new LabelViewHolder(labelView);
                break;

            case TYPE_ALL:
                View allView = inflater.inflate(R.layout.item_grid_selector_all, parent, false);
                viewHolder = new AllViewHolder(allView);
                break;

            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.item_grid_selector_item, parent, false);
                viewHolder = new ItemViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
    	if (holder instanceof AllViewHolder) {
            TypeItem typeItem = data.get(position);
            allButton.setChecked(isAllChecked);
            allButton.setText(typeItem.codeValue);
            // Binds through the shared allButton field rather than the holder. Checking the option
            // clears all item selections and rebinds every row, so the boxes show unchecked.
            allButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isAllChecked = isChecked;
                    if (isChecked) {
                        sparseArray.clear();
                        notifyDataSetChanged();
                    }
                }
            });

    	} else if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            TypeItem typeItem = data.get(position);
            // Positions that were never checked read false from the sparse array.
            boolean checked = sparseArray.get(position);
            viewHolder.itemCheck.setChecked(checked);
            viewHolder.itemCheck.setText(typeItem.codeValue);

    	} else if (holder instanceof LabelViewHolder) {
            LabelViewHolder viewHolder = (LabelViewHolder) holder;
            TypeItem typeItem = data.get(position);
            viewHolder.labelText.setText(typeItem.codeValue);
    	}
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 areas and 2 lines: position 0 is the all-option, 1 to 3 are areas, 4 is a
        // label (3+1), 5 and 6 are lines, 7 is a label (3+2+2), and 8 onward are hot items.
        if (position == 0) {
            return TYPE_ALL;
        } else if (position == areaCount + 1 || position == areaCount + lineCount + 2) {
            return TYPE_LABEL;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Order matters here. The all-option goes in first, so every later index is shifted by one.
     * Then the line label goes after the areas, and the hot label after the lines; that is why its
     * offset adds 2 for the two fixed entries already before it.
     */
    private void initLabelItem() {
        TypeItem typeItem = new TypeItem();
        typeItem.codeValue = "全部区域";
        typeItem.id = "-1";
        data.add(0, typeItem);

        typeItem = new TypeItem();
        typeItem.codeValue = "地铁沿线";
        data.add(areaCount + 1, typeItem);

        typeItem = new TypeItem();
        typeItem.codeValue = "热门商圈";
        data.add(areaCount + lineCount + 2, typeItem);
    }

    public List<String> getSelectedAreas() {
        List<String> areas = new ArrayList<>();
        // Scans the area section, positions 1 through areaCount, and returns the ids of checked
        // items in list order.
        for (int i=1; i < areaCount + 1; i++) {
            if (sparseArray.get(i)) {
                areas.add(data.get(i).id);
            }
        }

        return areas;
    }

    public List<String> getSelectedLines() {
        List<String> lines = new ArrayList<>();
        // Skips the all-option and the first label, so lines run from areaCount + 2 up to, but not
        // including, areaCount + lineCount + 2.
        for (int i=areaCount + 2; i < areaCount + lineCount + 2; i++) {
            if (sparseArray.get(i)) {
                lines.add(data.get(i).id);
            }
        }

        return lines;
    }


    public List<String> getSelectedHots() {
        List<String> hots = new ArrayList<>();
        // Starts just past the second label and runs to the end of data, since the size of the hot
        // section is not stored.
        for (int i=areaCount + lineCount + 3; i<data.size(); i++) {
            if (sparseArray.get(i)) {
                hots.add(data.get(i).id);
            }
        }
        return hots;
    }

    public class AllViewHolder extends RecyclerView.ViewHolder {

        public AllViewHolder(View itemView) {
            super(itemView);
            // Each new holder overwrites allButton, so it always refers to the last all-option
            // view inflated.
            allButton = ViewFinder.findView(itemView, R.id.radio_all);
        }
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelText = ViewFinder.findView(itemView, R.id.label_text);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

    	private CheckBox itemCheck;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemCheck = ViewFinder.findView(itemView, R.id.check_item);
            // Checking a box records its current adapter position, drops the all-flag and unchecks
            // the all-option. Unchecking removes the entry, so the sparse array holds only checked
            // positions.
            itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isAllChecked = false;
                        sparseArray.put(getAdapterPosition(), true);
                        allButton.setChecked(false);
                    } else {
                        sparseArray.delete(getAdapterPosition());
                    }
                }
            });
        }
    }
}
