/*
 * Binds report items into list rows that each show a date, a summary trimmed by a weighted
 * character count, and an image loaded with Picasso. onPostCreateView stores a ViewHolder in each
 * new row's tag, and onBindView reads it back, so binding relies on that holder being set first.
 * Screen size is read once in the constructor and later decides the image height.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.util.DateTimeUtils;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.squareup.picasso.Picasso;

public class HomeReportAdapter extends ArrayAdapter<ReportItem> {
    /**
     * Screen height and width in pixels, read from the display metrics only when the adapter is
     * built.
     */
    int heigth;
    int width;

    public HomeReportAdapter(Context context) {
        super(context, R.layout.item_report_list);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;

    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(ReportItem item, int position, View view, boolean newView) {
        // The cast relies on the tag set in onPostCreateView for this same view.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.bindData(item, position);
    }

    private class ViewHolder {
        TextView timeText;
        TextView contentText;
        ImageView reportImage;

        ViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.time_text);
            contentText = (TextView) view.findViewById(R.id.content_text);
            reportImage = (ImageView) view.findViewById(R.id.report_image);

        }


        void bindData(final ReportItem item, int position) {
            // A null item returns before any view is touched, so the row keeps what it showed
            // before.
            if (item == null) return;

            if (item.summary != null) {
                Log.v("jin", getChineseLength(item.summary) + "");
                // An ellipsis is added when the weighted length is over 36, and the text is cut to
                // a weighted length of at most 36. Ten CJK chars weigh 20, so they are shown whole
                // with no ellipsis.
                contentText.setText(getChineseLength(item.summary)>36?cutByChineseLength(item.summary, 36)+"…":item.summary);
            } else
                contentText.setText("");
            // LanguageUtil.isEngLish picks formatDate when true and formatDate2 otherwise.
            if (LanguageUtil.isEngLish()) {
                timeText.setText(DateTimeUtils.formatDate(item.time));
            } else
                timeText.setText(DateTimeUtils.formatDate2(item.time));
            // Integer division makes the height grow in whole steps of 350 px of screen width:
            // 1080 px gives 1080 / 350 = 3, so 450 px; 720 px gives 300 px; under 350 px gives 0.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width / 350) * 150);
            reportImage.setLayoutParams(ll);
            // The same drawable serves as the placeholder while loading and as the error image.
            Picasso.with(getContext()).load(item.image)
                    .error(R.drawable.loading_small)
                    .placeholder(R.drawable.loading_small)
                    .into(reportImage);
        }

        /**
         * Adds 2 for each char in U+0391..U+FFE5 and 1 for others, and returns the prefix before
         * the char that first pushes the total past maxLength. With 20 chars in that range and
         * maxLength 36, the 19th char brings the total to 38, so the first 18 chars (weight 36)
         * are returned; a string that fits comes back whole.
         */
        private String cutByChineseLength(String info, int maxLength) {
            int valueLength = 0;
            for (int i = 0; i < info.length(); i++) {
                valueLength += info.substring(i, i + 1).matches("[\u0391-\uFFE5]") ? 2 : 1;
                if (valueLength > maxLength) {
                    return info.substring(0, i);
                }
            }
            return info;
        }

        /**
         * Same weighting as cutByChineseLength, over each UTF-16 unit; an empty string gives 0,
         * and a char outside the basic plane is two units, both in the range, so it weighs 4.
         */
        public int getChineseLength(String info) {
            int valueLength = 0;
            for (int i = 0; i < info.length(); i++) {
                String temp = info.substring(i, i + 1);
                if (temp.matches("[\u0391-\uFFE5]")) {
                    // 中文字符长度为2
                    valueLength += 2;
                } else {
                    // 其他字符长度为1
                    valueLength += 1;
                }
            }
            return valueLength;
        }


    }
}
