/*
 * Shows building project search results in rows inflated from item_project. A ViewHolder kept in
 * each row's tag is filled by its bindData on every bind. The holder sets the name, address and
 * highlight text and builds a price range string. It chooses the price and unit format from
 * DataModule's HK setting, then loads the item image through Picasso, using the same drawable as
 * placeholder and error image.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.SearchBuildingItem;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.squareup.picasso.Picasso;

public class SearchProjectsAdapter extends ArrayAdapter<SearchBuildingItem> {
	public SearchProjectsAdapter(Context context) {
		super(context, R.layout.item_project);
	}

	@Override
	protected void onPostCreateView(View itemView, int itemType) {
		super.onPostCreateView(itemView, itemType);
		ViewHolder holder = new ViewHolder(itemView);
		itemView.setTag(holder);
	}

	@Override
	public void onBindView(SearchBuildingItem item, int position, View convertView, boolean newView) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.bindData(item);
	}

	private class ViewHolder extends ViewFinder {
		TextView titleText;
		ImageView imageView;
		TextView addressText;
		TextView priceText;
		TextView priceUnit;
		TextView contentText;


		public ViewHolder(View view) {
			super(view);
			titleText = (TextView) view.findViewById(R.id.title_text);
			addressText = (TextView) view.findViewById(R.id.address_text);
			priceText = (TextView) view.findViewById(R.id.price_text);
			contentText = (TextView) view.findViewById(R.id.content_text);
			imageView = ViewFinder.findView(view, R.id.image);
			priceUnit = ViewFinder.findView(view, R.id.price_unit);
		}

		void bindData(SearchBuildingItem item) {
			if (null == item) return;
			titleText.setText(item.nameCn);
			// Equal bounds show one number, otherwise "min-max"; for example priceMin "20" and
			// priceMax "30" give "20-30", while "20" and "20" give "20".
			String price = item.priceMin;
			if (!price.equals(item.priceMax)) price += "-" + item.priceMax;
			priceText.setText(price);
			addressText.setText(item.address3Cn);
			contentText.setText(item.projectLight);
			// In HK mode the range gets an "HK$ " prefix, so "20-30" becomes "HK$ 20-30", and the
			// unit names the area type per month. Otherwise the unit comes from ConstantConfig,
			// using the sale type as a string and the city price unit.
			if (DataModule.instance().isHK()) {
				priceText.setText("HK$ " + price);
				priceUnit.setText(String.format("/sf.(%s)/Mth", item.areaType));
			} else {
				priceUnit.setText(ConstantConfig.excuteSaleTypeCn("" + item.saleType, item.cityPriceUnit));
			}
			Picasso.with(SearchProjectsAdapter.this.getContext()).load(item.image).placeholder(R.drawable.loading_small)
					.error(
							R.drawable.loading_small
					).into(imageView);
		}
	}
}
