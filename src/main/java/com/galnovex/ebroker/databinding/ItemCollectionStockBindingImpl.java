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
 * Fills 1 view of R.layout.item_collection_stock from the item variable. Bit 0x1 marks a new item
 * and 0x2 a full invalidation; either one rewrites every bound view on the next pass.
 */
public class ItemCollectionStockBindingImpl extends ItemCollectionStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression, by slot. Slot 0 is the root and slot 1 is the view
        // with an expression, found by its binding_1 tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.ll_building_name, 4);
        sViewsWithIds.put(R.id.tv_building_name, 5);
        sViewsWithIds.put(R.id.ll_floor_unit, 6);
        sViewsWithIds.put(R.id.tv_unit, 7);
        sViewsWithIds.put(R.id.ll_available, 8);
        sViewsWithIds.put(R.id.tv_area, 9);
        sViewsWithIds.put(R.id.tv_unit_area, 10);
        sViewsWithIds.put(R.id.ll_purpose, 11);
        sViewsWithIds.put(R.id.tv_purpose, 12);
        sViewsWithIds.put(R.id.ll_asking_rent, 13);
        sViewsWithIds.put(R.id.tv_asking, 14);
        sViewsWithIds.put(R.id.ll_asking_price, 15);
        sViewsWithIds.put(R.id.tv_asking_price, 16);
        sViewsWithIds.put(R.id.ll_acmgt, 17);
        sViewsWithIds.put(R.id.tv_acmgt, 18);
        sViewsWithIds.put(R.id.tv_available_time, 19);
    }
    // views
    @NonNull
    private final TextView mboundView1;

    public ItemCollectionStockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0, 1 view with expressions at 1, 18 views found by id at 2 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemCollectionStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        java.lang.String itemFloor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value at its default, so the views are cleared.
                if (item != null) {
                    // read item.floor
                    itemFloor = item.floor;
                }
        }
        // 0x3 covers both bits: a new item or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemFloor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
