package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.StockLevelItem;

/**
 * Fills 5 views of R.layout.item_available_permises2 from the item variable. Bit 0x1 marks a new
 * item and 0x2 a full invalidation; either one rewrites every bound view on the next pass.
 */
public class ItemAvailablePermises2BindingImpl extends ItemAvailablePermises2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression, by slot. Slot 0 is the root and slots 1 to 5 are the
        // views with expressions, found by their binding_N tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_agency, 7);
        sViewsWithIds.put(R.id.cb_collection, 8);
        sViewsWithIds.put(R.id.addfavorites, 9);
        sViewsWithIds.put(R.id.ll_building_name, 10);
        sViewsWithIds.put(R.id.tv_unit_area, 11);
        sViewsWithIds.put(R.id.ll_purpose, 12);
        sViewsWithIds.put(R.id.tv_purpose, 13);
        sViewsWithIds.put(R.id.ll_asking_rent, 14);
        sViewsWithIds.put(R.id.ll_asking_sale_price, 15);
        sViewsWithIds.put(R.id.tv_mgt_charge, 16);
        sViewsWithIds.put(R.id.ll_available_time, 17);
        sViewsWithIds.put(R.id.tv_availability_date, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemAvailablePermises2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0, 5 views with expressions at 1 to 5, 13 views found by id at 6 to
        // 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemAvailablePermises2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (CheckBox) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "item" variable in the module's variable table.
        if (4 == variableId) {
            setItem((StockLevelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable StockLevelItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockLevelItem item = mItem;
        java.lang.String itemBuildingName = null;
        java.lang.String itemFloorName = null;
        java.lang.String itemUnitName = null;
        java.lang.String itemAskingRent = null;
        java.lang.String itemAskingSalePrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value at its default, so the views are cleared.
                if (item != null) {
                    // read item.buildingName
                    itemBuildingName = item.buildingName;
                    // read item.floorName
                    itemFloorName = item.floorName;
                    // read item.unitName
                    itemUnitName = item.unitName;
                    // read item.askingRent
                    itemAskingRent = item.askingRent;
                    // read item.askingSalePrice
                    itemAskingSalePrice = item.askingSalePrice;
                }
        }
        // 0x3 covers both bits: a new item or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemBuildingName);
            TextViewBindingAdapter.setText(this.mboundView2, itemFloorName);
            TextViewBindingAdapter.setText(this.mboundView3, itemUnitName);
            TextViewBindingAdapter.setText(this.mboundView4, itemAskingRent);
            TextViewBindingAdapter.setText(this.mboundView5, itemAskingSalePrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
