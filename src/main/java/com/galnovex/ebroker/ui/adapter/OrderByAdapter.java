/*
 * Backs a list of sort options where one row at a time is marked selected. The first row is a
 * plain option, and every other row also has an ascending/descending toggle. All rows share the
 * selectPosition field. A click stores the row index, flips that row's direction buttons, redraws
 * every row through notifyDataSetChanged, and then reports a derived sort index to the
 * OrderByOnClick callback.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class OrderByAdapter extends android.widget.BaseAdapter {
	List<String> list;
	Context mContext;
	OrderByOnClick oderByOnClick;
	public OrderByAdapter(Context context,List<String> list,OrderByOnClick oderByOnClick) {
		this.mContext = context;
		this.list = list;
		this.oderByOnClick = oderByOnClick;

	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Index of the selected row, shared by every row view. It starts at 0, so the first row is
	 * marked selected before any click.
	 */
	int selectPosition=0;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_by,null);
			holder = new ViewHolder();
			holder.tvOrderByName = (TextView) convertView.findViewById(R.id.tv_order_by_name);
			holder.rbSelect = (RadioButton)convertView.findViewById(R.id.rb_select);
			holder.rbAscending = (RadioButton)convertView.findViewById(R.id.rb_ascending);
			holder.rbDescending = (RadioButton)convertView.findViewById(R.id.rb_descending);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvOrderByName.setText(list.get(position));
		// Row 0 has no direction, so its ascending and descending buttons are hidden but still
		// take up their space.
		if(position==0){
			holder.rbDescending.setVisibility(View.INVISIBLE);
			holder.rbAscending.setVisibility(View.INVISIBLE);
		}else{
			holder.rbDescending.setVisibility(View.VISIBLE);
			holder.rbAscending.setVisibility(View.VISIBLE);
		}
		if(selectPosition == position){
			
			holder.rbSelect.setBackgroundResource(R.drawable.yes);
			holder.rbSelect.setChecked(true);
		}else{
			// Unselected rows lose their direction marks, so a click on a newly chosen row always
			// starts at ascending.
			holder.rbSelect.setBackgroundColor(Color.TRANSPARENT);
			holder.rbSelect.setChecked(false);
			holder.rbDescending.setChecked(false);
			holder.rbAscending.setChecked(false);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				selectPosition=position;
				
				// two sort entries per row: even index ascending, odd index descending
				int positionFor =selectPosition*2;
				if(holder.rbAscending.isChecked()){
					holder.rbDescending.setChecked(true);
					holder.rbAscending.setChecked(false);
				}else{
					holder.rbAscending.setChecked(true);
					holder.rbDescending.setChecked(false);
				}
				// Descending moves to the odd entry just below, and row 0 stays 0 either way. For
				// example, row 2 gives 4 when ascending ends up checked and 3 when descending
				// does.
				positionFor = holder.rbAscending.isChecked()||positionFor==0 ? positionFor:positionFor-1;
				notifyDataSetChanged();
				// The callback runs after the redraw is requested and receives the derived sort
				// index, not the row position.
				oderByOnClick.OrderByOnClick(positionFor);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		return convertView;
	}
	public class ViewHolder {
		TextView tvOrderByName;
		RadioButton rbSelect,rbAscending,rbDescending;
	}
	
	
	public interface OrderByOnClick {
		void OrderByOnClick(int position);
	}
}
