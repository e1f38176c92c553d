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
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 会话列表
 *
 */
public class ConversationAdapter extends BaseListAdapter<EMConversation> {

    public ConversationAdapter(Context context, List<EMConversation> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.item_message_list);
        }

        // Two opaque colours alternate between even and odd rows.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(0xFF3C3B45);
        } else {
            convertView.setBackgroundColor(0xFF35353E);
        }

        ImageView ivHeaderImage = ViewHolder.get(convertView, R.id.iv_header);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvCount = ViewHolder.get(convertView, R.id.tv_count);
        TextView tvMessage = ViewHolder.get(convertView, R.id.tv_message);
        // Every field is reset before binding, because a recycled row would otherwise keep the
        // previous conversation's count, text, header or name.
        tvCount.setVisibility(View.INVISIBLE);
        tvMessage.setText("");
        ivHeaderImage.setImageResource(R.drawable.user_header);
        tvName.setText("");

        EMConversation eMConversation = getItem(position);

        if (eMConversation != null) {
            // Only one-to-one chats are filled in. Any other conversation type keeps the reset
            // values.
            if (eMConversation.getType() == EMConversation.EMConversationType.Chat) {

                int unreadMsgCount = eMConversation.getUnreadMsgCount();

                // A count of zero or less hides the badge.
                if(unreadMsgCount <= 0){
                    tvCount.setVisibility(View.INVISIBLE);
                }else {
                    tvCount.setText(""+unreadMsgCount);
                    tvCount.setVisibility(View.VISIBLE);
                }


                EMMessage lastMessage = eMConversation.getLastMessage();
                if (lastMessage != null) {
                    EMMessageBody body = lastMessage.getBody();
                    // Only text bodies are shown as the preview. Other body types leave the empty
                    // text.
                    if (body instanceof EMTextMessageBody) {
                        String message = ((EMTextMessageBody) body).getMessage();
                        tvMessage.setText(message);
                    }
                }


                String name = "";
                String image = "";
                if (lastMessage != null) {
                    try {
                        // When the current user sent the last message, the other party's details
                        // are read from the o_image and o_name attributes. A message from "admin"
                        // shows that name with the default header. Otherwise the sender's own
                        // image and name attributes are used.
                        if (UserConfig.getInstance().getUserId().equals(lastMessage.getFrom())){
                            image = lastMessage.getStringAttribute("o_image");
                            name = lastMessage.getStringAttribute("o_name");
                        }else if ("admin".equals(lastMessage.getFrom())){
                            name = "admin";
                        }else {
                            image = lastMessage.getStringAttribute("image");
                            name = lastMessage.getStringAttribute("name");
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(image)) {
                        // No placeholder is given here, because the default header set above is
                        // already showing.
                        Picasso.with(getCtx()).load(image).into(ivHeaderImage);
                    }
                    tvName.setText(name);
                }
            }
        }
        convertView.setTag(R.id.common_adapter_data_tag, eMConversation);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
