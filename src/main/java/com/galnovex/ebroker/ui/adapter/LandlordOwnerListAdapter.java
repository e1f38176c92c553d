/*
 * Lists landlord owner records in a ListView through data binding: each row inflates
 * item_landlord_owner once, keeps the binding in its tag, and on every bind hands the record at
 * that position to the binding. Count and items come straight from the list given to the
 * constructor, held by reference.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.LandlordOwnerInfo;
import com.galnovex.ebroker.databinding.ItemLandlordOwnerBinding;

import java.util.List;

public class LandlordOwnerListAdapter extends BaseAdapter{
	
	Context context;
	List<LandlordOwnerInfo> landlordOwnerInfoList;
	public LandlordOwnerListAdapter(Context context ,List<LandlordOwnerInfo> landlordOwnerInfoList) {
		this.landlordOwnerInfoList = landlordOwnerInfoList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return landlordOwnerInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return landlordOwnerInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemLandlordOwnerBinding binding;
		// Reused rows skip inflation and take the binding stored in their tag.
		if (convertView == null){
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_landlord_owner, parent, false);
			convertView =  binding.getRoot();
			convertView.setTag(binding);
		}
		else
			binding = (ItemLandlordOwnerBinding) convertView.getTag();

		// Every bind replaces the bound record, so a recycled row shows only the record at this
		// position.
		binding.setLandlordOwner(landlordOwnerInfoList.get(position));

		return convertView;
	}

}
