/*
 * Lists ConditionOption entries as toggle buttons and checks the one whose value equals the
 * selected id. Setting a new id refreshes the list so the checked state moves, and rows are tagged
 * with their option and share the click listener from getClickListener().
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.module.condition.ConditionOption;

import java.util.List;

/**
 * 筛选项条件的adapter
 *
 */
public class PuchDownListAdapter extends BaseListAdapter<ConditionOption> {

    private String selecetedId;

    public PuchDownListAdapter(Context context, List<ConditionOption> objects) {
        super(context, objects);
        // Starts at "-1", so no button is checked unless an option's value is itself "-1".
        selecetedId = "-1";
    }

    public String getSelecetedId() {
        return selecetedId;
    }

    public void setSelecetedId(String selecetedId) {
        this.selecetedId = selecetedId;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflateView(R.layout.lv_pd_content_item);
        }


        ConditionOption data = getItem(position);
        ToggleButton tbTitleName = ViewHolder.get(convertView, R.id.tb_title_name);
        if (data != null) {
            tbTitleName.setText(data.getName());
            // The on and off labels are both the option name, so toggling never changes the
            // button's text.
            tbTitleName.setTextOff(data.getName());
            tbTitleName.setTextOn(data.getName());

            // Both branches set the state because a recycled button keeps the checked state of its
            // previous row.
            if (selecetedId.equals(data.getValue())) {
                tbTitleName.setChecked(true);
            } else {
                tbTitleName.setChecked(false);
            }
        }

        convertView.setTag(R.id.common_adapter_data_tag, data);
        convertView.setOnClickListener(getClickListener());

        return convertView;
    }

}
