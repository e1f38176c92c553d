/*
 * Shows OSGBuildingsInfo buildings as rows with an image, address, names, stock count and rent
 * range, with an optional selection mode. When isShowBox is set, each row shows a checkbox whose
 * state is kept per position in checkList and mirrored into checkOsgBuildingsInfos, and the
 * selected count is written into the fragment's binding.tvCount; tapping the row toggles the box.
 * Otherwise tapping a row opens OsgWebActivity with a detail URL built from the item and the
 * static OSGActivity.osgLoginInfo. Selection mode dereferences osgBuildingFragment, so it needs
 * the three-argument constructor. isShowBox is read when a row is bound, so rows show a change
 * only after rebinding.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgWebActivity;
import com.galnovex.ebroker.ui.fragment.OsgBuildingFragment;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.Texts;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OSGBuildingAdapter extends RecyclerView.Adapter<OSGBuildingAdapter.ViewHolder> {
    OSGActivity context;
    ArrayList<OSGBuildingsInfo> osgBuildingsInfos;
    String cityName;
    OsgBuildingFragment osgBuildingFragment;
    List<Boolean> checkList = new ArrayList<>();//记录Checkbox的是否被点击，如果用，那item的checkbox会错乱，所以得标记
    /**
     * Holds the selected items in the order they were checked; its size is the count shown in the
     * fragment.
     */
    ArrayList<OSGBuildingsInfo> checkOsgBuildingsInfos = new ArrayList<>();
    boolean isShowBox = false;

    public interface OnClick {
        void onClick();
    }

    /**
     * Returns the live list, so callers read and change the adapter's own flags.
     */
    public List<Boolean> getCheckList() {
        return checkList;
    }

    public ArrayList<OSGBuildingsInfo> getCheckOsgBuildingsInfos() {
        return checkOsgBuildingsInfos;
    }

    /**
     * The checkbox listeners read this field when they fire, so later toggles go into the new
     * list, while checkList keeps its old flags.
     */
    public void setCheckOsgBuildingsInfos(ArrayList<OSGBuildingsInfo> checkOsgBuildingsInfos) {
        this.checkOsgBuildingsInfos = checkOsgBuildingsInfos;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setShowBox(boolean showBox) {
        isShowBox = showBox;
    }

    public OSGBuildingAdapter(OSGActivity context, ArrayList<OSGBuildingsInfo> osgBuildingsInfos) {
        this.context = context;
        this.osgBuildingsInfos = osgBuildingsInfos;
    }

    public OSGBuildingAdapter(OSGActivity context, ArrayList<OSGBuildingsInfo> osgBuildingsInfos, OsgBuildingFragment osgBuildingFragment) {
        this.context = context;
        this.osgBuildingsInfos = osgBuildingsInfos;
        this.osgBuildingFragment = osgBuildingFragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        //地址
        private TextView addressText;
        //租金
        private TextView priceText;
        //租金单位
        private TextView tvPrice;
        //中文名
        private TextView tvBuildingNameCn;
        //英文名
        private TextView tvBuildingNameEn;
        //货量
        private TextView tvCount;
        public CheckBox checkBox;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.image);
            addressText = (TextView) itemView.findViewById(R.id.address_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            tvBuildingNameCn = (TextView) itemView.findViewById(R.id.tv_building_name_cn);
            tvBuildingNameEn = (TextView) itemView.findViewById(R.id.tv_building_name_en);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }

        void bindData(OSGBuildingsInfo item) {
            if (item == null) {
                return;
            }
            //设置租金单位
            if (item.rentalRangeUnit != null && !item.rentalRangeUnit.equals("D")) {
                tvPrice.setText("元/㎡·月");
            } else {
                tvPrice.setText("元/㎡·天");
            }
            if (isShowBox) {
                checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before the state is restored, so setChecked on a
                // recycled view does not add or remove items for the previous row.
                checkBox.setOnCheckedChangeListener(null);
                // Appends false entries until this position has one. checkList.get below
                // needs an entry at the current position.
                while (checkList.size() <= getPosition()) {
                    checkList.add(false);
                }
                // Restores this position's flag, false for a position never checked.
                checkBox.setChecked(checkList.get(getPosition()));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The position is read when the box changes, not when it was bound.
                        checkList.set(getPosition(), isChecked);
                        if (isChecked) {
                            checkOsgBuildingsInfos.add(item);
                        } else {
                            checkOsgBuildingsInfos.remove(item);
                        }
                        // The fragment count is the size of the selection list, updated after each
                        // toggle.
                        osgBuildingFragment.binding.tvCount.setText(checkOsgBuildingsInfos.size() + "");
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling through setChecked fires the listener above, so the flag, the
                        // selection list and the count all update as with a direct tap.
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This listener is set only when selection mode was off at binding, so
                        // after selection mode is switched on, a tap on a row that has not been
                        // rebound does nothing.
                        if (isShowBox) {
                            return;
                        }
                        // For db_source "a", bud_id "7", login id "3" and name "n", the path ends
                        // in "/projectDetil/a-7/2/3/n"; the segment "2" is fixed.
                        String url = OSGDataModule.HOST_NEW2 + "/index.html#!/project/projectDetil/" + item.db_source + "-" + item.bud_id + "/" + "2" + "/" + OSGActivity.osgLoginInfo.id + "/" + OSGActivity.osgLoginInfo.name_cn;

                        Intent intent = new Intent(context, OsgWebActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                checkBox.setVisibility(View.GONE);
            }
            //设置货量
            tvCount.setText(item.renting_stock_count);
            //设置地址
            addressText.setText(item.address4_cn);
            //设置中文名
            tvBuildingNameCn.setText(item.building_name_cn);
            //设置英文名
            tvBuildingNameEn.setText(item.building_name);
            // The pattern always gives one decimal: "5" formats as "5.0" and "12.34" as "12.3".
            DecimalFormat df = new DecimalFormat("##0.0");
            String priceFrom = "";
            // Double.parseDouble throws NumberFormatException when the text is not a number.
            if (!Texts.isTrimmedEmpty(item.rental_prices)) {
                priceFrom = df.format(Double.parseDouble(item.rental_prices));
            }
            String priceTo = "";
            // An upper bound is shown only when there is a lower bound and the raw strings differ:
            // "5" and "8" give "5.0-8.0", "5" and "5" give "5.0". Because the raw strings are
            // compared, "5" and "5.0" give "5.0-5.0".
            if (!Texts.isTrimmedEmpty(priceFrom) && !Texts.isTrimmedEmpty(item.rental_prices_to) && !item.rental_prices.equals(item.rental_prices_to)) {
                priceTo = df.format(Double.parseDouble(item.rental_prices_to));
            }

            //设置租金

            String price = "";
            if (!Texts.isTrimmedEmpty(priceTo)) {
                price = priceFrom + "-" + priceTo;
            } else {
                price = priceFrom;
            }

            priceText.setText(String.format("%s", price));

            //设置背景图
            Picasso.with(context).load(item.image).placeholder(R.drawable.loading_small).error(R.drawable.loading_small).into(imageView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_osg_building, parent, false);
        LogUtils.i("viewTypeis " + viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(osgBuildingsInfos.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every holder bound here is marked not recyclable, so RecyclerView keeps it out of the
        // recycled pool and does not reuse it for another position.
        holder.setIsRecyclable(false);
        // A bind that carries payloads leaves the row unchanged; only a bind without payloads
        // redraws it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return osgBuildingsInfos.size();
    }
}
