/*
 * Shows a list of collection entries as swipeable rows whose revealed cancel button asks for
 * confirmation and then cancels the entry on the server. The adapter implements the swipe-library
 * interfaces by forwarding each call to mItemManger, which tracks which positions are open, and
 * onBindView registers or updates every row with that manager before ViewHolder binds the data.
 * Each ViewHolder writes the adapter-wide isOpenSwipeLayout field when its layout opens or closes,
 * and all rows share one lazily built TipDialog. A confirmed cancel runs as a background task and,
 * on success, removes the matching item and redraws the list.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionsCompanyItem;
import com.galnovex.ebroker.databinding.ItemCollectionCompanyBinding;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;

import java.util.Collection;
import java.util.List;

public class CollectionsCompanyAdapter extends ArrayAdapter<CollectionsCompanyItem> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * Created on the first cancel tap and reused by every row after that; only its cancel listener
     * is replaced per tap, so it always acts on the row tapped last.
     */
    private TipDialog dialog;
    /**
     * Shared by all rows: set when any row's swipe layout opens, cleared when any closes, and read
     * in bindData to decide whether to close the row being bound.
     */
    private SwipeLayout isOpenSwipeLayout;
    /**
     * Keeps open or closed state per position; every SwipeItemMangerInterface method below simply
     * delegates to it.
     */
    protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);
    private Context context;

    public CollectionsCompanyAdapter(Context context) {
        super(context, R.layout.item_collection_company);
        this.context = context;

    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        // The holder is kept as the view's tag, so recycled views reuse it in onBindView without
        // binding or looking up children again.
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(CollectionsCompanyItem item, int position, View view, boolean newView) {
        // A freshly inflated view is registered with the manager, while a recycled view only has
        // its position updated, so open state follows the position rather than the reused view.
        if (newView) {
            mItemManger.initialize(view, position);
        } else {
            mItemManger.updateConvertView(view, position);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.bindData(item, position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id whatever the position, which is why ViewHolder
        // can look it up with position 0.
        return R.id.swipe;
    }

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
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
    @Override
    public ArrayAdapter<CollectionsCompanyItem> setItems(Collection<? extends CollectionsCompanyItem> items) {
        // Open positions are closed before new data arrives, so an index left open does not reveal
        // the cancel button on whatever item now sits at that index.
        closeAllItems();
        return super.setItems(items);
    }
    /**
     * Runs the cancel request off the main thread. position is the index captured when the row was
     * bound; on success the item whose collectionId matches is looked up again and removed.
     */
    private void cancel(final String collectionId, final int position){
        new ProgressDialogTask<Void, Void, String> (getContext()) {
            @Override
            protected void onStart() {
                super.onStart();
                // An indeterminate progress dialog with the in-progress text stays up while the
                // request runs.
                showIndeterminate(context.getString(R.string.is_the_operation));
            }
            @Override
            protected String doTask(Void... params) throws Exception {
                // doTask runs on the thread pool, not the main thread; the string it returns
                // reaches onSuccess but is not otherwise used there.
                CancelCollectionRequest request = new CancelCollectionRequest();
                request.collectionId = collectionId;
                return DataModule.instance().cancelCollection(request);

            }
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // The item is found again by collectionId instead of by position, because rows may
                // have moved while the request ran; a null collectionId never matches, and only
                // the first match is removed.
                for (int i = 0; i < CollectionsCompanyAdapter.this.getCount(); i++) {
                    Object o = CollectionsCompanyAdapter.this.getItem(i);
                    if (o instanceof CollectionsCompanyItem && collectionId != null
                            && collectionId.equals(((CollectionsCompanyItem) o).collectionId)) {
                        CollectionsCompanyAdapter.this.remove(i);
                        break;
                    }
                }
                // The list is redrawn even when no item matched.
                CollectionsCompanyAdapter.this.notifyDataSetChanged();
            }
            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                // Any failure shows a fixed message in a toast; the cast requires the adapter's
                // context to be an Activity.
                Toaster.show((Activity) CollectionsCompanyAdapter.this.getContext(), "取消失败");
            }
        }.executeOnDefaultThreadPool();
    }
    private class ViewHolder extends ViewFinder {
        ItemCollectionCompanyBinding  binding;
        private SwipeLayout swipeLayout;
        ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            swipeLayout = (SwipeLayout) find(getSwipeLayoutResourceId(0));
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(final SwipeLayout layout) {
                    super.onOpen(layout);
                    // The holder's own layout, not the callback argument, is recorded as the open
                    // one.
                    isOpenSwipeLayout = swipeLayout;

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    isOpenSwipeLayout = null;
                }
            });
        }
        void bindData(CollectionsCompanyItem item, final int position) {
            // For a null item nothing is rebound, so the view keeps what it showed before.
            if (item == null)
                return;
            binding.setItem(item);
            // The lease expiry value is turned into a long with Long.valueOf and formatted by
            // DataUtil as the row's date text.
            binding.tvAvailableTime.setText(DataUtil.getDateToString(Long.valueOf(item.leaseExpiryDate)));
            // While any row is recorded as open, binding closes this row's layout, so a recycled
            // view does not come back with its cancel button showing.
            if(isOpenSwipeLayout!=null){
                swipeLayout.close();
            }
            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text, gravity and the sure listener are set only once; the sure listener
                    // just dismisses the dialog.
                    if (dialog == null) {
                        dialog = new TipDialog(CollectionsCompanyAdapter.this.getContext());
                        dialog.setMessage(context.getString(R.string.cancel_collection));
                        dialog.setLeftBtnText(context.getString(R.string.yes));
                        dialog.setRightBtnText(context.getString(R.string.no));
                        dialog.setTextGravity(Gravity.CENTER);
                        dialog.setOnSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                    // Replaced on every tap, so confirming cancels the item captured when this row
                    // was bound, not one from an earlier tap.
                    dialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancel(item.collectionId, position);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }
}
