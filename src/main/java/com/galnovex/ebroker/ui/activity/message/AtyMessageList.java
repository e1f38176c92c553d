/*
 * Lists every stored chat conversation and keeps that list current. It rebuilds the list after any
 * message event the SDK reports and whenever the screen resumes. Tapping a row opens
 * AtyMessageDetail for that conversation's user, passing the user name as "userId". Swiping a row
 * left shows a delete action that removes the conversation from the SDK and from the list. The
 * message listener is added in initListener and removed in onDestroy.
 */
package com.galnovex.ebroker.ui.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.galnovex.common.ui.view.swipemenulistview.SwipeMenu;
import com.galnovex.common.ui.view.swipemenulistview.SwipeMenuCreator;
import com.galnovex.common.ui.view.swipemenulistview.SwipeMenuItem;
import com.galnovex.common.ui.view.swipemenulistview.SwipeMenuListView;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ConversationAdapter;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息列表页面
 */
public class AtyMessageList extends EBrokerActivity {

    private SwipeMenuListView lv_message;
    private ConversationAdapter conversationAdapter;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the SDK to load all stored conversations into memory, so getAllConversations can
        // return them.
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only when the base class reports the screen as loaded. This picks up
        // read-state changes made in the detail screen, which marks its conversation read when it
        // closes.
        if (isLoaded()) {
            updateConversation();
        }
    }

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    @Override
    protected void init() {
        initNavigation();
        initView();
        initData();
        initListener();
        loadConversation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initListener so SDK events stop reaching a destroyed
        // screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private void initView() {
        lv_message = (SwipeMenuListView) findViewById(R.id.lv_message);
    }

    private void initData() {
        conversationAdapter = new ConversationAdapter(AtyMessageList.this, new ArrayList<EMConversation>());
        lv_message.setAdapter(conversationAdapter);

        // 生成对话框-左滑移除菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xff, 0x00, 0x00)));
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setWidth(getResources().getDimensionPixelOffset(R.dimen.px280));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(getResources().getDimensionPixelSize(R.dimen.px48));
                menu.addMenuItem(deleteItem);

            }
        };
        lv_message.setMenuCreator(creator);
    }

    /**
     * 加载对话列表
     */
    private void loadConversation() {
        if (lv_message != null) {
            // Copies the map's values into a fresh list. Row order follows the map's iteration
            // order, as nothing here sorts it.
            Map<String, EMConversation> mAllConversations = EMClient.getInstance().chatManager().getAllConversations();
            List<EMConversation> mList = new ArrayList<EMConversation>();
            mList.addAll(mAllConversations.values());
            conversationAdapter.updateData(mList);
            lv_message.setAdapter(conversationAdapter);
        }
    }

    private void initListener() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // 列表点击
        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The conversation's user name is the contact id that AtyMessageDetail reads as
                // "userId".
                EMConversation item = conversationAdapter.getItem(position);
                Intent intent = new Intent(AtyMessageList.this, AtyMessageDetail.class);
                intent.putExtra("userId", item.getUserName());
                startActivity(intent);
            }
        });
        // 对话列表左滑删除
        lv_message.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                EMConversation emConversation = conversationAdapter.getItem(position);
                // The true flag also asks the SDK to delete the conversation's stored messages.
                EMClient.getInstance().chatManager().deleteConversation(emConversation.getUserName(), true);
                // Removes the row from the adapter's list directly instead of reloading every
                // conversation.
                conversationAdapter.getList().remove(emConversation);
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int initResId() {
        return R.layout.activity_message_list;
    }

    /**
     * 监听聊天回调
     */
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Every callback, including acks and message changes, triggers the same full rebuild
            // of the list.
            Log.d(TAG, "----->onMessageReceived");
            updateConversation();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Log.d(TAG, "----->onCmdMessageReceived");
            updateConversation();
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            Log.d(TAG, "----->onMessageReadAckReceived");
            updateConversation();

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            Log.d(TAG, "----->onMessageDeliveryAckReceived");
            updateConversation();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            Log.d(TAG, "----->onMessageChanged");
            updateConversation();
        }

    };

    /**
     * 初始化导航栏
     */
    private void initNavigation() {
        showLeftBackButton();
        setTitleRes(R.string.message_center);
    }

    /**
     * 更新聊天列表
     */
    private void updateConversation() {
        // Posted through mHandler because the SDK callbacks that call this may run off the UI
        // thread. Each run rebuilds the whole list from the SDK instead of patching single rows.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, EMConversation> mAllConversations = EMClient.getInstance().chatManager().getAllConversations();
                List<EMConversation> mList = new ArrayList<EMConversation>();
                mList.addAll(mAllConversations.values());
                conversationAdapter.updateData(mList);
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }
}
