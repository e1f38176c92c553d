/*
 * Shows collected stock items in a list adapter whose rows swipe open, with swipe state kept by a
 * SwipeItemAdapterMangerImpl that every swipe-interface method forwards to. onPostCreateView
 * attaches a ViewHolder that binds the row and records the most recently opened swipe layout;
 * onBindView then registers the row with the swipe manager, fills the binding and wires clicks.
 * Pressing cancel shows a shared TipDialog whose cancel listener runs cancel, a background task
 * that asks DataModule to cancel the collection. On success it removes the item and has the
 * fragment reload its stock list.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.galnovex.ebroker.data.entity.CollectionsStockItem;
import com.galnovex.ebroker.databinding.ItemAvailablePermisesBinding;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.building.StockLevelInfoActivity;
import com.galnovex.ebroker.ui.fragment.AvailablePremisesFragment;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;

import java.util.Collection;
import java.util.List;

public class AvailablePremisesAdapter extends ArrayAdapter<CollectionsStockItem> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * Tracks which positions are open; it is built with this adapter, so it reads the swipe layout
     * id from getSwipeLayoutResourceId.
     */
    protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);
    /**
     * Overwritten on every bind and in every ViewHolder constructor, so it refers to the last row
     * touched; the click listeners use their captured item instead.
     */
    ItemAvailablePermisesBinding binding;
    /**
     * Created on the first cancel press and reused for every row afterwards.
     */
    private TipDialog dialog;
    /**
     * Shared by all rows: set when any row opens and cleared when any row closes.
     */
    private SwipeLayout isOpenSwipeLayout;
    int index = 0;
    Context context;
    boolean flag;
    AvailablePremisesFragment availablePremisesFragment;

    /**
     * The fragment is kept so a successful cancel can ask it to reload its stock list.
     */
    public AvailablePremisesAdapter(Context context, boolean flag,AvailablePremisesFragment availablePremisesFragment) {
        super(context, R.layout.item_available_permises);
        this.flag = flag;
        this.context = context;
        this.availablePremisesFragment = availablePremisesFragment;
    }

    @Override
    protected void onPostCreateView(View convertView, int position) {
        super.onPostCreateView(convertView, position);

        // Stored as the view tag so onBindView can fetch the swipe layout for recycled views.
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
    }

    @Override
    public void onBindView(final CollectionsStockItem stockLevelItem, final int position, View convertView, boolean newView) {


        // New views are initialized with the swipe manager and recycled ones are updated to their
        // new position; this runs before the null check, so even a null item keeps the swipe state
        // aligned.
        if (newView) {
            mItemManger.initialize(convertView, position);
        } else {
            mItemManger.updateConvertView(convertView, position);
        }
        if (stockLevelItem == null) {
            return;
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the whole row opens the building detail for the item's budId, passing
                // an empty second argument.
                context.startActivity(HKBuildingDetail2Activity.actionView(context,stockLevelItem.budId,""));
            }
        });
        binding = DataBindingUtil.getBinding(convertView);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message, button texts and sure listener are set only once; the sure listener
                // just dismisses.
                if (dialog == null) {
                    dialog = new TipDialog(getContext());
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
                // Replaced on every press so the dialog cancels the item and position of the row
                // that was pressed, not the first one.
                dialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel(stockLevelItem, position);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        binding.setItem(stockLevelItem);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // While any row is open, each bound row has its own swipe layout closed, so a recycled
        // view does not appear open for a different item.
        if (isOpenSwipeLayout != null) {
            holder.swipeLayout.close();
        }

        // areaType must be non-null. For example, area 500 with "Net" gives "500sf.(N)".
        // Other values leave the text as the binding set it.
        if (stockLevelItem.areaType.equals("Gross"))
            binding.tvUnitArea.setText(stockLevelItem.area +"sf.(G)");
        if (stockLevelItem.areaType.equals("Lettable"))
            binding.tvUnitArea.setText(stockLevelItem.area +"sf.(L)");
        if (stockLevelItem.areaType.equals("Net"))
            binding.tvUnitArea.setText(stockLevelItem.area +"sf.(N)");
        // Applies the bound item to the views now instead of on the next frame.
        binding.executePendingBindings();
        binding.llBuildingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StockLevelInfoActivity.class);
                intent.putExtra(StockLevelInfoActivity.UNITID, stockLevelItem.unitId);
                context.startActivity(intent);
            }
        });

        // The parts are joined with "&" in the order Sales, Lease-R, Lease-S, Lease; for example,
        // salesYn and leaseYn both Y give "Sales&Lease". All four flags must be non-null, and only
        // the sales and lease flags show a price row.
        String purpose = "";
        binding.llAskingSalePrice.setVisibility(View.GONE);
        binding.llAskingRent.setVisibility(View.GONE);
        if (stockLevelItem.salesYn.equals("Y")) {
            binding.llAskingSalePrice.setVisibility(View.VISIBLE);
            purpose += "Sales";
        }

        if (stockLevelItem.replacementYn.equals("Y")) {
            if (purpose.equals("")) {
                purpose += "Lease-R";
            } else {
                purpose += "&Lease-R";
            }
        }
        if (stockLevelItem.subLetYn.equals("Y")) {
            if (purpose.equals("")) {
                purpose += "Lease-S";
            } else {
                purpose += "&Lease-S";
            }
        }
        if (stockLevelItem.leaseYn.equals("Y")) {
            binding.llAskingRent.setVisibility(View.VISIBLE);
            if (purpose.equals("")) {
                purpose += "Lease";
            } else {
                purpose += "&Lease";
            }
        }
        binding.tvPurpose.setText(purpose);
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

    /**
     * Open swipe items are closed before the data is replaced, so no open state carries over to
     * the new rows.
     */
    @Override
    public ArrayAdapter<CollectionsStockItem> setItems(Collection<? extends CollectionsStockItem> collection) {
        closeAllItems();
        return super.setItems(collection);
    }

    /**
     * Shows a progress message, sends a CancelCollectionRequest carrying only the item's
     * collectionId, and on success drops the item locally and asks the fragment for a fresh list.
     */
    private void cancel(final CollectionsStockItem item, final int position) {
        new ProgressDialogTask<Void, Void, String>(getContext()) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... voids) throws Exception {

                CancelCollectionRequest cancelCollectionRequest = new CancelCollectionRequest();


                cancelCollectionRequest.collectionId = item.collectionId;
                return DataModule.instance().cancelCollection(cancelCollectionRequest);
            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                // The item is removed locally before the fragment reloads, so the row disappears
                // even before the reload completes.
                remove(item);
                notifyDataSetInvalidated();
                    availablePremisesFragment.getStockList();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // getContext() must be an Activity here, or the cast throws.
                Toaster.show((Activity) getContext(), "取消失败");

            }
        }.executeOnDefaultThreadPool();
    }


    /**
     * Every position uses the same swipe layout id.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Looks up the row's swipe layout, makes it pull out, and records it in the shared
     * isOpenSwipeLayout field when it opens, clearing the field when it closes.
     */
    class ViewHolder extends ViewFinder {
        private SwipeLayout swipeLayout;

        public ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            swipeLayout = find(getSwipeLayoutResourceId(0));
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
        }
    }
}
