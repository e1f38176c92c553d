/*
 * Backs a city picker in a RecyclerView with one flat list, mObjects, laid out as a hot-city
 * label, the hot cities, an all-cities label, then the common cities. getItemViewType derives each
 * row's kind from hotCount alone, so the hot part of mObjects must stay at hotCount + 1 entries.
 * Hot cities show as radio-button grid cells and common cities as list rows that carry a letter
 * header when their first letter differs from the row above. CityFilter swaps only the common
 * part, the SectionIndexer methods map an index letter to the first matching common row, and taps
 * on either kind go to the CitySelectedCallback.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.util.StringMatcher;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HotCityIndexAbleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
		SectionIndexer, Filterable {
	/**
	 * Index letters, one per char; getSections splits it, and getPositionForSection reads the char
	 * at a section number.
	 */
	public String sections = "";
	/**
	 * View types from getItemViewType; section and list rows share the ListViewHolder layout and
	 * differ only in whether the letter header shows.
	 */
	public final static int TYPE_SECTION_ITEM = 0;
	public final static int TYPE_LIST_ITEM = 1;
	public final static int TYPE_GRID_ITEM = 2;
	public final static int TYPE_LABLE = 3;
	private final Context context;
	/**
	 * hotData and commonData each keep a label item at index 0, put there by initLabel.
	 */
	private final List<TypeItem> commonData = new ArrayList<TypeItem>();
	private final List<TypeItem> hotData = new ArrayList<TypeItem>();
	private CitySelectedCallback callback;
	private final List<TypeItem> mObjects = new ArrayList<TypeItem>();
	/**
	 * Number of hot cities without the label, so position hotCount + 1 holds the all-cities label.
	 */
	private int hotCount;
	private Filter mFilter;
	/**
	 * When set, the hot-city cell whose id equals this item's id is drawn checked.
	 */
	public TypeItem defItem;
	/**
	 * Guards the copies of commonData taken by CityFilter during filtering.
	 */
	private final Object mLock = new Object();
	public HotCityIndexAbleAdapter(Context context) {
		this.context = context;
		// With both lists still empty, mObjects ends up as just the two labels and hotCount stays
		// 0.
		initLabel();
	}
	
	public void setCallback(CitySelectedCallback callback) {
		this.callback = callback;
	}

	/**
	 * Replaces the index letters and hot cities and rebuilds mObjects from the labels and hotData.
	 * hotCount counts only the given hot list, so three hot cities give hotCount 3 while hotData
	 * holds 4 entries.
	 */
	public void setData(List<TypeItem> commonData, List<TypeItem> hotData,
			String sections) {
		this.sections = sections;
		this.hotData.clear();
		this.commonData.clear();
		mObjects.clear();
		if (hotData != null){
			this.hotData.addAll(hotData);
			hotCount = hotData.size();
		}else{
			hotCount = 0;
		}
		// Must follow the clears, or each call would stack another label in front of the old one.
		initLabel();
		notifyDataSetChanged();
	}

	/**
	 * Puts a label item, whose text is in codeValue, at the front of each list and appends hotData
	 * then commonData to mObjects; since it appends, mObjects has to be empty beforehand.
	 */
	private void initLabel() {
		TypeItem hot = new TypeItem();
		hot.codeValue = context.getString(R.string.hot_city);
		hotData.add(0, hot);

		TypeItem all = new TypeItem();
		all.codeValue = context.getString(R.string.all_city);
		commonData.add(0, all);
		
		mObjects.addAll(hotData);
		mObjects.addAll(commonData);
	}

	@Override
	public int getItemCount() {
		return mObjects.size();
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new CityFilter();
		}
		return mFilter;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		NBSActionInstrumentation.setRowTagForList(holder, position);
		TypeItem obj = mObjects.get(position);
		if (holder instanceof ListViewHolder) {
			ListViewHolder vh = (ListViewHolder) holder;
			vh.bindData(obj);
			// bindSection uses the holder's own view type to show or hide the letter header.
			vh.bindSection(position);
		} else if (holder instanceof GridViewHolder) {
			GridViewHolder vh = (GridViewHolder) holder;
			vh.bindData(obj);
		}else if(holder instanceof LabelViewHolder){
			LabelViewHolder vh = (LabelViewHolder) holder;
			vh.bindData(obj);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
		case TYPE_SECTION_ITEM:
		case TYPE_LIST_ITEM:
			holder = new ListViewHolder(LayoutInflater.from(context).inflate(
					R.layout.item_city, parent, false));
			break;
		case TYPE_GRID_ITEM:
			holder = new GridViewHolder(LayoutInflater.from(context).inflate(
					R.layout.item_city_grid, parent, false));
			break;
		case TYPE_LABLE:
			holder = new LabelViewHolder(LayoutInflater.from(context).inflate(
					R.layout.item_label, parent, false));
			break;
		default:
			break;
		}
		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_LABLE;
		}
		if (position == hotCount + 1) {
			return TYPE_LABLE;
		}
		if (position > 0 && position < hotCount + 1) {
			return TYPE_GRID_ITEM;
		}
		if (isEqual(position)) {
			return TYPE_LIST_ITEM;
		} else {
			return TYPE_SECTION_ITEM;
		}
	}

	/**
	 * Compares the lowercased first char of codeValue for this row and the one before; a null item
	 * or an empty codeValue counts as different, so such a row gets a header. position must be at
	 * least 1, which getItemViewType ensures by returning early for 0.
	 */
	private boolean isEqual(int position) {
		TypeItem item = mObjects.get(position);
		TypeItem prev = mObjects.get(position - 1);
		if (item == null || prev == null)
			return false;
		if (TextUtils.isEmpty(item.codeValue)
				|| TextUtils.isEmpty(prev.codeValue))
			return false;
		if (!TextUtils.isEmpty(item.codeValue)
				&& !TextUtils.isEmpty(prev.codeValue)
				&& item.codeValue.toLowerCase().charAt(0) == prev.codeValue
						.toLowerCase().charAt(0))
			return true;
		else
			return false;
	}

	public static interface CitySelectedCallback {
		void onSelected(TypeItem typeItem);
	}

	private class ListViewHolder extends RecyclerView.ViewHolder {
		private TextView nameText;
		private View sectionView;
		private TextView sectionTitle;

		ListViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.name_text);
			sectionView = itemView.findViewById(R.id.section_layout);
			sectionTitle = (TextView) itemView.findViewById(R.id.section_title);
		}

		void bindData(final TypeItem item) {
			if (item == null)
				return;
			// Rows show codeName, while headers and labels use codeValue.
			nameText.setText(item.codeName);
			// A new listener per bind captures this row's item, so a recycled view reports the
			// city it now shows.
			nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					if (callback != null) {
						callback.onSelected(item);
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}

		void bindSection(int position) {
			// The type RecyclerView assigned this holder; a section row shows its codeValue as the
			// header title, and others hide the header with GONE so it takes no space.
			int type = getItemViewType();
			if (type == TYPE_SECTION_ITEM) {
				TypeItem item = mObjects.get(position);
				sectionTitle.setText(item.codeValue);
				sectionView.setVisibility(View.VISIBLE);
			} else {
				sectionView.setVisibility(View.GONE);
			}
		}
	}

	private class GridViewHolder extends RecyclerView.ViewHolder {

		private RadioButton itemRadio;

		GridViewHolder(View itemView) {
			super(itemView);
			itemRadio = (RadioButton) itemView.findViewById(R.id.name_text);
		}

		void bindData(final TypeItem item) {
			if (item == null)
				return;
			// The checked state is set on every bind, true or false, so a reused cell never keeps
			// an earlier check.
			if(defItem!=null){
				if(defItem.id != null && defItem.id.equals(item.id))
					itemRadio.setChecked(true);
				else
					itemRadio.setChecked(false);
			}
			else
				itemRadio.setChecked(false);
			itemRadio.setText(item.codeName);
			itemRadio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					// Without a login the cell is unchecked right after the click, yet the
					// callback still gets the selection.
					if (!DataModule.hasLogin()){
						itemRadio.setChecked(false);
					}

					if (callback != null) {
						callback.onSelected(item);
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
	}

	private class LabelViewHolder extends RecyclerView.ViewHolder {

		private TextView labelText;

		LabelViewHolder(View itemView) {
			super(itemView);
			labelText = (TextView) itemView.findViewById(R.id.label_text);
		}

		void bindData(final TypeItem item) {
			if (item == null)
				return;
			labelText.setText(item.codeValue);
		}
	}

	@Override
	public Object[] getSections() {
		// For example, sections "ABC" gives ["A", "B", "C"].
		int len = sections.length();
		String[] sectionLetters = new String[len];
		for (int i = 0; i < len; i++) {
			sectionLetters[i] = String.valueOf(sections.charAt(i));
		}
		return sectionLetters;
	}

	@Override
	public int getPositionForSection(int section) {
		// Tries the section and then each earlier one down to 0, scanning common rows from
		// hotCount + 2, past both labels and the hot cities, and returning the first match.
		// Section 0 matches a codeValue against the digits 0 to 9, other sections against their
		// letter through StringMatcher. A letter with no city falls back to the nearest earlier
		// one that has a city; if none matches, 0, the top row, is returned.
		for (int i = section; i >= 0; i--) {
			for (int j = 1 + hotCount + 1; j < getItemCount(); j++) {
				TypeItem obj = mObjects.get(j);
				if (obj == null || TextUtils.isEmpty(obj.codeValue))
					continue;
				if (i == 0) {
					for (int m = 0; m <= 9; m++) {
						if (StringMatcher.match(String.valueOf(obj.codeValue),
								String.valueOf(m))) {
							return j;
						}
					}
				} else if (StringMatcher.match(
						String.valueOf(obj.codeValue),
						String.valueOf(sections.charAt(i)))) {
					return j;
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the position unchanged, with no lookup of its section.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only the common cities are filtered, by codeName. A city matches when its name contains the
	 * lowercased prefix, or when any space-separated word starts with it. The name is lowercased
	 * too before matching.
	 */
	private class CityFilter extends Filter {

		/**
		 * Android runs this off the main thread, which is why commonData is copied under mLock
		 * before it is read.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// A null or empty prefix gives every common city, with subList(1, ...) dropping the
			// all-cities label at index 0.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<TypeItem> list;
				synchronized (mLock) {
					list = new ArrayList<TypeItem>(commonData.subList(1, commonData.size()));
				}
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<TypeItem> values;
				synchronized (mLock) {
					values = new ArrayList<TypeItem>(commonData);
				}
				final int count = values.size();
				final ArrayList<TypeItem> newValues = new ArrayList<TypeItem>();
				for (int i = 0; i < count; i++) {
					TypeItem item = values.get(i);
					final String value = item.codeName;
					if (Texts.isTrimmedEmpty(value))
						continue;
					// For example, prefix "york" matches "New York" through the lowercased
					// contains check.
					if (value.toLowerCase().contains(prefixString)) {
						newValues.add(item);
					} else {
						final String[] words = value.toLowerCase().split(" ");
						final int wordCount = words.length;
						for (int k = 0; k < wordCount; k++) {
							final String word = words[k];
							if (word.startsWith(prefixString)) {
								newValues.add(item);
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
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Android calls this on the main thread. It rebuilds mObjects as hotData with its
			// label, a fresh all-cities label, then the matches, keeping that label at hotCount +
			// 1 so getItemViewType still lines up; commonData is left unchanged.
			mObjects.clear();
			mObjects.addAll(hotData);
			TypeItem item = new TypeItem();
			item.codeValue = context.getString(R.string.all_city);
			mObjects.add(item);
			if (results.values != null) {
				mObjects.addAll((List<TypeItem>) results.values);
			}
			notifyDataSetChanged();
		}
	}

}
