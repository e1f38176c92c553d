/*
 * Lists OSGDistrict entries as checkboxes and collects the checked ones in the public chectlist.
 * When a row is bound, its box is checked if any selected district has the same code_id, so
 * selections survive view recycling. Checking a district also unchecks the external checkBox
 * passed to the constructor.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.OSGDistrict;

import java.util.ArrayList;
import java.util.List;

public class OSGDistrictAdapter extends RecyclerView.Adapter<OSGDistrictAdapter.ViewHolder> {
    Context context;
    List<OSGDistrict> list;
    public  List<OSGDistrict> chectlist = new ArrayList<>();
    CheckBox checkBox;

    public OSGDistrictAdapter(Context context, List<OSGDistrict> list, CheckBox checkBox) {
        this.context = context;
        this.list = list;
        this.checkBox = checkBox;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.osg_district_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OSGDistrict osgDistrict = list.get(position);
        holder.cbDistrict.setText(osgDistrict.code_value);
        // The listener is removed before the reset so that setting the box here does not add or
        // remove districts for the item the view showed before.
        holder.cbDistrict.setOnCheckedChangeListener(null);
        holder.cbDistrict.setChecked(false);
        // The box is matched by code_id, not by instance, so a district selected from another list
        // object still shows as checked.
        for (OSGDistrict osgDistrict1 : chectlist) {
            if (osgDistrict.code_id.equals(osgDistrict1.code_id)) {
                holder.cbDistrict.setChecked(true);
            }
        }
        holder.cbDistrict.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chectlist.add(osgDistrict);
                    // Checking any district clears the external box; unchecking one leaves it
                    // alone.
                    checkBox.setChecked(false);

                } else {
                    chectlist.remove(osgDistrict);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbDistrict;

        public ViewHolder(View itemView) {
            super(itemView);
            cbDistrict =  itemView.findViewById(R.id.cb_district);
        }
    }
}
