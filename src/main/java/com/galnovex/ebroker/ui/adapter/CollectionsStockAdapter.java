/*
 * Shows collected stock units as swipeable rows, with the same swipe-manager delegation, shared
 * open-layout field, shared confirmation dialog and background cancel as the company list, plus
 * per-row formatting of unit, area, prices and purpose. bindData fills each row in a fixed order:
 * building name link, cancel button, area type abbreviation, purpose and price rows, unit and area
 * text, availability, management charge, and last the visibility rules for users who are not HK
 * employees. Many steps reset text, visibility or listeners on both branches because row views are
 * recycled. Later steps can override earlier ones, so moving a step changes what the row shows.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import com.galnovex.ebroker.databinding.ItemCollectionStockBinding;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.StockLevelInfoActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.UserUtil;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;

import java.util.Collection;
import java.util.List;

public class CollectionsStockAdapter extends ArrayAdapter<CollectionsStockItem> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    private TipDialog dialog;
    /**
     * Set by whichever row's layout opened last and cleared on any close; all rows read it in
     * bindData.
     */
    private SwipeLayout isOpenSwipeLayout;
    /**
     * Holds per-position open state; the interface methods below only forward to it.
     */
    protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);
    private Context context;

    public CollectionsStockAdapter(Context context) {
        super(context, R.layout.item_collection_stock);
        this.context = context;
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        // The holder rides on the view tag so recycled rows skip rebinding and view lookups.
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(final CollectionsStockItem item, final int position, View view, boolean newView) {
        if (newView) {
            // New views are registered with the manager, recycled ones only get their new
            // position, so open state tracks positions.
            mItemManger.initialize(view, position);
        } else {
            mItemManger.updateConvertView(view, position);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.bindData(item, position);
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // One id for every position; ViewHolder asks for position 0 and gets the same id.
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
    public ArrayAdapter<CollectionsStockItem> setItems(Collection<? extends CollectionsStockItem> items) {
        // Closing first keeps an open index from carrying over onto a different item in the new
        // list.
        closeAllItems();
        return super.setItems(items);
    }
    /**
     * position is the index at bind time. On success, the item with this collectionId is removed
     * and the list is redrawn.
     */
    private void cancel(final String collectionId, final int position){
        new ProgressDialogTask<Void, Void, String> (getContext()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_operation));
            }
            @Override
            protected String doTask(Void... params) throws Exception {
                CancelCollectionRequest request = new CancelCollectionRequest();
                request.collectionId = collectionId;
                // Runs on the thread pool; the returned string is not used by onSuccess beyond the
                // base call.
                return DataModule.instance().cancelCollection(request);

            }
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // Matches on collectionId, not the bound position, since the list may have changed
                // during the request; TextUtils.equals lets a null id match an item whose id is
                // also null, and only the first match is removed.
                for (int i = 0; i < CollectionsStockAdapter.this.getCount(); i++) {
                    Object current = CollectionsStockAdapter.this.getItem(i);
                    if (current instanceof CollectionsStockItem
                            && TextUtils.equals(((CollectionsStockItem) current).collectionId, collectionId)) {
                        CollectionsStockAdapter.this.remove(i);
                        break;
                    }
                }
                CollectionsStockAdapter.this.notifyDataSetChanged();
            }
            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                // Any failure shows a fixed toast message and needs the adapter's context to be an
                // Activity.
                Toaster.show((Activity) CollectionsStockAdapter.this.getContext(), "取消失败");
            }
        }.executeOnDefaultThreadPool();
    }
    private class ViewHolder extends ViewFinder {
        ItemCollectionStockBinding  binding;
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
                    // Stores this holder's layout, not the callback argument, as the open one.
                    isOpenSwipeLayout = swipeLayout;

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    isOpenSwipeLayout = null;
                }
            });
        }
        void bindData(final CollectionsStockItem item, final int position) {
            if (item == null)
                return;
            binding.setItem(item);
            // First set from availabilityDate; further down it may be replaced by the immediate
            // text, which is decided from availabilityTime.
            binding.tvAvailableTime.setText(DataUtil.getDateToString(Long.valueOf(item.availabilityDate)));
            // If any row is recorded as open, this row's layout is closed, so a reused view does
            // not show a stale cancel button.
            if(isOpenSwipeLayout!=null){
                 swipeLayout.close();
            }
            // Only for HK users with a non-blank name is the name underlined via HTML and made to
            // open the building detail for budId with the "HK" code.
            if(!Texts.isTrimmedEmpty(item.buildingName) && UserUtil.isHK()){
                binding.tvBuildingName.setText(Html.fromHtml("<u>"+item.buildingName+"</u>"));
                binding.tvBuildingName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(HKBuildingDetailActivity.actionView(context, item.budId, "HK"));
                    }
                });
            }else{
                binding.tvBuildingName.setText(item.buildingName);
                // Clearing the listener stops a recycled row from keeping a link set for an
                // earlier item.
                binding.tvBuildingName.setOnClickListener(null);
            }

            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built once and shared by all rows; the sure listener only dismisses.
                    if (dialog == null) {
                        dialog = new TipDialog(CollectionsStockAdapter.this.getContext());
                        dialog.setMessage(context.getString(R.string.cancel_collection));
                        dialog.setLeftBtnText(context.getString(R.string.sub_yes));
                        dialog.setRightBtnText(context.getString(R.string.sub_no));
                        dialog.setTextGravity(Gravity.CENTER);
                        dialog.setOnSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                    // Replaced on every tap so confirming cancels this row's captured item.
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
            // areaType must be non-null because equals is called on it; the item itself is
            // changed, so a second bind of the same item finds "G", "L" or "N" and leaves it as it
            // is.
            if (item.areaType.equals("Gross")) {
                item.areaType = "G";
            }
            if (item.areaType.equals("Lettable")) {
                item.areaType = "L";
            }
            if (item.areaType.equals("Net")) {
                item.areaType = "N";
            }
            // Both price rows are hidden first and only shown again by the flags below, so a
            // recycled row cannot keep rows from an earlier item.
            binding.llAskingPrice.setVisibility(View.GONE);
            binding.llAskingRent.setVisibility(View.GONE);
            String sales = "";
            // Each flag must be non-null. Labels are joined with "&": salesYn and leaseYn both "Y"
            // give "Sales&Lease"; replacementYn and subLetYn both "Y" give "Lease-R&Lease-S".
            if (item.salesYn.equals("Y")) {
                sales = sales + "Sales";
                binding.llAskingPrice.setVisibility(View.VISIBLE);
            }
            // Any of the three lease flags shows the asking rent row; only salesYn shows the
            // asking price row.
            if (item.replacementYn.equals("Y")) {
                binding.llAskingRent.setVisibility(View.VISIBLE);
                if (sales.equals("")) {
                    sales = sales + "Lease-R";
                } else {
                    sales = sales + "&Lease-R";
                }
            }

            if (item.subLetYn.equals("Y")) {
                binding.llAskingRent.setVisibility(View.VISIBLE);
                if (sales.equals("")) {
                    sales = sales + "Lease-S";
                } else {
                    sales = sales + "&Lease-S";
                }
            }

            if (item.leaseYn.equals("Y")) {
                binding.llAskingRent.setVisibility(View.VISIBLE);
                if (sales.equals("")) {
                    sales = sales + "Lease";
                } else {
                    sales = sales + "&Lease";
                }
            }
            // With no flag set the purpose row is hidden and the price texts are left as they
            // were.
            if (Texts.isTrimmedEmpty(sales)) {
                binding.llPurpose.setVisibility(View.GONE);
            } else {
                binding.llPurpose.setVisibility(View.VISIBLE);
                binding.tvPurpose.setText(sales);
                if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(item.askingRent))) {
                    // Rent is given per square foot per month with the area type, e.g. type "G"
                    // reads "HK$ <amount>/sf.(G)/Mth"; a blank processed value clears the text.
                    binding.tvAsking.setText("HK$ " + Texts.digitalProcessing(item.askingRent) + String.format("/sf.(%s)/Mth", item.areaType));
                } else {
                    binding.tvAsking.setText("");
                }
                if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(item.askingSalePrice))) {
                    // The sale price carries no area type or month, just "/sf.".
                    binding.tvAskingPrice.setText("HK$ " + Texts.digitalProcessing(item.askingSalePrice) + "/sf.");
                } else {
                    binding.tvAskingPrice.setText("");
                }
            }
            // Only in English is the label set here; other languages keep the layout's own text.
            if(LanguageUtil.isEngLish()){
                binding.tvArea.setText("Area");
            }
            // A "Y" virtualUnit marks the unit with "(V)"; any other value, null included, shows
            // the unit alone.
            if(item.virtualUnit!=null && item.virtualUnit.equals("Y")){
                binding.tvUnit.setText(item.unit+"(V)");
            }else{
                binding.tvUnit.setText(""+item.unit);
            }
            // The area reads as "<amount> sf.(G)" with the abbreviated type, or is cleared when
            // the processed value is blank.
            String area = Texts.digitalProcessing(item.area);
            if(!Texts.isTrimmedEmpty(area))
            binding.tvUnitArea.setText(area+" sf."+String.format("(%s)",item.areaType));
            else
            binding.tvUnitArea.setText("");
            // Availability already past replaces the date set earlier with the immediate text.
            if(item.availabilityTime < System.currentTimeMillis()){
            binding.tvAvailableTime.setText(context.getString(R.string.immediate));
            }
            // Management charge uses the same "/sf.(type)/Mth" format as asking rent, or is
            // cleared when blank.
            String mgtCharge = Texts.digitalProcessing(item.mgtCharge);
            if(!Texts.isTrimmedEmpty(mgtCharge))
            binding.tvAcmgt.setText("HK$ "+mgtCharge+String.format("/sf.(%s)/Mth", item.areaType));
            else
            binding.tvAcmgt.setText("");
            // Only HK employees get a row tap that opens the stock level screen for unitId.
            if (UserUtil.isHK() && UserUtil.isEMPLOYEE()) {
                binding.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(StockLevelInfoActivity.actionView(context,item.unitId));
                    }
                });
            }else{
                // Other users lose the floor/unit, purpose and price rows, overriding the
                // visibility set above.
                binding.llFloorUnit.setVisibility(View.GONE);
                binding.llPurpose.setVisibility(View.GONE);
                binding.llAskingPrice.setVisibility(View.GONE);
                binding.llAskingRent.setVisibility(View.GONE);
            }
        }
    }
}
