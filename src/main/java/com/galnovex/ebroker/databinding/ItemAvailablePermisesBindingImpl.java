package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;

/**
 * Fills 5 views of R.layout.item_available_permises from the item variable. Bit 0x1 marks a new
 * item and 0x2 a full invalidation; either one rewrites every bound view on the next pass.
 */
public class ItemAvailablePermisesBindingImpl extends ItemAvailablePermisesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression, by slot. Slot 0 is the root and slots 1 to 5 are the
        // views with expressions, found by their binding_N tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.ll_building_name, 7);
        sViewsWithIds.put(R.id.tv_unit_area, 8);
        sViewsWithIds.put(R.id.tv_purpose, 9);
        sViewsWithIds.put(R.id.ll_asking_rent, 10);
        sViewsWithIds.put(R.id.ll_asking_sale_price, 11);
    }
    // views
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

    public ItemAvailablePermisesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, 5 views with expressions at 1 to 5, 6 views found by id at 6 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemAvailablePermisesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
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
        this.swipe.setTag(null);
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
            setItem((CollectionsStockItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CollectionsStockItem Item) {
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
        CollectionsStockItem item = mItem;
        java.lang.String itemBuildingName = null;
        java.lang.String itemFloor = null;
        java.lang.String itemUnit = null;
        java.lang.String itemAskingRent = null;
        java.lang.String itemAskingSalePrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value at its default, so the views are cleared.
                if (item != null) {
                    // read item.buildingName
                    itemBuildingName = item.buildingName;
                    // read item.floor
                    itemFloor = item.floor;
                    // read item.unit
                    itemUnit = item.unit;
                    // read item.askingRent
                    itemAskingRent = item.askingRent;
                    // read item.askingSalePrice
                    itemAskingSalePrice = item.askingSalePrice;
                }
        }
        // 0x3 covers both bits: a new item or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemBuildingName);
            TextViewBindingAdapter.setText(this.mboundView2, itemFloor);
            TextViewBindingAdapter.setText(this.mboundView3, itemUnit);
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
