/*
 * Shows TypeItem cities as radio buttons, grouped under a header wherever the first letter of
 * codeValue changes, with an A–Z fast-scroll index and a text filter on codeName. The full list
 * lives in data, guarded by mLock because the filter copies it off the UI thread. mObjects is what
 * the list shows, and every getter reads it. setData makes mObjects the same list as data, and a
 * later filter swaps in a list of its own. defItem marks the checked row; a tap moves it and
 * reports the item through CitySelectedCallback.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.fragment.GridCitySelectorAdapter;
import com.galnovex.ebroker.util.StringMatcher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CityIndexAbleAdapter extends BaseAdapter implements SectionIndexer, Filterable {
    
    /**
     * View types returned by getItemViewType: a row that starts a new letter group shows its
     * header, and the rest hide it.
     */
    private final int TYPE_SECTION = 0;
    private final int TYPE_ITEM = 1;

    private final Context context;
    /** All available data items. */
    private final List<TypeItem> data = new ArrayList<TypeItem>();

    /**
     * Rows currently shown; getCount, getItem, the section lookups and the headers all read this
     * list, not data.
     */
    private List<TypeItem> mObjects = new ArrayList<TypeItem>();

    /**
     * Guards data while setData replaces it and while the filter copies it on its worker thread.
     */
    private final Object mLock = new Object();
    
    private CitySelectedCallback callback;

    private Filter mFilter;

    public RadioButton activeRadioButton;
    public TypeItem defItem;
    /**
     * One-letter index labels for getSections; a row's section is the index of its upper-cased
     * first codeValue character in this string.
     */
    public String sections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public GridCitySelectorAdapter gridCitySelectorAdapter;

    public CityIndexAbleAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(CitySelectedCallback callback) {
        this.callback = callback;
    }

    public interface CitySelectedCallback {
        void onSelected(TypeItem item);
    }

    /**
     * Copies the caller's items into data under the lock, then points mObjects at data itself,
     * which ends any filtered view. No notify method is called here, so the list shows the new
     * rows only once notifyDataSetChanged runs.
     */
    public void setData(List<TypeItem> data) {
        synchronized (mLock) {
            this.data.clear();
            this.data.addAll(data);
        }
        this.mObjects = this.data;
    }
    /**
     * The default is set before the rows load, so the first bind already checks the row whose id
     * equals defItem.id.
     */
    public void setData(List<TypeItem> data, TypeItem defItem){
        this.defItem = defItem;
        setData(data);
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id.
        return id;
    }
    @Override
    public Filter getFilter() {
        // One CityFilter is created lazily and reused for every filter call.
        if (mFilter == null) {
            mFilter = new CityFilter();
        }
        return mFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // item_city is inflated only when there is no view to recycle; the holder kept in the tag
        // saves the findViewById lookups on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both binds run on every call because a recycled view still carries the previous row's
        // text, check state and header.
        holder.bindData((TypeItem) getItem(position));
        holder.bindSection(position);

        return convertView;
    }

    private class ViewHolder {

        private RadioButton nameText;

        private View sectionView;
        private TextView sectionTitle;

        ViewHolder(View convertView) {
            nameText = (RadioButton) convertView.findViewById(R.id.name_text);
            sectionView = convertView.findViewById(R.id.section_layout);
            sectionTitle = (TextView) convertView.findViewById(R.id.section_title);
        }

        void bindData(final TypeItem item) {
            if (item == null) { return; }

            // Check state is set only when a default item exists; a row is checked when its id
            // equals defItem.id, and a null defItem.id unchecks every row.
            if(defItem != null){
                if(defItem.id != null && defItem.id.equals(item.id)){
                    nameText.setChecked(true);
                }else{
                    nameText.setChecked(false);
                }
            }

            nameText.setText(item.codeName);

            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // A logged-out user's tap is undone on screen, but the callback below still
                    // runs.
                    if (!DataModule.hasLogin()) {
                        nameText.setChecked(false);
                    }
                    if (callback != null) {
                        // The tapped item becomes defItem only when a callback is set, so later
                        // binds check it instead of the old default.
                        defItem = item;
                        callback.onSelected(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Only rows getItemViewType marks as a section show the header, titled with the row's
         * whole codeValue; other rows use GONE so the header takes no space.
         */
        void bindSection(int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_SECTION) {
                TypeItem type = (TypeItem) getItem(position);
                sectionTitle.setText(type.codeValue);
                sectionView.setVisibility(View.VISIBLE);
            } else {
                sectionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object[] getSections() {
        // Each character of sections becomes its own label, giving 26 one-letter entries for the
        // default string.
        int length = sections.length();
        String[] sec = new String[length];
        for (int i = 0; i < length; i++) {
            sec[i] = String.valueOf(sections.charAt(i));
        }
        return sec;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An index past the last label maps to getCount(), one past the last row.
        if (sectionIndex >= sections.length()) {
            return getCount();
        }

        TypeItem item;
        String firstLetter;
        // Walk back through earlier sections until one has a matching item
        for (int i = sectionIndex; i >= 0; i--) {
            // Each pass scans every row from the top, so the first matching row wins; for example,
            // with no row matching 'C', sectionIndex 2 falls back to index 1 and returns the first
            // row matching 'B'.
            for (int j = 0; j < getCount(); j++) {
                item = (TypeItem) getItem(j);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.codeValue)) {
                        // For index 0 the loop tests each digit from 0 to 9 with
                        // StringMatcher.match instead of the letter at that index; every other
                        // index tests its letter.
                        if (i == 0) {
                            for (int k = 0; k <= 9; k++) {
                                if (StringMatcher.match(String.valueOf(item.codeValue), String.valueOf(k))) {
                                    return j;
                                }
                            }
                        } else {
                            firstLetter = String.valueOf(sections.charAt(i));
                            if (StringMatcher.match(String.valueOf(item.codeValue), firstLetter)) {
                                return j;
                            }
                        }
                    }
                }
            }
        }
        // No index from sectionIndex down to 0 matched any row, so the list jumps to the top.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section index is the position of the row's first codeValue letter in sections.
        if (position < 0 || position >= getCount()) {
            // Out-of-range positions and rows without a codeValue fall back to section 0.
            return 0;
        }
        TypeItem item = (TypeItem) getItem(position);
        if (item == null || TextUtils.isEmpty(item.codeValue)) {
            return 0;
        }
        // Example: codeValue "beijing" upper-cases to 'B', giving index 1; a first character not
        // in sections, such as a digit, gives -1, which maps to 0.
        int index = sections.indexOf(Character.toUpperCase(item.codeValue.charAt(0)));
        return index < 0 ? 0 : index;
    }

    @Override
    public int getItemViewType(int position) {
        // The first row always starts a group. A later row starts one when its codeValue begins
        // with a different letter than the row above, ignoring case: "Aomen", "anshan", "Beijing"
        // give section, item, section.
        if (position == 0) {
            return TYPE_SECTION;
        }
        if (isEqual(position)) {
            return TYPE_ITEM;
        } else {
            return TYPE_SECTION;
        }
    }

    private boolean isEqual(int position) {
        TypeItem ac1 = (TypeItem) getItem(position);
        TypeItem ac2 = (TypeItem) getItem(position - 1);
        // A missing item or an empty codeValue on either side counts as a different letter, so the
        // row gets a header.
        if (ac1 == null || ac2 == null) { return false; }
        if (TextUtils.isEmpty(ac1.codeValue) || TextUtils.isEmpty(ac2.codeValue)) { return false; }

        if (TextUtils.isEmpty(ac1.codeValue) || TextUtils.isEmpty(ac2.codeValue)) {
            return false;
        } else {
            return ac1.codeValue.toLowerCase().charAt(0) == ac2.codeValue.toLowerCase().charAt(0);
        }
    }

    private class CityFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // An empty or null query gives a copy of the whole list.
            if (prefix == null || prefix.length() == 0) {

                List<TypeItem> list;
                synchronized (mLock) {
                    list = new ArrayList<TypeItem>(data);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both the prefix and codeName are lowercased before comparing.
                String prefixString = prefix.toString().toLowerCase();

                List<TypeItem> values;
                synchronized (mLock) {
                    // Filtering works on a snapshot taken under the lock, so setData on the UI
                    // thread cannot change the list mid-loop.
                    values = new ArrayList<TypeItem>(data);
                }

                final int count = values.size();
                final List<TypeItem> newValues = new ArrayList<TypeItem>();

                TypeItem value;
                for (int i = 0; i < count; i++) {
                    value = values.get(i);
                    // Every item needs a non-null codeName, or toLowerCase() throws.
                    final String valueText = value.codeName.toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with
                        // space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Runs on the UI thread and replaces the shown list with the filter's own list, so
            // data stays whole for the next query. An empty result invalidates the list instead of
            // only signalling a change.
            mObjects = (List<TypeItem>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }

    }

}
