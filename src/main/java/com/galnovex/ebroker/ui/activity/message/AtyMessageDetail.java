/*
 * Runs a one-to-one chat screen with a single contact, whose id arrives as the "userId" intent
 * extra. init builds the views, opens that contact's conversation, fetches the contact's profile
 * and loads the latest page of stored messages. Pulling down prepends older pages. New messages
 * reach the adapter's list through receivedMessage, both incoming ones from the SDK listener and
 * ones the user sends. Leaving by back or by destruction marks the conversation read. onDestroy
 * unregisters the listener that initListener added and cancels any pending profile request.
 */
package com.galnovex.ebroker.ui.activity.message;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.common.config.UserConfig;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.user.UserInfo;
import com.galnovex.common_logic.logic.user.UserLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.MessageListAdapter;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.util.IntentUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.rico.common_pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 与经纪人沟通页面
 */
public class AtyMessageDetail extends EBrokerActivity {

    private TextView tv_name, tv_phone, tv_email;
    private ImageView iv_header;
    private PullToRefreshListView lv_message;
    private EditText et_message_content;
    private Button btn_send;

    /**
     * Holds the messages on screen, oldest first; loadMessages prepends older pages and
     * receivedMessage appends new ones.
     */
    private MessageListAdapter mMessageListAdapter;
    /**
     * Stays null when no contact id was passed, and every conversation use checks for that.
     */
    private EMConversation emConversation;

    /**
     * Number of older messages fetched from local storage per pull-down.
     */
    private final int PAGE_SIZE = 20;

    private UserLogic mUserLogic;
    private String mUserId;
    private UserInfo mUserInfo;

    /**
     * Created on the UI thread with the activity, so runnables posted here can touch views and the
     * adapter.
     */
    private Handler mHandler = new Handler();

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
        requestUserInfo();
        // If requestUserInfo has already called finish because the id is empty, emConversation is
        // null and this only schedules the refresh-complete call.
        loadMessages();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ListView listView = lv_message.getRefreshableView();
                listView.setSelection(130);
            }
        }, 300);
    }

    private void initListener() {
        lv_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMessages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        // Must be balanced by removeMessageListener in onDestroy, or the SDK keeps calling into a
        // finished activity.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        et_message_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is consumed; other editor actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });
    }

    private void initView() {
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        lv_message = (PullToRefreshListView) findViewById(R.id.lv_message);
        et_message_content = (EditText) findViewById(R.id.et_message_content);
        btn_send = (Button) findViewById(R.id.btn_send);
    }

    private void initData() {
        // Set by AtyMessageList from the conversation's user name; later used as the chat partner
        // in filtering, sending and the profile request.
        mUserId = getIntent().getStringExtra("userId");
        // Keeps its own reference so onDestroy can cancel an in-flight profile request.
        mUserLogic = new UserLogic(REQUEST_TAG);
        if (!TextUtils.isEmpty(mUserId)) {
            emConversation = EMClient.getInstance().chatManager().getConversation(
                    mUserId);
        }
        // Starts empty so the first loadMessages call finds no start id and loads the newest page.
        mMessageListAdapter = new MessageListAdapter(AtyMessageDetail.this, new ArrayList<EMMessage>());
        lv_message.setAdapter(mMessageListAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserLogic != null) {
            // Cancelling first means the profile callbacks do not run and touch views after
            // destruction.
            mUserLogic.cancelRequest();
            mUserLogic = null;
        }
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        if (emConversation != null) {
            emConversation.markAllMessagesAsRead();
        }
    }

    /**
     * 系统对话回调
     */
    private EMMessageListener mMessageListener = new EMMessageListener() {

        // The SDK may call this off the UI thread, so the batch is handed to mHandler before the
        // adapter list is changed; the other callbacks are ignored here.
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    receivedMessage(messages, true);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

    };

    @Override
    protected int initResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected boolean clickedOutHideKeyBoard() {
        return false;
    }

    public void itemClick(View view) {
        switch (view.getId()) {
            // 电话
            case R.id.ll_phone:
                // Does nothing until the profile has loaded and holds a non-empty number; the
                // email case below follows the same rule.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getMobile())) {
                    IntentUtil.goToPhoneActivity(AtyMessageDetail.this, mUserInfo.getMobile());
                }
                break;
            // 邮箱
            case R.id.ll_email:
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getEmail())) {
                    IntentUtil.sendEmail(AtyMessageDetail.this, mUserInfo.getEmail());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void OnBackClicked() {
        super.OnBackClicked();
        if (emConversation != null) {
            emConversation.markAllMessagesAsRead();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through OnBackClicked so the conversation is marked read here as well;
        // all other keys keep the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OnBackClicked();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 初始化头部
     */
    private void initNavigation() {
        showLeftBackButton();
        setTitleRes(R.string.contact_agent);
    }

    /**
     * 加载历史聊天数据
     */
    private void loadMessages() {
        // Pages backwards from the oldest message shown. With 20 messages already listed, the id
        // of the first is the start, up to 20 older ones are loaded, and the current 20 are added
        // after them, giving 40 in order. With a null start the newest page is loaded.
        if (emConversation != null) {
            String startMsgId = null;
            if (mMessageListAdapter.getList() != null && mMessageListAdapter.getList().size() > 0) {
                startMsgId = mMessageListAdapter.getList().get(0).getMsgId();
            }
            List<EMMessage> mMessages = emConversation.loadMoreMsgFromDB(startMsgId, PAGE_SIZE);
            mMessages.addAll(mMessageListAdapter.getList());
            mMessageListAdapter.updateData(mMessages);
            mMessageListAdapter.notifyDataSetChanged();
        }
        // Runs even without a conversation, so the pull-to-refresh indicator always stops.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_message.onRefreshComplete();
            }
        }, 300);
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        if (mUserInfo != null) {
            // Without an image URL the default avatar is set directly. Otherwise Picasso shows the
            // same default as a placeholder while it loads.
            if (TextUtils.isEmpty(mUserInfo.getImage())) {
                iv_header.setImageResource(R.drawable.user_header);
            } else {
                Picasso.with(this).load(mUserInfo.getImage()).placeholder(
                        R.drawable.user_header).into(iv_header);
            }
            tv_name.setText(mUserInfo.getName());
            tv_phone.setText(mUserInfo.getMobile());
            tv_email.setText(mUserInfo.getEmail());
            // mUserId is non-empty here because the profile is only requested when it is. For the
            // id "admin" the shown name is replaced by that id.
            if (mUserId.equals("admin")) {
                tv_name.setText("admin");
            }
            // Gives the adapter the contact's avatar for their messages, then redraws rows already
            // on screen.
            mMessageListAdapter.setOtherImage(mUserInfo.getImage());
            mMessageListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收消息
     */
    private void receivedMessage(List<EMMessage> messages, boolean isForceToBottom) {
        for (EMMessage message : messages) {
            // A message is kept only if it passes between the signed-in user and this contact. Kept
            // messages are appended at the end, and the rest of the batch is dropped.
            if ((UserConfig.getInstance().getUserId().equals(message.getTo()) && TextUtils.equals(mUserId, message.getFrom()))
                    || (UserConfig.getInstance().getUserId().equals(message.getFrom()) && TextUtils.equals(mUserId, message.getTo()))) {
                mMessageListAdapter.getList().add(message);
            }
        }
        mMessageListAdapter.notifyDataSetChanged();
        // Every caller in this class passes true. The jump to the last row is delayed so the list
        // has laid out the added rows first.
        if (isForceToBottom) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListView listView = lv_message.getRefreshableView();
                    listView.setSelection(listView.getCount() - 1);
                }
            }, 300);
        }
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        if (!TextUtils.isEmpty(mUserId)) {
            String content = et_message_content.getText().toString();
            // An empty input only shows a toast and sends nothing.
            if (TextUtils.isEmpty(content)) {
                ToastMng.toastShow(R.string.message_send_empty);
            } else {
                // The input is cleared before sending so the same text cannot be sent twice.
                et_message_content.setText("");
                EMMessage message = EMMessage.createTxtSendMessage(content, mUserId);
                // Sets the sender to the signed-in user, so the message passes the second branch
                // of the filter in receivedMessage when it is echoed below.
                message.setFrom(UserConfig.getInstance().getUserId());
                message.setAttribute("image", UserConfig.getInstance().getHeadImage());
                message.setAttribute("name", UserConfig.getInstance().getNickName());
                // The contact's image and name fall back to empty strings when the profile has not
                // arrived yet.
                message.setAttribute("o_image", mUserInfo == null ? "" : mUserInfo.getImage());
                message.setAttribute("o_name", mUserInfo == null ? "" : mUserInfo.getName());
                EMClient.getInstance().chatManager().sendMessage(message);
                List<EMMessage> messages = new ArrayList<>();
                messages.add(message);
                // Reuses the incoming-message path so a sent message is appended and scrolled to
                // just like a received one.
                receivedMessage(messages, true);
            }
        }
    }

    /**
     * 根据对方ID获取对方信息
     */
    private void requestUserInfo() {
        // Without a contact id the screen cannot chat, so it closes at once.
        if (TextUtils.isEmpty(mUserId)) {
            finish();
        } else {
            showLoading();
            mUserLogic.getAgentInfo(mUserId, new ILogicListener() {
                @Override
                public void onSuccess(ResponseData response) {
                    hideLoading();
                    // A reply the server marks as failed only shows its message and keeps the
                    // screen open. A network error shows a toast and closes the screen.
                    if (response.isSuccess()) {
                        // A data payload that is not a UserInfo is ignored silently, leaving the
                        // header empty.
                        if (response.getData() != null && response.getData() instanceof UserInfo) {
                            mUserInfo = (UserInfo) response.getData();
                            showUserInfo();
                        }
                    } else {
                        ToastMng.toastShow(response.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    hideLoading();
                    ToastMng.toastShow(R.string.request_error);
                    finish();
                }
            });
        }
    }

}
