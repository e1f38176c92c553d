package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.PriceType;
import com.galnovex.ebroker.data.entity.SaleType;
import com.galnovex.ebroker.data.entity.TypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of price ranges shown under the map's price tab. Renting lists the day ranges,
 * each labelled with its day unit and its month equivalent; selling lists the sale ranges with
 * the sale unit. The first option is "no price", a TypeItem without id whose codeValue is the
 * views_no_price text. Picking an option reports it and closes the window.
 */
public class MapFilterPricePopupWindow extends PopupWindow {

    private final Context context;
    private final LayoutInflater inflater;
    private final LinearLayout itemsLayout;
    private ResultListener resultListener;

    public MapFilterPricePopupWindow(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View menuView = inflater.inflate(R.layout.views_map_filter_popup, null);
        itemsLayout = (LinearLayout) menuView.findViewById(R.id.views_filter_items);
        menuView.findViewById(R.id.views_filter_shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 背景透明，遮罩颜色由布局提供
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Fills the list for saleType: dayTypes when renting, saleTypes when selling (either may be
     * null before it has loaded, leaving only "no price"). current is the text now shown on the
     * price tab; the option whose label equals it is marked as selected.
     */
    public void setItems(SaleType saleType, List<TypeItem> dayTypes, List<TypeItem> saleTypes, String current) {
        itemsLayout.removeAllViews();

        List<TypeItem> items = new ArrayList<TypeItem>();
        TypeItem noPrice = new TypeItem();
        noPrice.codeValue = context.getString(R.string.views_no_price);
        items.add(noPrice);
        List<TypeItem> ranges = saleType == SaleType.RENT ? dayTypes : saleTypes;
        if (ranges != null) {
            items.addAll(ranges);
        }

        for (final TypeItem item : items) {
            TextView itemText = (TextView) inflater.inflate(R.layout.views_item_map_filter, itemsLayout, false);
            String label = labelOf(saleType, item);
            itemText.setText(label);
            itemText.setSelected(label.equals(current));
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (resultListener != null) {
                        resultListener.onResult(item);
                    }
                }
            });
            itemsLayout.addView(itemText);
        }
    }

    /**
     * The same text the map puts on its price tab once the option is picked, e.g.
     * "3-5元/m²·天(90-150元/m²·月)" when renting or "2-4万元/m²" when selling.
     */
    private String labelOf(SaleType saleType, TypeItem item) {
        if (item.id == null) {
            return String.valueOf(item.codeValue);
        }
        if (saleType == SaleType.RENT) {
            return String.format("%s%s(%s%s)", item.codeValue, PriceType.D.priceUnitForRent(),
                    item.monthValue, PriceType.M.priceUnitForRent());
        }
        return String.format("%s%s", item.codeValue, PriceType.SALE.priceUnitForSale());
    }

    public interface ResultListener {
        void onResult(TypeItem selected);
    }
}
