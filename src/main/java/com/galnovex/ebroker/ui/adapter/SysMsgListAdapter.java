/*
 * Shows system messages in swipeable item_message_system rows, each with a cancel action and, for
 * comment messages, a button that opens CommentActivity. Each row's ViewHolder registers a swipe
 * listener that adds the current message id to the shared openIds set when the row opens and
 * removes it when the row closes. onBindView reads that set to restore each message's open state
 * on a recycled row. The SwipeItemMangerInterface methods forward to mItemManger, and a tap on
 * cancel runs a background request through DataModule to cancel that message.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.DeletMsgBody;
import com.galnovex.ebroker.data.entity.SystemMessageItem;
import com.galnovex.ebroker.ui.activity.mine.CommentActivity;
import com.galnovex.ebroker.util.DateTimeUtils;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SysMsgListAdapter extends ArrayAdapter<SystemMessageItem> implements SwipeItemMangerInterface, SwipeAdapterInterface {

    Context context;
    /**
     * Created along with this adapter; the swipe-manager interface methods below delegate to it
     * unchanged.
     */
    protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);
    private SwipeLayout isOpenSwipeLayout;
    /**
     * Ids of messages whose rows are currently swiped open; every holder's listener writes to it
     * and onBindView reads it.
     */
    private final Set<String> openIds = new HashSet<String>();

    public SysMsgListAdapter(Context context) {
        super(context, R.layout.item_message_system);
        this.context=context;
    }

    @Override
    protected void onPostCreateView(View itemView, int viewType) {
        super.onPostCreateView(itemView, viewType);
        // The holder is stored as the row's tag so onBindView can recover its views without
        // looking them up again.
        itemView.setTag(new ViewHolder(itemView));
    }

    @Override
    public void onBindView(final SystemMessageItem item, int position, View convertView, boolean newView) {
        if (item != null) {
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tvType.setText(item.title);
            viewHolder.tvTime.setText(DateTimeUtils.formatDate(item.createTime));
            viewHolder.tvContent.setText(item.message);
            viewHolder.tvTitleTime.setText(DateTimeUtils.formatTime(item.updateTime));
            // open state is kept per message id, so the state re-applied here follows the message
            // rather than the reused row view.
            viewHolder.itemId = item.id;
            // itemId is set before open or close is called, so any onOpen or onClose these calls
            // trigger is recorded against this message rather than the one the reused row showed
            // before.
            if (openIds.contains(item.id)) {
                viewHolder.swipeLayout.open();
            } else {
                viewHolder.swipeLayout.close();
            }

            // The listener is replaced on every bind so the click cancels the message now bound,
            // not an earlier one.
            viewHolder.cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    cancel(item.id);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The comment section appears only when the title exactly matches the localized
            // project-comment string; both branches set visibility because rows are reused.
            String comment =  context.getString(R.string.project_comment);

            if (comment.equals(item.title)){
                viewHolder.lyComment.setVisibility(View.VISIBLE);
            }else{
                viewHolder.lyComment.setVisibility(View.GONE);
            }
            viewHolder.btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Passes the message's budId and title to CommentActivity.
                    getContext().startActivity(CommentActivity.actionView(getContext(), item.budId, item.title));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every position uses the same swipe view id; the holder calls this with 0 to find its
        // SwipeLayout.
        return R.id.swipe;
    }

    private class ViewHolder extends ViewFinder {

        private SwipeLayout swipeLayout;
        private TextView tvType;
        private TextView tvTime;
        private TextView tvContent;
        private Button btnComment;
        private TextView tvTitleTime;
        private TextView cancle;
        private View lyComment;
        /**
         * Kept in step by the swipe listener below.
         */
        private boolean open=false;
        private String itemId;

        public ViewHolder(View view) {
            super(view);
            tvType = (TextView) find(R.id.item_type);
            tvTime = (TextView) find(R.id.item_time);
            tvContent = (TextView) find(R.id.item_content);
            btnComment = (Button) find(R.id.item_tocomment);
            lyComment = find(R.id.ly_comment);
            tvTitleTime = (TextView) find(R.id.item_titletime);
            cancle = (TextView) find(R.id.cancel);
            swipeLayout = (SwipeLayout) find(getSwipeLayoutResourceId(0));
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // The listener reads itemId when it fires, so it acts on whichever message was most
            // recently bound to this row.
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    super.onOpen(layout);
                    open=true;
                    openIds.add(itemId);
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    open=false;
                    openIds.remove(itemId);
                }
            });
        }
    }

    @Override
    public void openItem(int i) {
        mItemManger.openItem(i);
    }

    @Override
    public void closeItem(int i) {
        mItemManger.closeItem(i);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    /**
     * Runs the cancel request off the main thread behind an indeterminate progress dialog.
     * onSuccess adds nothing beyond the base class. On any exception a fixed failure toast is
     * shown, and the cast there requires the adapter's context to be an Activity.
     */
    private void cancel(final String messageId) {
        new ProgressDialogTask<Void, Void, String>(getContext()) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                // The request body carries only the message id.
                DeletMsgBody deletMsgBody = new DeletMsgBody();
                deletMsgBody.messageId = messageId;
                return DataModule.instance().cancelMsg(deletMsgBody);
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show((Activity) getContext(), "取消失败");
            }
        }.executeOnDefaultThreadPool();
    }
}
