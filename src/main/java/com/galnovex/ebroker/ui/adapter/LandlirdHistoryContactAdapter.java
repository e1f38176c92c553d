/*
 * Shows landlord history records in a ListView, one row per record, each with a data-bound info
 * block, a comma-joined mailing address and a nested contact list. Each row's binding is kept in
 * its view's tag, so a recycled view skips inflation. Count and items are read straight from the
 * list passed to the constructor, which is held by reference.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ContactsListAdapter;
import com.galnovex.ebroker.data.info.LandlordInfomationHistory;
import com.galnovex.ebroker.databinding.ItemLandlirdHistoryContactBinding;
import com.galnovex.ebroker.util.ListViewUtil;

import java.util.List;

public class LandlirdHistoryContactAdapter extends BaseAdapter {

	Context context;
	List<LandlordInfomationHistory> landlordInfomationHistoryList;
	public LandlirdHistoryContactAdapter(Context context,
			List<LandlordInfomationHistory> landlordInfomationHistoryList) {
		this.context = context;
		this.landlordInfomationHistoryList = landlordInfomationHistoryList;
	}

	@Override
	public int getCount() {
		return landlordInfomationHistoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return landlordInfomationHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemLandlirdHistoryContactBinding binding = null;
		// A row's first use inflates the binding and keeps it in the tag; reused rows read it
		// back.
		if (convertView == null) {
			binding = DataBindingUtil
					.inflate(LayoutInflater.from(context),
							R.layout.item_landlird_history_contact, parent, false);
			convertView = binding.getRoot();
			convertView.setTag(binding);
		}else{
			binding = (ItemLandlirdHistoryContactBinding) convertView.getTag();
		}
		LandlordInfomationHistory item = landlordInfomationHistoryList.get(position);
		binding.setInfo(item);
		// The five address parts are joined in order with a comma between each, with no check for
		// empty parts.
		binding.tvMailingAdress.setText(item.mailingAddress1 + "," + item.mailingAddress2 + "," + item.mailingAddress3
										+ "," + item.mailingAddress4 + "," + item.mailingAddress5);
		// A fresh contacts adapter per bind makes the nested list show this record's
		// ownerContactList.
		binding.lvContacts.setAdapter(new ContactsListAdapter(context, landlordInfomationHistoryList.get(position).ownerContactList));
		// Runs after setAdapter, so it works on the contacts just set.
		ListViewUtil.setListViewHeightBasedOnChildren(binding.lvContacts);
		return convertView;
	}

}
