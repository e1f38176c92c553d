/*
 * Fills a ListView with sales-tracking records, one row per SalesTrackingItem. Recycled row views
 * are reused through a tagged holder, so the child lookups run only once per inflated view.
 * Binding copies the broker, description and both status texts straight through and converts the
 * creation and schedule timestamps with DataUtil. The current negotiator is shown only when the
 * adapter was built with showNegotiator set.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.SalesTrackingItem;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;

import java.util.List;

public class SalesTrackingAdapter extends android.widget.BaseAdapter {

    Context context;
    List<SalesTrackingItem> list;
    /**
     * Fixed at construction, this flag decides whether rows reveal the negotiator line.
     */
    boolean showNegotiator;

    public SalesTrackingAdapter(Context context, List<SalesTrackingItem> list,boolean showNegotiator) {
        this.context = context;
        this.list = list;
        this.showNegotiator=showNegotiator;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sales_tracking, null);
            holder = new ViewHolder();
            holder.tvCurrentNegotiator=convertView.findViewById(R.id.tv_current_negotiator);
            holder.tvCreateDate=convertView.findViewById(R.id.tv_create_date);
            holder.tvScheduleDate=convertView.findViewById(R.id.tv_schedule_date);
            holder.tvBroker=convertView.findViewById(R.id.tv_broker);
            holder.tvDesc=convertView.findViewById(R.id.tv_desc);
            holder.tvSaleStatus=convertView.findViewById(R.id.tv_sale_status);
            holder.tvSubStatus=convertView.findViewById(R.id.tv_sub_status);
            holder.llCurrentNegotiator = convertView.findViewById(R.id.ll_current_negotiator);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder stored in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        SalesTrackingItem item = list.get(position);
        // When the flag is false, the negotiator line is neither filled nor changed, so it keeps
        // whatever visibility it already has.
        if(showNegotiator) {
            holder.tvCurrentNegotiator.setText(item.currentNegotiator);
            holder.llCurrentNegotiator.setVisibility(View.VISIBLE);
        }
        holder.tvBroker.setText(item.broker);
        // createDate must hold a number string, because Long.valueOf throws NumberFormatException
        // on null or non-numeric text before any formatting.
        holder.tvCreateDate.setText(DataUtil.getDateToString(Long.valueOf(item.createDate)));
        holder.tvDesc.setText(item.desc);
        holder.tvSaleStatus.setText(item.saleStatus);
        holder.tvSubStatus.setText(item.subStatus);
        // A blank scheduleDate is not parsed and the text view is cleared.
        if (!Texts.isTrimmedEmpty(item.scheduleDate)) {
            // A non-blank value must also parse as a long, or the same exception is thrown.
            holder.tvScheduleDate.setText(DataUtil.getDateToString(Long.valueOf(item.scheduleDate)));
        } else {
            holder.tvScheduleDate.setText("");
        }
        return convertView;
    }


    /**
     * Caches the row's views on the tag, so getView skips the lookups when a view is recycled.
     */
    private class ViewHolder {
        private TextView tvCurrentNegotiator;
        private TextView tvCreateDate;
        private TextView tvScheduleDate;
        private TextView tvBroker;
        private TextView tvDesc;
        private TextView tvSaleStatus;
        private TextView tvSubStatus;
        LinearLayout llCurrentNegotiator;
    }
}
