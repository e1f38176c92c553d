/*
 * Binds news items into list rows: title, date, content and an image. Each created view gets a
 * ViewHolder as its tag, and onBindView passes the item to that holder. The date format depends on
 * whether the app language is English.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.NewsInfo;
import com.galnovex.ebroker.util.DateTimeUtils;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.squareup.picasso.Picasso;

public class HomeNewsAdapter extends ArrayAdapter<NewsInfo> {

    private final Context context;

    public HomeNewsAdapter(Context context) {
        super(context, R.layout.item_news_list);
        this.context = context;
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(NewsInfo newsItem, int position, View view, boolean newView) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bindData(newsItem, position);
    }

    private class ViewHolder {
        TextView titleText;
        TextView timeText;
        TextView contentText;
        ImageView newsImage;

        ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.title_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
            contentText = (TextView) view.findViewById(R.id.content_text);
            newsImage = (ImageView) view.findViewById(R.id.news_image);
        }

        void bindData(NewsInfo newsItem, int position) {
            // A null item returns early, so a recycled row keeps its previous content.
            if (newsItem == null) return;

            titleText.setText(newsItem.title);
            // Non-English languages use formatDate2, English uses formatDate, both on the same raw
            // time.
            if(!LanguageUtil.isEngLish())
                timeText.setText(DateTimeUtils.formatDate2(newsItem.time));
            else
                timeText.setText(DateTimeUtils.formatDate(newsItem.time));
            contentText.setText(newsItem.content);
            // loading_small is shown while the image loads and stays if the load fails. The
            // placeholder also covers a recycled row's old picture until the new one arrives.
            Picasso.with(context).load(newsItem.imageUrl).error(R.drawable.loading_small).placeholder(R.drawable.loading_small).into(newsImage);
        }
    }
}
