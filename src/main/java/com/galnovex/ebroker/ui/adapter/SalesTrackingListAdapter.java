/*
 * Binds sales tracking records into list rows inflated from item_sales_tracking. A ViewHolder is
 * built once for each row view and kept in the view's tag, so each later bind reads the tag
 * instead of looking the text views up again. Binding copies the broker, description and status
 * fields as text, and formats the create and schedule dates through DataUtil. The type string
 * given at construction decides whether the current negotiator column is shown.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.SalesTrackingItem;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;

public class SalesTrackingListAdapter extends ArrayAdapter<SalesTrackingItem> {
    /**
     * Mode string from the constructor; the value "2" hides the current negotiator column in every
     * row bound afterwards.
     */
    String type;
    public SalesTrackingListAdapter(Context context,String type) {
        super(context, R.layout.item_sales_tracking);
        this.type=type;
    }

    @Override
    protected void onPostCreateView(View itemView, int itemType) {
        super.onPostCreateView(itemView, itemType);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setTag(holder);
    }

    @Override
    public void onBindView(SalesTrackingItem item, int i, View convertView, boolean newView) {
        // A null item returns at once and leaves the recycled row's views showing whatever they
        // held before.
        if(item==null) return;
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvBroker.setText(item.broker);
        holder.tvCreateDate.setText(DataUtil.getDateToString(item.createDate));
        holder.tvDesc.setText(item.desc);
        holder.tvSaleStatus.setText(item.saleStatus);
        holder.tvSubStatus.setText(item.subStatus);
        holder.tvScheduleDate.setText(DataUtil.getDateToString(item.scheduleDate));
        // type is checked for null first, so a null mode falls to the else branch and the
        // negotiator is shown.
        if(type!=null&&type.equals("2")){
            holder.tvCurrentNegotiator.setVisibility(View.GONE);
        }else {

            holder.tvCurrentNegotiator.setText(item.currentNegotiator);
        }

    }

    private class ViewHolder extends ViewFinder{
        private SwipeLayout swipeLayout;
        private boolean open = false;
        private TextView tvCurrentNegotiator;
        private TextView tvCreateDate;
        private TextView tvScheduleDate;
        private TextView tvBroker;
        private TextView tvDesc;
        private TextView tvSaleStatus;
        private TextView tvSubStatus;

        public ViewHolder(View view) {
            super(view);
            tvCurrentNegotiator = (TextView) find(R.id.tv_current_negotiator);
            tvCreateDate = (TextView) find(R.id.tv_create_date);
            tvScheduleDate = (TextView) find(R.id.tv_schedule_date);
            tvBroker = (TextView) find(R.id.tv_broker);
            tvDesc = (TextView) find(R.id.tv_desc);
            tvSaleStatus = (TextView) find(R.id.tv_sale_status);
            tvSubStatus = (TextView) find(R.id.tv_sub_status);
        }
    }
}
