/*
 * Backs a grid of radio buttons in which at most one area is checked. activePosition and
 * activeRadioButton hold the selection. bindData re-derives each button's checked state from
 * activePosition because views are recycled. A click unchecks the previous button, records the new
 * one and reports the item through CheckCallback. getActiveItem and clearSelection read and reset
 * that shared state.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.fragment.CheckCallback;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AreaGridAdapter extends ArrayAdapter<TypeItem> {
    /**
     * Index of the selected item, or -1 for none; the constructor can preset it.
     */
    private int activePosition = -1;
    /**
     * Button last bound or clicked at activePosition, kept so that a new click can uncheck it
     * directly.
     */
    private RadioButton activeRadioButton;
    private CheckCallback checkCallback;

    public AreaGridAdapter(Context context, CheckCallback callback, int activePosition) {
        super(context, R.layout.item_area_grids);
        this.checkCallback = callback;
        Log.e("AreaGridAdapter", "constructor");
        this.activePosition = activePosition;
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(TypeItem item, int position, View view, boolean newView) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bindData(item, position);
    }

    public TypeItem getActiveItem() {
        if (activePosition >= 0)
            return getItem(activePosition);

        return null;
    }

    /**
     * 清除集合中的选中状态
     */
    public void clearSelection() {
        // Nothing is reset unless a button was recorded, so a preset activePosition whose row was
        // never bound is left in place.
        if (activeRadioButton != null) {
            activeRadioButton.setChecked(false);
            activeRadioButton = null;
            activePosition = -1;
        }
    }

    private class ViewHolder {
        private RadioButton radioButton;

        ViewHolder(final View view) {
            radioButton = view.findViewById(R.id.grid_radio_button);
        }

        public void bindData(final TypeItem item, final int position) {

            if (activePosition != position) {// 若非选中位置，重置被动选中状态
                radioButton.setChecked(false);
            } else {// 存储选中位置，记录选中对象
                radioButton.setChecked(true);
                if (radioButton != activeRadioButton) {
                    activeRadioButton = radioButton;
                }
            }

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Clicking the button that is already active skips the uncheck, so it stays
                    // checked and the callback fires again.
                    if (position != activePosition && activeRadioButton != null) {
                        activeRadioButton.setChecked(false);
                    }
                    activePosition = position;
                    activeRadioButton = (RadioButton) v;
                    if (checkCallback != null) {
                        checkCallback.onAreaChecked(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            if (item != null) {
                radioButton.setText(item.codeValue);
            }
        }
    }
}
