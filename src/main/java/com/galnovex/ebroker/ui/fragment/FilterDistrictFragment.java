/*
 * Multi-select grid of districts, three per row, each a checkbox. The caller sets itemslist before
 * the view is created, and checkList holds district ids to preselect. Blist keeps one checked flag
 * per item by position, shared by the adapter, check() and clear(), and check() turns those flags
 * back into a list of ids.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.DistrictItem;

import java.util.ArrayList;
import java.util.List;

public class FilterDistrictFragment extends BaseFragment {

    RecyclerView rvDistrict;

    /**
     * Must be set before onViewCreated, which iterates it and hands it to the adapter.
     */
    public List<DistrictItem.Item> itemslist;

    /**
     * Stays an empty list when the constructor gets null, so nothing is preselected.
     */
    List<String> checkList = new ArrayList<>();

    /**
     * Flag i belongs to itemslist item i; both lists must keep the same length and order.
     */
    List<Boolean> Blist = new ArrayList<>();

    DistrictAdapter adapter = new DistrictAdapter();

    /**
     * Becomes true once any box is checked in this fragment.
     */
    boolean checked = false;
    public FilterDistrictFragment(List<String> checkList) {
        if (checkList != null ) {
            this.checkList=checkList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_district, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvDistrict = (RecyclerView) view.findViewById(R.id.rv_district);
        rvDistrict.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Flags are built only on the first view creation, so checks made earlier survive when the
        // view is recreated. Example: checkList [A] with items A and B gives [true, false].
        if (Blist.isEmpty()) {
            for (DistrictItem.Item item : itemslist) {
                Blist.add(checkList.contains(item.disId));
            }
        }
        adapter.districtItemList = itemslist;
        rvDistrict.setAdapter(adapter);
    }


    private class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.ViewHolder>{

        private List<DistrictItem.Item> districtItemList;
        class ViewHolder extends RecyclerView.ViewHolder{

            CheckBox cbDistrictName;
            public ViewHolder(View itemView) {
                super(itemView);

                cbDistrictName = (CheckBox) itemView.findViewById(R.id.cb_district_name);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_district,parent,false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.cbDistrictName.setText(districtItemList.get(position).districtName);
            // The old listener is removed before setChecked; otherwise a recycled holder's
            // listener from another position would write this row's value into the wrong flag.
            holder.cbDistrictName.setOnCheckedChangeListener(null);
            holder.cbDistrictName.setChecked(Blist.get(position));
            holder.cbDistrictName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes straight into Blist, so check() sees the change without any further
                    // call.
                    Blist.set(position,isChecked);
                    if (isChecked){
                        checked = true;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return districtItemList.size();
        }


    }

    // Returns the ids of the checked districts, or null when none is checked.
    public List<String> check(){
        List<String> checkiTemList =new ArrayList<>();
            for (int i=0;i<Blist.size();i++) {
                if (Blist.get(i)){
                    checkiTemList.add(itemslist.get(i).disId);
                }
            }

        if (checkiTemList.size() == 0){

            checkiTemList =null;
        }
        return checkiTemList;
    }

    /**
     * Resets every flag to unchecked, one per item, and redraws the grid; itemslist must already
     * be set.
     */
    public void clear(){
        Blist.clear();
        for (int i=0;i<itemslist.size();i++) {
            Blist.add(false);
        }
        adapter.notifyDataSetChanged();
    }

}
