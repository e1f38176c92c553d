/*
 * Binds ProjectItem records into grid cells of a RecyclerView, using item_building_grid for every
 * position. The ProjectType given at construction only decides which image field is loaded:
 * imageUrl for AGENT_PROJECT, buildingPhoto otherwise. Binding passes from onBindViewHolder
 * through the inherited getItem to ViewHolder.bindData. bindData shows the Chinese address and
 * name, a one-decimal price range, the image, and a unit text that ConstantConfig builds from the
 * sale type and city price unit. A click looks up the current adapter position and forwards the
 * matching item to the inherited click listener.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

@NBSInstrumented
public class BuildingGridAdapter extends DataSetRecyclerAdapter<ProjectItem> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final ProjectType type;

    public BuildingGridAdapter(Context context, ProjectType type) {
        super(context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_building_grid, viewGroup, false);
        // Logs the requested view type at info level each time a holder is created.
        Log.i("info", "viewTypeis " + viewType);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (holder instanceof ViewHolder) {
            ProjectItem item = getItem(position);
            ViewHolder vh = (ViewHolder) holder;
            vh.bindData(item);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView addressText;
        private TextView priceText;
        private TextView nameText;
        private TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            addressText = (TextView) itemView.findViewById(R.id.address_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            tvPrice = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // The position is resolved at click time; -1 or stale indexes fail the range
                    // check and send nothing.
                    int pos = getAdapterPosition();
                    if (onViewHolderItemClickListener != null) {
                        if (pos >= 0 && pos < items.size()) {
                            onViewHolderItemClickListener.onViewHolderItemClick(items.get(pos));
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        void bindData(ProjectItem item) {
            if (item == null) {
                return;
            }
            addressText.setText(item.address3Cn);
            nameText.setText(item.nameCn);

            // The pattern keeps exactly one decimal with no grouping separator: "12" becomes
            // "12.0", "12.34" becomes "12.3" and "1234.5" stays "1234.5".
            DecimalFormat format = new DecimalFormat("##0.0");
            String priceMin3 = null;
            // A blank or non-numeric minimum becomes the empty string, which sends control to the
            // max-only branch below.
            if (!Texts.isTrimmedEmpty(item.priceMin)) {
                try {
                    priceMin3 = format.format(Double.parseDouble(item.priceMin));
                } catch (NumberFormatException ex) {
                    priceMin3 = "";
                }
            } else {
                priceMin3 = "";
            }
            // When the minimum is empty, or its formatted text equals the raw max string, only the
            // maximum is shown. If the max is null or unparsable, the exception is swallowed and
            // the text stays as it was. For example, min "" and max "15" give "15.0".
            if (Texts.isTrimmedEmpty(priceMin3) || priceMin3.equals(item.priceMax)) {
                try {
                    priceMin3 = format.format(Double.parseDouble(item.priceMax));
                } catch (NumberFormatException | NullPointerException ex) {
                }
            } else {
                // With both ends valid, min "12" and max "15" give "12.0-15.0". If they format
                // alike, as "12" and "12.00" do, only "12.0" remains. A bad max leaves just the
                // minimum.
                try {
                    String priceMax3 = format.format(Double.parseDouble(item.priceMax));
                    if (!priceMax3.equals(priceMin3)) {
                        priceMin3 = priceMin3 + "-" + priceMax3;
                    }
                } catch (NumberFormatException | NullPointerException ex) {
                }
            }

            priceText.setText(String.format("%s", priceMin3));
            String url = type == ProjectType.AGENT_PROJECT ? item.imageUrl : item.buildingPhoto;
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.loading_small)
                    .error(R.drawable.loading_small)
                    .into(imageView);

            // The unit label comes entirely from ConstantConfig, which combines saleType with
            // cityPriceUnit.
            String cityPriceUnit = ConstantConfig.excuteSaleTypeCn(item.saleType, item.cityPriceUnit);
            tvPrice.setText(cityPriceUnit);
        }
    }
}
