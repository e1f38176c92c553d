/*
 * Builds a combined search result list from a project list and a report list, shown by a
 * RecyclerView in at most two sections. The project section holds up to two project rows followed
 * by a "more buildings" row. The report section holds one report row followed by a "more
 * professional reports" row. The first row of each section is an ordinary item row with its label
 * header made visible. getItemViewType also stores the section sizes in fields that getItem reads,
 * so view types must be computed for the current lists before items are looked up. Item taps go to
 * the two listeners given to the constructor, and taps on a more row go to the ShowMoreCallback
 * set with setCallback.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.data.entity.SearchBuildingItem;
import com.galnovex.ebroker.util.DateTimeUtils;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

@NBSInstrumented
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Set through setCallback; while it is null, taps on the more rows do nothing.
	 */
	private ShowMoreCallback callback;
	/**
	 * Kept as given, not copied; getItemCount and getItemViewType read their sizes on each call.
	 */
	private final List<SearchBuildingItem> SearchBuildingItems;
	private final List<ReportItem> reportItems;
	private final Context context;
	private DataSetRecyclerAdapter.OnViewHolderItemClickListener<SearchBuildingItem> searchBuildingItemListener;
	private DataSetRecyclerAdapter.OnViewHolderItemClickListener<ReportItem> reportItemListener;
	/**
	 * Rows in the project section, as last computed by getItemViewType: 0 with no projects,
	 * otherwise the items shown plus the more row, so 2 for one project and 3 for two or more.
	 */
	private int projectCount;//building + 1
	/**
	 * Rows in the report section, 0 or 2: one labelled report row and the more row.
	 */
	private int reportCount;//update + 1 professional
	public SearchResultAdapter(Context context, List<SearchBuildingItem> SearchBuildingItems, List<ReportItem> reportItems,
                               DataSetRecyclerAdapter.OnViewHolderItemClickListener<SearchBuildingItem> searchBuildingItemListener,
                               DataSetRecyclerAdapter.OnViewHolderItemClickListener<ReportItem> reportItemListener) {
		this.context = context;
		this.SearchBuildingItems = SearchBuildingItems;
		this.reportItems = reportItems;
		this.searchBuildingItemListener = searchBuildingItemListener;
		this.reportItemListener = reportItemListener;
	}
	/**
	 * Each label type differs from its plain item type only in showing the header, and each pair
	 * shares a layout and holder class in onCreateViewHolder.
	 */
	final private int TYPE_LABEL_PROJECT_ITEM = 0;
	final private int TYPE_PROJECT_ITEM = 1;
	final private int TYPE_REPORT_ITEM = 2;
	final private int TYPE_LABEL_REPORT_ITEM = 3;
	final private int TYPE_SHOW_PROJECT_MORE = 4;
	final private int TYPE_SHOW_REPORT_MORE = 5;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_LABEL_PROJECT_ITEM:
			case TYPE_PROJECT_ITEM:
				return new ProViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project, parent, false));
			case TYPE_LABEL_REPORT_ITEM:
			case TYPE_REPORT_ITEM:
				return new RepViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_search, parent, false));
			case TYPE_SHOW_PROJECT_MORE:
			case TYPE_SHOW_REPORT_MORE:
				// The more holder keeps its view type. RecyclerView recycles a holder only for
				// rows of the same view type, so the stored type keeps matching the row.
				return new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show_more, parent, false), viewType);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		NBSActionInstrumentation.setRowTagForList(holder, position);
		// The holder class decides the bind, and the view type is passed so an item holder knows
		// whether to show its label. getItem runs before getItemViewType in the argument list, so
		// it relies on the counts from RecyclerView's earlier getItemViewType call.
		if (holder instanceof ProViewHolder) {
			((ProViewHolder) holder).bindData((SearchBuildingItem) getItem(position), getItemViewType(position));
		} else if (holder instanceof RepViewHolder) {
			((RepViewHolder) holder).bindData((ReportItem) getItem(position), getItemViewType(position));
		} else if (holder instanceof MoreViewHolder) {
			((MoreViewHolder) holder).bindData();
		}
	}

	private Object getItem(int position) {
		// Project items sit at positions 0 up to projectCount - 2 and map straight to the list.
		// With projectCount 3, positions 0 and 1 give items 0 and 1, and position 2, the more row,
		// gives -1.
		int p = projectCount > 0 && position < projectCount - 1 ? position : -1;
		if (p >= 0) {
			return SearchBuildingItems.get(p);
		}

		// Report items start right after the project section. With projectCount 3 and reportCount
		// 2, only position 3 qualifies and maps to report 0, while position 4 is the more row.
		int r = reportCount > 0 && position >= projectCount && position < reportCount + projectCount - 1 ? position - projectCount : -1;
		if (r >= 0) return reportItems.get(r);

		// More rows get null; their holders bind without an item.
		return null;
	}

	@Override
	public int getItemViewType(int position) {

		if (SearchBuildingItems.isEmpty()) {
			projectCount = 0;
		} else {
			// At most two projects are shown plus the more row: sizes 1, 2 and 5 give 2, 3 and 3.
			projectCount = SearchBuildingItems.size() > 2 ? 3 : SearchBuildingItems.size() + 1;
		}


		if (reportItems.isEmpty()) {
			reportCount = 0;
		} else {
			reportCount = 2;
		}


		// Positions are tested in section order, and a position past the project section falls
		// through to the report checks.
		if (projectCount > 0) {
			if (position == 0) return TYPE_LABEL_PROJECT_ITEM;
			else if (position < projectCount - 1) return TYPE_PROJECT_ITEM;
			else if (position == projectCount - 1) return TYPE_SHOW_PROJECT_MORE;
		}


		if (reportCount > 0) {
			// With no projects projectCount is 0, so position 0 becomes the report label. Any
			// later position in the section is its more row.
			if (position == projectCount) return TYPE_LABEL_REPORT_ITEM;
			return TYPE_SHOW_REPORT_MORE;
		}

		// Reached only for positions outside both sections; RecyclerView's default type is 0.
		return super.getItemViewType(position);
	}

	@Override
	public int getItemCount() {
		int c = 0;
		if (!SearchBuildingItems.isEmpty()) {
			// Agrees with getItemViewType even though this tests size < 2 and that tests size > 2:
			// sizes 1, 2 and 5 give 2, 3 and 3 in both.
			c += (SearchBuildingItems.size() < 2 ? SearchBuildingItems.size() + 1 : 3);
		}



		if (!reportItems.isEmpty()) {
			c += 2;
		}

		return c;

	}

	public class ProViewHolder extends RecyclerView.ViewHolder {
		TextView titleText;
		ImageView imageView;
		TextView addressText;
		TextView priceText;
		TextView priceUnit;
		TextView contentText;
		View label;

		ProViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.title_text);
			addressText = (TextView) itemView.findViewById(R.id.address_text);
			priceText = (TextView) itemView.findViewById(R.id.price_text);
			contentText = (TextView) itemView.findViewById(R.id.content_text);
			label = itemView.findViewById(R.id.layout_label);
			imageView = ViewFinder.findView(itemView, R.id.image);
			priceUnit = (TextView) itemView.findViewById(R.id.price_unit);
		}

		void bindData(final SearchBuildingItem item, int viewType) {
			if (null == item) return;
			// Holders are reused, so the label is hidden explicitly on non-label rows; otherwise a
			// recycled first row would keep its header.
			if (viewType == TYPE_LABEL_PROJECT_ITEM) label.setVisibility(View.VISIBLE);
			else label.setVisibility(View.GONE);
			titleText.setText(item.nameCn);
			addressText.setText(item.address3Cn);
			contentText.setText(item.projectLight);
			// The listener is set on every bind so a recycled row reports its current item, and a
			// null listener makes taps do nothing.
			itemView.findViewById(R.id.layout_items).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					if (searchBuildingItemListener != null) searchBuildingItemListener.onViewHolderItemClick(item);
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			// Same price rules as SearchProjectsAdapter: "20" to "30" shows "20-30", prefixed "HK$
			// " in HK mode.
			String price = item.priceMin;
			if (!price.equals(item.priceMax)) price += "-" + item.priceMax;
			priceText.setText(price);
			if (DataModule.instance().isHK()) {
				priceText.setText("HK$ " + price);
				priceUnit.setText(String.format("/sf.(%s)/Mth", item.areaType));
			} else {
				priceUnit.setText(ConstantConfig.excuteSaleTypeCn("" + item.saleType, item.cityPriceUnit));
			}
			Picasso.with(context).load(item.image).placeholder(R.drawable.loading_small)
					.error(
							R.drawable.loading_small
					).into(imageView);
		}
	}

	public class RepViewHolder extends RecyclerView.ViewHolder {
		TextView contentText;
		TextView titleText;
		TextView dateText;
		ImageView imageView;
		TextView priceUnit;
		View label;
		RepViewHolder(View convertView) {
			super(convertView);
			titleText = (TextView) convertView.findViewById(R.id.title_text);
			dateText = (TextView) convertView.findViewById(R.id.time_text);
			contentText = (TextView) convertView.findViewById(R.id.content_text);
			label = convertView.findViewById(R.id.layout_label);
			imageView = ViewFinder.findView(convertView, R.id.image);
		}

		void bindData(final ReportItem item, int viewType) {
			if (null == item) return;
			// Only the report label row shows the header.
			if (viewType == TYPE_LABEL_REPORT_ITEM) label.setVisibility(View.VISIBLE);
			else label.setVisibility(View.GONE);
			titleText.setText(item.name);
			dateText.setText(DateTimeUtils.formatDate(item.time));
			contentText.setText(item.summary);
			itemView.findViewById(R.id.layout_items).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					if (reportItemListener != null) reportItemListener.onViewHolderItemClick(item);
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			Picasso.with(context).load(item.image).placeholder(R.drawable.loading_small)
					.error(
							R.drawable.loading_small
					).into(imageView);
		}
	}

	public class MoreViewHolder extends RecyclerView.ViewHolder {
		private TextView textView;
		private final int type;

		public MoreViewHolder(View itemView, int type) {
			super(itemView);
			this.type = type;
			textView = (TextView) ViewFinder.findView(itemView, R.id.more_text);
		}

		/**
		 * Text and target come from the type fixed at creation. Each tap reads callback at that
		 * moment, so a callback set after binding still receives it.
		 */
		void bindData() {
			switch (type) {
				case TYPE_SHOW_PROJECT_MORE:
					textView.setText(context.getString(R.string.more_buildings));
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v);
							if (callback != null) callback.onMoreProjects();
							NBSActionInstrumentation.onClickEventExit();
						}
					});
					break;
				case TYPE_SHOW_REPORT_MORE:
					textView.setText(context.getString(R.string.more_professional_reports));
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v);
							if (callback != null) callback.onMoreReports();
							NBSActionInstrumentation.onClickEventExit();
						}
					});
					break;
			}
		}
	}

	public interface ShowMoreCallback {
		void onMoreProjects();

		void onMoreReports();
	}

	/**
	 * Can be called at any time, since the more-row handlers read the field when tapped.
	 */
	public void setCallback(ShowMoreCallback callback) {
		this.callback = callback;
	}
}
