/*
 * Shows a LandlordOwnerInfo in a row of five TextViews (company name, unit, floor, building and
 * general telephone) under a LinearLayout root. Because no view has an id, every view is located
 * by mapBindings and held only in private fields. setLandlordOwner sets bit 0x1 and invalidateAll
 * sets 0x2. executeBindings copies and clears the flags under the lock, reads the five fields when
 * the owner is not null, and writes them whenever either bit is set.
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

import com.galnovex.ebroker.data.info.LandlordOwnerInfo;

public class ItemLandlordOwnerBindingImpl extends ItemLandlordOwnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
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

    public ItemLandlordOwnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five bound TextViews, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLandlordOwnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets no views and 0 tracked observable fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the lookup tag that mapBindings used to find that view.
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
        // Forces a first pass that writes all five texts, as null until an owner is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 drops nothing, because bit 0x1 and bit 0x2 trigger
                // the same work under the 0x3 mask.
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
        // 5 is the variable id for landlordOwner; for example setVariable(5, info) returns true,
        // while any other id returns false and changes nothing.
        if (5 == variableId) {
            setLandlordOwner((LandlordOwnerInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLandlordOwner(@Nullable LandlordOwnerInfo LandlordOwner) {
        // Only the dirty bit is set under the lock; listeners for property 5 are then notified and
        // a rebind is requested.
        this.mLandlordOwner = LandlordOwner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing observable is registered, so field changes inside a set
        // owner are not seen until the next setLandlordOwner call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step keeps bits that a concurrent setter adds for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LandlordOwnerInfo landlordOwner = mLandlordOwner;
        String landlordOwnerCompanyName = null;
        String landlordOwnerBuilding = null;
        String landlordOwnerUnitName = null;
        String landlordOwnerFloorName = null;
        String landlordOwnerGeneralTel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null owner leaves all five strings null, which clears every text view.
                    if (landlordOwner != null) {
                        // read landlordOwner.landlordOwnerCompanyName
                        landlordOwnerCompanyName = landlordOwner.landlordOwnerCompanyName;
                        // read landlordOwner.landlordOwnerBuilding
                        landlordOwnerBuilding = landlordOwner.landlordOwnerBuilding;
                        // read landlordOwner.landlordOwnerUnitName
                        landlordOwnerUnitName = landlordOwner.landlordOwnerUnitName;
                        // read landlordOwner.landlordOwnerFloorName
                        landlordOwnerFloorName = landlordOwner.landlordOwnerFloorName;
                        // read landlordOwner.landlordOwnerGeneralTel
                        landlordOwnerGeneralTel = landlordOwner.landlordOwnerGeneralTel;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The slot order differs from the read order above: view 2 gets the unit, view 3 the
            // floor and view 4 the building.
            TextViewBindingAdapter.setText(this.mboundView1, landlordOwnerCompanyName);
            TextViewBindingAdapter.setText(this.mboundView2, landlordOwnerUnitName);
            TextViewBindingAdapter.setText(this.mboundView3, landlordOwnerFloorName);
            TextViewBindingAdapter.setText(this.mboundView4, landlordOwnerBuilding);
            TextViewBindingAdapter.setText(this.mboundView5, landlordOwnerGeneralTel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): landlordOwner
        flag 1 (0x2L): null
    flag mapping end*/
}
