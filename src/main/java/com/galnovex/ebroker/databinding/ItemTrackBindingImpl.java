/*
 * Shows a TrackItem in the nine text views of the item_track layout. setItem and invalidateAll set
 * a bit in mDirtyFlags under the object lock and request a rebind; the data binding library later
 * runs executeBindings, which takes and clears the flags, reads the item's fields, turns the four
 * float amounts into strings and writes all nine views. The constructor maps the inflated views
 * into slots and ends with invalidateAll, so the first pass fills every view. mDirtyFlags is the
 * only state that the setters and the binding pass share.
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

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.TrackItem;

/**
 * Fills 9 views of R.layout.item_track from the item variable. Bit 0x1 marks a new item and 0x2 a
 * full invalidation; either one rewrites every bound view on the next pass.
 */
public class ItemTrackBindingImpl extends ItemTrackBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression, by slot. Slot 0 is the root and slots 1 to 9 are the
        // views with expressions, found by their binding_N tags.
        sViewsWithIds = new SparseIntArray();
        // tv_title has an id but no expression, so its slot 10 reaches the tvTitle field only
        // through the super constructor call below.
        sViewsWithIds.put(R.id.tv_title, 10);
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
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public ItemTrackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, 9 views with expressions at 1 to 9, 1 view found by id at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTrackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's tag held the marker mapBindings used to find it, and it is cleared
        // once the view is stored in its field.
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
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so a later bind or lookup on the same view returns it.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit, which is harmless because 0x2
                // alone rewrites every view from the current mItem.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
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
            // A null variable passes the cast and empties the item; an object of another type
            // throws ClassCastException.
            setItem((TrackItem) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller the id belongs to no variable of this layout.
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TrackItem Item) {
        // mItem is stored before its flag is set, so the pass that sees bit 0x1 reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the @Bindable item, id 4, changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields, every field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a setItem during the pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackItem item = mItem;
        // Floats start at 0f and strings at null, and they stay so when the item is null.
        float itemArea = 0f;
        java.lang.String itemAreaType = null;
        java.lang.String itemRentCurrency = null;
        float itemAskingRent = 0f;
        java.lang.String itemSaleCurrency = null;
        float itemAskingSalePrice = 0f;
        java.lang.String itemMgtCurrency = null;
        float itemMgtCharge = 0f;
        java.lang.String itemMgtType = null;
        // String.valueOf on a float gives Java's shortest form, so 1200.5f shows as "1200.5",
        // 12000000f as "1.2E7", and a null item's 0f as "0.0" rather than empty text.
        java.lang.String stringValueOfItemArea = null;
        java.lang.String stringValueOfItemAskingRent = null;
        java.lang.String stringValueOfItemAskingSalePrice = null;
        java.lang.String stringValueOfItemMgtCharge = null;

        // Both this block and the write block below test the same mask, so values are computed
        // only when they will be written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value at its default, so the views are cleared.
                if (item != null) {
                    // read item.area
                    itemArea = item.area;
                    // read item.areaType
                    itemAreaType = item.areaType;
                    // read item.rentCurrency
                    itemRentCurrency = item.rentCurrency;
                    // read item.askingRent
                    itemAskingRent = item.askingRent;
                    // read item.saleCurrency
                    itemSaleCurrency = item.saleCurrency;
                    // read item.askingSalePrice
                    itemAskingSalePrice = item.askingSalePrice;
                    // read item.mgtCurrency
                    itemMgtCurrency = item.mgtCurrency;
                    // read item.mgtCharge
                    itemMgtCharge = item.mgtCharge;
                    // read item.mgtType
                    itemMgtType = item.mgtType;
                }
                // java.lang.String.valueOf(item.area)
                stringValueOfItemArea = java.lang.String.valueOf(itemArea);
                // java.lang.String.valueOf(item.askingRent)
                stringValueOfItemAskingRent = java.lang.String.valueOf(itemAskingRent);
                // java.lang.String.valueOf(item.askingSalePrice)
                stringValueOfItemAskingSalePrice = java.lang.String.valueOf(itemAskingSalePrice);
                // java.lang.String.valueOf(item.mgtCharge)
                stringValueOfItemMgtCharge = java.lang.String.valueOf(itemMgtCharge);
        }
        // 0x3 covers both bits: a new item or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            // setText skips the write when the new text equals what the view already shows, so a
            // repeated item costs no layout.
            TextViewBindingAdapter.setText(this.mboundView1, stringValueOfItemArea);
            TextViewBindingAdapter.setText(this.mboundView2, itemAreaType);
            // Views 3 and 4 pair rent currency with amount, 5 and 6 sale currency with price, and
            // 7 to 9 hold management currency, charge and type.
            TextViewBindingAdapter.setText(this.mboundView3, itemRentCurrency);
            TextViewBindingAdapter.setText(this.mboundView4, stringValueOfItemAskingRent);
            TextViewBindingAdapter.setText(this.mboundView5, itemSaleCurrency);
            TextViewBindingAdapter.setText(this.mboundView6, stringValueOfItemAskingSalePrice);
            TextViewBindingAdapter.setText(this.mboundView7, itemMgtCurrency);
            TextViewBindingAdapter.setText(this.mboundView8, stringValueOfItemMgtCharge);
            TextViewBindingAdapter.setText(this.mboundView9, itemMgtType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
