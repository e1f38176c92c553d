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
import com.galnovex.ebroker.data.entity.TypeItem;

import java.util.List;

/**
 * Drop-down list of filter options shown under the map's filter tabs. Each option shows its
 * codeValue, the one equal to the current tab text is marked, and picking one reports it and
 * closes the window. A tap on the shaded area below the list closes it without a result.
 */
public class MapFilterPopupWindow extends PopupWindow {

    private final LayoutInflater inflater;
    private final LinearLayout itemsLayout;
    private ResultListener resultListener;

    public MapFilterPopupWindow(Context context) {
        super(context);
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
     * Replaces the options. current is the text now shown on the tab; the option whose codeValue
     * equals it is marked as selected.
     */
    public void setItems(List<TypeItem> items, String current) {
        itemsLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (final TypeItem item : items) {
            TextView itemText = (TextView) inflater.inflate(R.layout.views_item_map_filter, itemsLayout, false);
            itemText.setText(item.codeValue);
            itemText.setSelected(item.codeValue != null && item.codeValue.equals(current));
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

    public interface ResultListener {
        void onResult(TypeItem selected);
    }
}
