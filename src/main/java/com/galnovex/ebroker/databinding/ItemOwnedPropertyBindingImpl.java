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

import com.galnovex.ebroker.data.info.OwnedPropertiesInfo;

/**
 * Fills 7 views of R.layout.item_owned_property from the item variable. Bit 0x1 marks a new item
 * and 0x2 a full invalidation; either one rewrites every bound view on the next pass.
 */
public class ItemOwnedPropertyBindingImpl extends ItemOwnedPropertyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view the binding holds is found by its binding_N tag.
        sViewsWithIds = null;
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
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public ItemOwnedPropertyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, 7 views with expressions at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOwnedPropertyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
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
            setItem((OwnedPropertiesInfo.OwnedProperty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable OwnedPropertiesInfo.OwnedProperty Item) {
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
        OwnedPropertiesInfo.OwnedProperty item = mItem;
        java.lang.String itemBuildName = null;
        java.lang.String itemFloorName = null;
        java.lang.String itemUnitName = null;
        java.lang.String itemArea = null;
        java.lang.String itemRent = null;
        java.lang.String itemPrice = null;
        java.lang.String itemStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value at its default, so the views are cleared.
                if (item != null) {
                    // read item.buildName
                    itemBuildName = item.buildName;
                    // read item.floorName
                    itemFloorName = item.floorName;
                    // read item.unitName
                    itemUnitName = item.unitName;
                    // read item.area
                    itemArea = item.area;
                    // read item.rent
                    itemRent = item.rent;
                    // read item.price
                    itemPrice = item.price;
                    // read item.status
                    itemStatus = item.status;
                }
        }
        // 0x3 covers both bits: a new item or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemBuildName);
            TextViewBindingAdapter.setText(this.mboundView2, itemFloorName);
            TextViewBindingAdapter.setText(this.mboundView3, itemUnitName);
            TextViewBindingAdapter.setText(this.mboundView4, itemArea);
            TextViewBindingAdapter.setText(this.mboundView5, itemRent);
            TextViewBindingAdapter.setText(this.mboundView6, itemPrice);
            TextViewBindingAdapter.setText(this.mboundView7, itemStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
