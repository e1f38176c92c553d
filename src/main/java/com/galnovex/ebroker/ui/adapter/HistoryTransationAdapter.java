/*
 * Fills a BaseAdapter list with past deal records, one row each for company name, general
 * telephone and transaction date. getView inflates a row only when no recycled view is offered,
 * caching its three TextViews in a ViewHolder tag. Recycled views reuse that cached holder. The
 * record list is held by reference, so the caller's later changes appear after
 * notifyDataSetChanged.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.HistoryDealRecordInfo;
import com.galnovex.ebroker.util.DataUtil;

import java.util.List;

public class HistoryTransationAdapter extends BaseAdapter {
    List<HistoryDealRecordInfo> historyDealRecordInfoList;
    Context context;
    public HistoryTransationAdapter(Context context ,List<HistoryDealRecordInfo> historyDealRecordInfoList) {
        this.historyDealRecordInfoList = historyDealRecordInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return historyDealRecordInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyDealRecordInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no view to recycle; recycled views already carry their
        // holder as a tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_transation, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            viewHolder.tvGeneralTel = (TextView) convertView.findViewById(R.id.tv_general_tel);
            viewHolder.tvTransactionDate = (TextView) convertView.findViewById(R.id.tv_transaction_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HistoryDealRecordInfo historyDealRecordInfo = historyDealRecordInfoList.get(position);
        viewHolder.tvCompanyName.setText(historyDealRecordInfo.historyCompanyName);
        viewHolder.tvGeneralTel.setText(historyDealRecordInfo.historyGeneralTel);
        viewHolder.tvTransactionDate.setText(DataUtil.getDateToString(historyDealRecordInfo.transactionDate));
        return convertView;
    }

    private class ViewHolder {
        private TextView tvCompanyName;
        private TextView tvGeneralTel;
        private TextView tvTransactionDate;
    }
}
