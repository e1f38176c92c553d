/*
 * Feeds a RecyclerView city picker laid out as a hot-city label, the hot cities, an all-city
 * label, then list rows grouped by first letter. It implements SectionIndexer so a letter index
 * can jump into those rows. setData copies the hot items, and initLabelItem inserts the two label
 * rows around them. getItemViewType derives each row's type from hotCount and the first-letter
 * test in isEqual. onBindViewHolder checks the row matching defItem, shows a letter header on rows
 * that start a group and reports clicks through onAreaChecked.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.util.StringMatcher;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GridCitySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private final List<TypeItem> data;
    private final LayoutInflater inflater;
    private CheckCallback checkCallback;
    /**
     * Number of hot items. Hot rows occupy positions 1 to hotCount, so the all-city label sits at
     * hotCount + 1.
     */
    private int hotCount;
    Context context;
    /**
     * The row whose id equals this item's id is shown checked; null leaves every row unchecked.
     */
    public TypeItem defItem;

    public GridCitySelectorAdapter(Context context, TypeItem defItem) {
        this.inflater = LayoutInflater.from(context);
        this.data = new ArrayList<>();
        this.defItem = defItem;
        this.context = context;
        // With hotCount still 0, this adds the hot label at 0 and the all-city label at 1.
        initLabelItem();
    }

    public void setCheckCallback(CheckCallback callback) {
        this.checkCallback = callback;
    }

    /**
     * 判断前一个与当前是否一致
     */
    private boolean isEqual(int position) {
        TypeItem item1 = data.get(position);
        TypeItem item2 = data.get(position - 1);
        if (item1 == null || item2 == null || TextUtils.isEmpty(item1.codeValue) || TextUtils.isEmpty(item2.codeValue)) {
            return false;
        } else {
            if (TextUtils.isEmpty(item1.codeValue) || TextUtils.isEmpty(item2.codeValue)
                    || item1.codeValue.toLowerCase().charAt(0) != item2.codeValue.toLowerCase().charAt(0)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Clears everything, including the old label rows, before rebuilding, so label items never
     * pile up across calls.
     */
    public void setData(List<TypeItem> data, List<TypeItem> hotDatas) {
        this.data.clear();
        if (null != hotDatas) {
            hotCount = hotDatas.size();
            this.data.addAll(hotDatas);
        } else {
            hotCount = 0;
        }
        // Must follow adding the hot items. With 3 hot items, the hot label goes to 0 and the
        // all-city label to 4, right after them.
        initLabelItem();
        notifyDataSetChanged();
    }

    /**
     * Replaces defItem before rebuilding, so the new default is applied when rows are rebound.
     */
    public void setData(List<TypeItem> data, List<TypeItem> hotDatas, TypeItem defItem) {
        this.defItem = defItem;
        setData(data, hotDatas);
    }

    /**
     * Row kinds returned by getItemViewType. Every kind except TYPE_LABEL inflates the same item
     * layout and uses ListItemViewHolder.
     */
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_SECTION_LIST_ITEM = 1;
    public static final int TYPE_GRID_ITEM = 2;
    public static final int TYPE_LIST_ITEM = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION_LIST_ITEM:
                View itemView1 = inflater.inflate(R.layout.item_city_list_selector_item, parent, false);
                return new ListItemViewHolder(itemView1);
            case TYPE_GRID_ITEM:
                View itemView2 = inflater.inflate(R.layout.item_city_list_selector_item, parent, false);
                return new ListItemViewHolder(itemView2);
            case TYPE_LABEL:
                View labelView = inflater.inflate(R.layout.item_grid_selector_label, parent, false);
                return new LabelViewHolder(labelView);
            case TYPE_LIST_ITEM:
                View itemView3 = inflater.inflate(R.layout.item_city_list_selector_item, parent, false);
                return new ListItemViewHolder(itemView3);
        }
        // Reached only for a view type outside the four constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (holder instanceof GridItemViewHolder) {
            GridItemViewHolder girdViewHolder = (GridItemViewHolder) holder;
            final TypeItem item = data.get(position);
            if (defItem != null) {
                if (defItem.id != null && defItem.id.equals(item.id)) {
                    girdViewHolder.itemRadio.setChecked(true);
                }else {
                    girdViewHolder.itemRadio.setChecked(false);
                }
            }else {
                girdViewHolder.itemRadio.setChecked(false);
            }

            girdViewHolder.itemRadio.setText(item.codeName);
            girdViewHolder.itemRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (checkCallback != null) {
                        checkCallback.onAreaChecked(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (holder instanceof LabelViewHolder) {
            LabelViewHolder labelHolder = (LabelViewHolder) holder;
            TypeItem item = data.get(position);
            labelHolder.labelText.setText(item.codeValue);
        } else if (holder instanceof ListItemViewHolder) {
            final ListItemViewHolder holder1 = (ListItemViewHolder) holder;
            final TypeItem item = data.get(position);
            if (defItem != null) {
                if (defItem.id != null && defItem.id.equals(item.id)) {
                    holder1.itemRadio.setChecked(true);
                }else {
                    holder1.itemRadio.setChecked(false);
                }
            }else {
                holder1.itemRadio.setChecked(false);
            }

            // Shows or hides the letter header. It is needed on every bind because a recycled
            // holder may have last shown a section row.
            holder1.bindSection(position);
            holder1.itemRadio.setText(item.codeName);
            // The click only reports the item; the checked mark on later binds still comes from
            // defItem alone.
            holder1.itemRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (holder1.getAdapterPosition() != activePosition) {
                        if (activeRadioButton != null) {
                            activeRadioButton.setChecked(false);
                        }
                    }
                    if (checkCallback != null) {
                        checkCallback.onAreaChecked(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 hot items: positions 0 and 4 are labels, 1 to 3 are hot grid items and 5
        // always starts a section. From 6 on, a row starts a new section only when its first
        // letter differs from the row before.
        if (0 == position || position == hotCount + 1) {
            return TYPE_LABEL;
        }else if (position>0&&position<hotCount+1){
            return TYPE_GRID_ITEM;
        }else if (position == hotCount + 2){
            return TYPE_SECTION_LIST_ITEM;
        } else if(isEqual(position)){
            return TYPE_LIST_ITEM;
        }
        return  TYPE_SECTION_LIST_ITEM;


    }

    /**
     * Label items carry only a codeValue text, which LabelViewHolder shows.
     */
    private void initLabelItem() {
        TypeItem item1 = new TypeItem();
        item1.codeValue = context.getString(R.string.hot_city);
        data.add(0, item1);
        TypeItem item2 = new TypeItem();
        item2.codeValue = context.getString(R.string.all_city);
        data.add(hotCount + 1, item2);
    }

    /**
     * A section index is a letter's offset in this string: 0 is A and 25 is Z.
     */
    public String sections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public Object[] getSections() {
        Object[] objs = new String[sections.length()];
        for (int i = 0; i < sections.length(); i++) {
            objs[i] = String.valueOf(sections.charAt(i));
        }
        return objs;
    }

    @Override
    public int getPositionForSection(int section) {
        // Any index past Z maps to the end of the list.
        if (section >= sections.length()) {
            return getItemCount();
        }

        // Walks back from the requested letter to earlier ones until some row matches, scanning
        // only rows after the all-city label. Index 0 tests the digits 0 to 9 instead of A.
        // Example: a request for C with no C city tries B, then the digits, and returns 0 if
        // nothing matches.
        for (int i = section; i >= 0; i--) {
            for (int j = hotCount + 2; j < data.size(); j++) {
                TypeItem item = data.get(j);
                if (null == item || TextUtils.isEmpty(item.codeValue)) {
                    continue;
                }

                //数字#
                if (0 == i) {
                    for (int k = 0; k <= 9; k++) {
                        if (StringMatcher.match(String.valueOf(item.codeValue), String.valueOf(k))) {
                            return j;
                        }
                    }
                } else {
                    if (StringMatcher.match(String.valueOf(item.codeValue), String.valueOf(sections.charAt(i)))) {
                        return j;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return 0;
        }
        TypeItem item = data.get(position);
        if (null == item || TextUtils.isEmpty(item.codeValue)) {
            return 0;
        }
        // Example: codeValue beijing gives B, section 1. A first character outside A to Z, a bad
        // position, a null item or empty text all give 0.
        int section = sections.indexOf(Character.toUpperCase(item.codeValue.charAt(0)));
        return section < 0 ? 0 : section;
    }

    public RadioButton radioButton, activeRadioButton;

    /**
     * Holder for every non-label row type; the section header inside it is toggled on each bind.
     */
    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        private RadioButton itemRadio;
        private View sectionView;
        private TextView sectionTitle;


        public ListItemViewHolder(View itemView) {
            super(itemView);
            itemRadio = ViewFinder.findView(itemView, R.id.radio_item);
            sectionView = itemView.findViewById(R.id.section_layout);
            sectionTitle = (TextView) itemView.findViewById(R.id.section_title);

        }

        void bindSection(int position) {
            // Recomputes the row type from the position, so the header appears only on rows that
            // start a letter group and shows that row's codeValue.
            if (TYPE_SECTION_LIST_ITEM == GridCitySelectorAdapter.this.getItemViewType(position)) {
                TypeItem item = data.get(position);
                sectionTitle.setText(item.codeValue);
                sectionView.setVisibility(View.VISIBLE);
            } else {
                sectionView.setVisibility(View.GONE);
            }
        }
    }

    public class GridItemViewHolder extends RecyclerView.ViewHolder {
        private RadioButton itemRadio;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            itemRadio = ViewFinder.findView(itemView, R.id.radio_item);
        }
    }

    /**
     * Holds the text view of a label row.
     */
    public class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView labelText;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelText = ViewFinder.findView(itemView, R.id.label_text);
        }
    }

    private int activePosition;
    public List<RadioButton> lists = new ArrayList<>();

}
