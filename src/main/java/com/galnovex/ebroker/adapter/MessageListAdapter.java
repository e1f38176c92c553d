/*
 * Renders chat EMMessage items in item_chat_message rows. Messages sent by the current user appear
 * on the right with their own head image, and all others appear on the left with the image set
 * through setOtherImage. Only text bodies show text, other body types leave the bubble empty, and
 * rows have no click handling.
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.config.UserConfig;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.ebroker.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 聊天界面消息列表的adapter
 *
 */
public class MessageListAdapter extends BaseListAdapter<EMMessage> {
    /**
     * Head image URL for the other party. A change applies only to rows bound after it, since the
     * setter does not refresh the list.
     */
    private String otherImage;
    public void setOtherImage(String otherImage) {
        this.otherImage = otherImage;
    }

    public MessageListAdapter(Context context, List<EMMessage> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflateView(R.layout.item_chat_message);
        }

        View llLeft = ViewHolder.get(convertView, R.id.ll_left);
        View llRight = ViewHolder.get(convertView, R.id.ll_right);
        ImageView ivLeftHeader = ViewHolder.get(convertView, R.id.iv_left_header);

        TextView tvLeft = ViewHolder.get(convertView, R.id.tv_left);
        TextView tvRight = ViewHolder.get(convertView, R.id.tv_right);
        ImageView ivRightHeader = ViewHolder.get(convertView, R.id.iv_right_header);


        // Both sides are hidden first because the view may be recycled from a message on the other
        // side. INVISIBLE keeps each side's layout space, unlike GONE.
        llLeft.setVisibility(View.INVISIBLE);
        llRight.setVisibility(View.INVISIBLE);
        EMMessage emMessage = getItem(position);

        if (emMessage != null) {
            // The sender is decided by comparing the current user id from UserConfig with the
            // message's from field. If they are equal, the message is the user's own.
            if (UserConfig.getInstance().getUserId().equals(emMessage.getFrom())) {
                llRight.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(UserConfig.getInstance().getHeadImage())) {
                    ivRightHeader.setImageResource(R.drawable.user_header);
                } else {
                    Picasso.with(getCtx()).load(UserConfig.getInstance().getHeadImage()).placeholder(R.drawable.user_header).into(ivRightHeader);
                }

                // The text is cleared before the body type check, so a non-text message does not
                // show the text left in the recycled row.
                tvRight.setText("");
                if (emMessage.getBody() instanceof EMTextMessageBody) {
                    String message = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    tvRight.setText(message);
                }

            } else {
                llLeft.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(otherImage)) {
                    ivLeftHeader.setImageResource(R.drawable.user_header);
                } else {
                    Picasso.with(getCtx()).load(otherImage).placeholder(R.drawable.user_header).into(ivLeftHeader);
                }

                tvLeft.setText("");
                if (emMessage.getBody() instanceof EMTextMessageBody) {
                    String message = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    tvLeft.setText(message);
                }
            }

        }
        return convertView;
    }

}
