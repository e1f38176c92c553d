/*
 * Shows the user's left messages as list rows: the project name, the question with its ask time,
 * and the answer with its answer time. onPostCreateView attaches a ViewHolder to each new row's
 * tag, and onBindView reads it back to fill the fields, so binding relies on that holder being set
 * first.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.LeftMessageItem;
import com.galnovex.ebroker.util.DateTimeUtils;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;

/**
 * 查看留言
 */
public class LeftMessagesAdapter extends ArrayAdapter<LeftMessageItem> {


    public LeftMessagesAdapter(Context context) {
        super(context, R.layout.item_my_left_messages);
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(LeftMessageItem item, int position, View view, boolean newView) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.bindData(item, position);
    }

    private class ViewHolder {

        private TextView titleText;
        private TextView questionText;
        private TextView askTimeText;
        private TextView answerText;
        private TextView answerTimeText;

        ViewHolder(View convertView) {
            titleText = (TextView) convertView.findViewById(R.id.title_text);
            questionText = (TextView) convertView.findViewById(R.id.question_text);
            askTimeText = (TextView) convertView.findViewById(R.id.ask_time_text);
            answerText = (TextView) convertView.findViewById(R.id.answer_text);
            answerTimeText = (TextView) convertView.findViewById(R.id.answer_time_text);
        }

        public void bindData(LeftMessageItem item, int postion) {
            // A null item leaves the row as it was.
            if (item == null) return;

            // Fixed text prefixes go before the project name and the question.
            titleText.setText("项目：" + item.name);
            questionText.setText("我：" + item.question);
            String answer = item.answer;
            // With no answer the answer time is blanked; with one, the time shows only when
            // updateTime is positive and is cleared otherwise, so text from an earlier bind of
            // this view does not linger.
            if (TextUtils.isEmpty(item.answer)) {
                // The placeholder is only shown; the item itself keeps its empty answer.
                answer = "暂无回复";
                answerTimeText.setText("");
            }else{
                if (item.updateTime > 0)
                    answerTimeText.setText(DateTimeUtils.formatTime(item.updateTime));
                else
                    answerTimeText.setText("");
            }

            // The answer or the placeholder follows a fixed run of spaces and a colon.
            answerText.setText("                        ：" + answer);
            // The ask time is always formatted, with no check like the one on updateTime.
            askTimeText.setText(DateTimeUtils.formatTime(item.createTime));

        }
    }

}
