/*
 * Binds saved-building entries (CollectionItem) into swipeable rows that show a name, area, price
 * range and image, and reveal a cancel button when swiped. Swipe state is handed to
 * SwipeItemAdapterMangerImpl, which every SwipeItemMangerInterface method here forwards to, while
 * isOpenSwipeLayout records the row last opened. Tapping cancel shows a shared TipDialog whose
 * cancel listener sends the cancel request through a ProgressDialogTask and removes the row on
 * success. Rows whose dbSource is "HK" swap the highlight text for a track button that opens
 * TrackListActivity, unless UserUtil.isHK() is true.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.list.TrackListActivity;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.UserUtil;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

public class CollectionsAdapter extends ArrayAdapter<CollectionItem> implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Tracks which rows are open and applies the swipe mode; each row's view must be registered
     * through initialize or updateConvertView before this works.
     */
    protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);
    /**
     * One confirmation dialog shared by all rows, built on first use.
     */
    private TipDialog dialog;
    /**
     * Set by any row's swipe listener when it opens and cleared when any row closes, so it is
     * shared across rows rather than kept per row.
     */
    private SwipeLayout isOpenSwipeLayout;
    Context context;
    AccountType accountType;

    public CollectionsAdapter(Context context) {
        super(context, R.layout.item_collections);
        this.context = context;
        // Read once from LoginPrefs when the adapter is built.
        this.accountType = LoginPrefs.getInstance().getUserType();
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        // The holder is made once per inflated view and kept in its tag for onBindView to read.
        view.setTag(new ViewHolder(view));
    }
    @Override
    public void onBindView(final CollectionItem item, final int position, View view, boolean created) {
        // A new view is registered with the swipe manager, and a recycled one is re-pointed at its
        // new position, so open state follows the item rather than the view.
        if (created) {
            mItemManger.initialize(view,position);
        } else {
            mItemManger.updateConvertView(view,position);
        }
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.bindData(item, position);
    }

    private class ViewHolder extends ViewFinder {

        TextView titleText;
        TextView addressText;
        TextView priceText;
        TextView priceUnit;
        TextView contentText;
        ImageView imageView;
        Button btnTrack;
        private View cancelBtn;
        private SwipeLayout swipeLayout;

        private ViewHolder(View view) {
            super(view);
            cancelBtn = findView(view, R.id.cancel);
            // getSwipeLayoutResourceId returns R.id.swipe for every position, so the argument
            // passed here does not matter.
            swipeLayout = (SwipeLayout) find(getSwipeLayoutResourceId(0));
            // PullOut slides the hidden cancel panel in beside the content as the row is swiped.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    super.onOpen(layout);
                    isOpenSwipeLayout = swipeLayout;
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    isOpenSwipeLayout = null;
                }
            });
            titleText = (TextView) find(R.id.title_text);
            addressText = (TextView) find(R.id.address_text);
            priceText = (TextView) find(R.id.price_text);
            contentText = (TextView) find(R.id.content_text);
            imageView = (ImageView) find(R.id.image);
            btnTrack = (Button) find(R.id.btn_track);
            priceUnit = (TextView)find(R.id.priceUnit);
        }

        void bindData(final CollectionItem item, final int position) {
            if (item == null) return;
            // When any row is open, binding this row closes it, so a recycled view does not keep
            // the previous item's cancel panel showing.
            if (isOpenSwipeLayout != null) {
                swipeLayout.close();
            }
            if(item.buildingName!=null){
                titleText.setText(item.buildingName);
            }
            // buildingNameCn wins when both names are set, because it is written second.
            if(item.buildingNameCn!=null){
                titleText.setText(item.buildingNameCn);
            }
            addressText.setText(item.areaName);
            // Both bounds go through Texts.digitalProcessing2, and a range is shown only when they
            // differ: formatted "20" and "30" give "20-30", while two equal values show once.
            String minPrice = Texts.digitalProcessing2(item.priceMin);
            String maxPrice = Texts.digitalProcessing2(item.priceMax);
            if (!minPrice.equals(maxPrice)) {
                minPrice = minPrice + "-" + maxPrice;
            }
			contentText.setText(item.projectLight);
			// 价格
			priceUnit.setText(ConstantConfig.excuteSaleTypeCn(item.saleType, item.cityPriceUnit));
			priceText.setText(minPrice);
			// HK rows override the price and unit set just above: "20-30" becomes "HK$ 20-30", and
			// the unit becomes "/sf.(" plus areaType plus ")/Mth".
			if("HK".equals(item.dbSource)){
                priceText.setText("HK$ "+String.format("%s", minPrice));
				priceUnit.setText(String.format("/sf.(%s)/Mth",item.areaType));
			}
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // The dialog and its sure listener, which only dismisses, are set up once; the
                    // cancel listener is replaced on every tap so it acts on the row that was
                    // tapped.
                    if (dialog == null){
                        dialog = new TipDialog(CollectionsAdapter.this.getContext());
                        dialog.setMessage(context.getString(R.string.cancel_collection));
                        dialog.setLeftBtnText(context.getString(R.string.yes));
                        dialog.setRightBtnText(context.getString(R.string.no));
                        dialog.setTextGravity(Gravity.CENTER);
                        dialog.setOnSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view);
                                dialog.dismiss();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    dialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            // Starts the request with this row's collectionId and item; the dialog
                            // closes at once while the request shows its own progress dialog.
                            cancel(item.collectionId, item);
                            dialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    dialog.show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Picasso shows loading_small while item.image loads and keeps it if the load fails.
            Picasso.with(CollectionsAdapter.this.getContext())
                    .load(item.image)
                    .error(R.drawable.loading_small)
                    .placeholder(R.drawable.loading_small)
                    .into(imageView);
            
            // The track button and highlight text are reset first, because a recycled view may
            // still show an HK row's state.
            contentText.setVisibility(View.VISIBLE);
            btnTrack.setVisibility(View.GONE);
            btnTrack.setOnClickListener(null);
            // 用户如果是港澳的就没权限使用跟进
            if(item.dbSource == null | UserUtil.isHK()){
            	return;
            }
            // HK楼盘显示跟进按钮
            if (item.dbSource.equals("HK")) {
            	contentText.setVisibility(View.GONE);
            	btnTrack.setVisibility(View.VISIBLE);
            	btnTrack.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSActionInstrumentation.onClickEventEnter(view);
						context.startActivity(TrackListActivity.actionView(context, item.budId));
						NBSActionInstrumentation.onClickEventExit();
					}
				});
            }
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same child id serves every row.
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
    public ArrayAdapter<CollectionItem> setItems(Collection<? extends CollectionItem> items) {
        // Open rows are closed before the items change, so swipe state does not carry over to new
        // items that land at the same positions.
        closeAllItems();
        return super.setItems(items);
    }

    /**
     * Sends the cancel request on a background pool with a progress dialog. On success, it removes
     * the row's item; a host that reloads on the CollectionEvent that cancelCollection posts
     * (CollectionsListActivity) has already emptied the list, and then nothing is removed.
     */
    private void cancel(final String collectionId, final CollectionItem item) {
        // The task shows an indeterminate progress dialog in onStart, runs doTask on the default
        // thread pool, then calls onSuccess or onException with the outcome.
        new ProgressDialogTask<Void, Void, String>(getContext()) {
            
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... voids) throws Exception {
                CancelCollectionRequest request = new CancelCollectionRequest();
                request.collectionId = collectionId;
                // The returned string reaches onSuccess but is not read there.
                return DataModule.instance().cancelCollection(request);
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // The row is removed by its item rather than by the position it was tapped at, and
                // the list is then refreshed.
                CollectionsAdapter.this.remove(item);
                CollectionsAdapter.this.notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                // The cast requires the adapter's context to be an Activity, or it throws
                // ClassCastException; on failure the row stays in place and a failure toast is
                // shown.
                Toaster.show((Activity) CollectionsAdapter.this.getContext(), "取消失败");
            }

        }.executeOnDefaultThreadPool();

    }

}
