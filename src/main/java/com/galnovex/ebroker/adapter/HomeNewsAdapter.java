/*
 * Binds NewsInfo items to home_list_item rows with a title, a time and a shortened content
 * preview. The tapped NewsInfo is handed to the listener from getUMItemClickListener().
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.common_content.response.news.NewsInfo;
import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 首页新闻ListView的Adapter
 *
 */
public class HomeNewsAdapter extends BaseListAdapter<NewsInfo> {


    public HomeNewsAdapter(Context context, List<NewsInfo> objects) {
        super(context, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflateView(R.layout.home_list_item);
        }

        final NewsInfo info = getItem(position);

        TextView title = ViewHolder.get(convertView, R.id.home_news_title);
        TextView date = ViewHolder.get(convertView, R.id.home_news_date);
        TextView msg = ViewHolder.get(convertView, R.id.home_news_msg);

        if (info != null) {
            title.setText(info.getTitle());
            date.setText(info.getTime());
            // Content longer than 200 characters is cut to its first 200, so a 350-character text
            // shows characters 0 to 199. Text of exactly 200 characters is shown whole.
            if (info.getNews_content().length() > 200) {
                msg.setText(info.getNews_content().substring(0, 200));
            } else {
                msg.setText(info.getNews_content());
            }
        }

        // The listener is replaced on every bind because it captures this row's info, which is
        // declared final so the listener can capture it. The item listener is looked up at tap
        // time, and the NBSActionInstrumentation calls bracket the handler.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                getUMItemClickListener().onItemClicked(info);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return convertView;
    }

}
