/*
 * Binds HKBuildingItem records into grid cells of a RecyclerView, inflating item_building_grid2
 * for every position whatever the view type. onBindViewHolder takes the item from the inherited
 * data set and hands it to ViewHolder.bindData, which fills the address, stock badge, name, rent
 * range, image, area unit and sales range. Each holder sets up its click listener once, when it is
 * created, and looks up the clicked item at click time from the inherited items list. It then
 * passes that item to the inherited item-click listener if one is set. The context and the item
 * storage both come from DataSetRecyclerAdapter.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.HKBuildingItem;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

@NBSInstrumented
public class BuildingGrid2Adapter extends DataSetRecyclerAdapter<HKBuildingItem> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public BuildingGrid2Adapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type gets the same layout; attachToRoot is false because RecyclerView adds
        // the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_building_grid2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tags the row with its position for the click instrumentation before any binding happens.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The instanceof guard binds only holders of this adapter's own ViewHolder type; any other
        // holder is left untouched.
        if (holder instanceof ViewHolder) {
            HKBuildingItem item = getItem(position);
            ViewHolder vh = (ViewHolder) holder;
            vh.bindData(item);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView addressText;
        private TextView priceText;
        private TextView nameText;
        private TextView tvIo;
        private TextView tvStockMsg;
        private TextView tvPrice;

        private TextView tvSales;
        private LinearLayout llSales;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            addressText = (TextView) itemView.findViewById(R.id.address_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvIo = itemView.findViewById(R.id.tv_io);
            tvStockMsg = itemView.findViewById(R.id.tv_stock_msg);
            tvSales = itemView.findViewById(R.id.tv_sales);
            llSales = itemView.findViewById(R.id.ll_sales);
            // The HK marker is made visible once per holder, and bindData never changes it.
            TextView tvHK = itemView.findViewById(R.id.tv_hk);
            tvHK.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Position is read at click time rather than captured at bind time, so it
                    // follows moves. It is -1 (NO_POSITION) while an item is being removed or
                    // layout is pending, and the range check filters that out along with stale
                    // indexes past the list end.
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

        /**
         * A null item binds nothing.
         */
        void bindData(HKBuildingItem item) {
            if (item == null) {
                return;
            }
            // An English locale shows address2; any other language shows address3.
            if (LanguageUtil.isEngLish()) {
                addressText.setText(item.address2);
            } else {
                addressText.setText(item.address3);
            }
            // The I/O tag is set to visible or gone on every bind, so a recycled cell never keeps
            // the previous building's state.
            if ("I/O".equals(item.buildingType)) {
                tvIo.setVisibility(View.VISIBLE);
            } else {
                tvIo.setVisibility(View.GONE);
            }
            // Each badge background matches both an English label and its Chinese counterpart. A
            // value matching none of the four pairs leaves whatever background the view already
            // had, while the raw text is still shown below.
            if ("Sell".equals(item.stockMsg) || "售".equals(item.stockMsg)) {
                tvStockMsg.setBackgroundResource(R.drawable.sell);
            } else if ("Lease".equals(item.stockMsg) || "租".equals(item.stockMsg)) {
                tvStockMsg.setBackgroundResource(R.drawable.lease);
            } else if ("Lease/Sell".equals(item.stockMsg) || "租/售".equals(item.stockMsg)) {
                tvStockMsg.setBackgroundResource(R.drawable.lease_sell);
            } else if ("Not available".equals(item.stockMsg) || "无房源".equals(item.stockMsg)) {
                tvStockMsg.setBackgroundResource(R.drawable.not_available);
            }
            tvStockMsg.setText(item.stockMsg);

            nameText.setText(item.buildingName);

            // The rent range collapses to one number when both ends format the same: ends
            // formatting to "30" and "33" show "30-33", and two ends formatting to "30" show "30".
            String priceMin = Texts.digitalProcessing(item.priceMin);
            String priceMax = Texts.digitalProcessing(item.priceMax);
            String prices = priceMin;
            if (!priceMin.equals(priceMax)) {
                prices = priceMin + "-" + priceMax;
            }
            priceText.setText(String.format("%s", prices));
            String url = item.images;
            // The small loading drawable is shown while the image is fetched and also when the
            // load fails.
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.loading_small)
                    .error(R.drawable.loading_small)
                    .into(imageView);
            // The unit suffix embeds the area type, so areaType "GFA" gives "/sf.(GFA)/Mth".
            tvPrice.setText(String.format("/sf.(%s)/Mth", item.areaType));
            // The sales range follows the same collapse rule as the rent range, and the result is
            // then checked for blank.
            String salesFrom = Texts.digitalProcessing(item.salesFrom);
            String salesTo = Texts.digitalProcessing(item.salesTo);
            if (!salesFrom.equals(salesTo)) {
                salesFrom = salesFrom + "-" + salesTo;
            }
            // INVISIBLE rather than GONE keeps the sales row's space, so grid cells with and
            // without sales keep the same height.
            if (Texts.isTrimmedEmpty(salesFrom)) {
                llSales.setVisibility(View.INVISIBLE);
            } else {
                llSales.setVisibility(View.VISIBLE);
                tvSales.setText(salesFrom);
            }
        }
    }
}
