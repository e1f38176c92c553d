/*
 * Captures the root and eight text views of R.layout.item_pobrc and copies eight string fields of
 * an OwnedPropertiesInfo.POBRC into them. setItem stores the item, marks it dirty and asks for a
 * rebind. The framework later runs executeBindings, which takes and clears the dirty bits, reads
 * the fields and sets each text. mDirtyFlags is shared between these paths and guarded by
 * synchronizing on this. The constructor ends with invalidateAll, so the views are filled once
 * even if no item is ever set.
 */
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
 * Fills 8 views of R.layout.item_pobrc from the item variable. Bit 0x1 marks a new item and 0x2 a
 * full invalidation; either one rewrites every bound view on the next pass.
 */
public class ItemPobrcBindingImpl extends ItemPobrcBinding {

    /**
     * No layouts are included here.
     */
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
    /**
     * These are private because the views have no ids and so no field in the base binding; slot n
     * of the bindings array feeds mboundViewN.
     */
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
    @NonNull
    private final TextView mboundView8;

    public ItemPobrcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, 8 views with expressions at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPobrcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable fields are tracked, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag only served mapBindings to find this view, so it is cleared once the view is
        // held.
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
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root so that a later bind of that root can find it.
        setRootTag(root);
        // Runs only after every view field is assigned, so the first pass never meets an unset
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is dropped, but 0x2 alone passes both 0x3
                // tests, so the item is still read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the field starts as all ones, and again after any
            // setItem until a pass runs.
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
            // A null variable passes the cast; an object of another type throws
            // ClassCastException.
            setItem((OwnedPropertiesInfo.POBRC) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable OwnedPropertiesInfo.POBRC Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Schedules the pass rather than running it. Two setItem calls before it run one pass with
        // the second item.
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
            // Clearing under the lock means a setItem during the pass sets a fresh bit and gets
            // its own pass, rather than being lost.
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass comes from the same item.
        OwnedPropertiesInfo.POBRC item = mItem;
        java.lang.String itemLandlordName = null;
        java.lang.String itemParentCompany = null;
        java.lang.String itemBuildingName = null;
        java.lang.String itemFloorName = null;
        java.lang.String itemUnitName = null;
        java.lang.String itemArea = null;
        java.lang.String itemPurchasedPrice = null;
        java.lang.String itemTransactionDate = null;

        // Example: after setItem(p), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the fields are
        // read; a pass with flags 0 reads and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value at its default, so the views are cleared.
                if (item != null) {
                    // read item.landlordName
                    itemLandlordName = item.landlordName;
                    // read item.parentCompany
                    itemParentCompany = item.parentCompany;
                    // read item.buildingName
                    itemBuildingName = item.buildingName;
                    // read item.floorName
                    itemFloorName = item.floorName;
                    // read item.unitName
                    itemUnitName = item.unitName;
                    // read item.area
                    itemArea = item.area;
                    // read item.purchasedPrice
                    itemPurchasedPrice = item.purchasedPrice;
                    // read item.transactionDate
                    itemTransactionDate = item.transactionDate;
                }
        }
        // 0x3 covers both bits: a new item or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the text already matches, so rebinding the same
            // item leaves the views unchanged.
            TextViewBindingAdapter.setText(this.mboundView1, itemLandlordName);
            TextViewBindingAdapter.setText(this.mboundView2, itemParentCompany);
            TextViewBindingAdapter.setText(this.mboundView3, itemBuildingName);
            TextViewBindingAdapter.setText(this.mboundView4, itemFloorName);
            TextViewBindingAdapter.setText(this.mboundView5, itemUnitName);
            TextViewBindingAdapter.setText(this.mboundView6, itemArea);
            TextViewBindingAdapter.setText(this.mboundView7, itemPurchasedPrice);
            TextViewBindingAdapter.setText(this.mboundView8, itemTransactionDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
