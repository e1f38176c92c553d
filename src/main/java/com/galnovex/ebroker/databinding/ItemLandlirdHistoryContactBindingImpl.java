/*
 * Fills seven TextViews of a landlord history contact row from a LandlordInfomationHistory: the
 * date (formatted through DataUtil.getDateToString), company name, general telephone, building
 * name, unit name, floor name and mailing company name. The ListView and the mailing-address
 * TextView are only handed to the parent as fields and are not written here. setInfo sets bit 0x1
 * and invalidateAll sets 0x2. executeBindings copies and clears the flags under the lock, then
 * writes all seven texts whenever either bit is set.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.LandlordInfomationHistory;
import com.galnovex.ebroker.util.DataUtil;

public class ItemLandlirdHistoryContactBindingImpl extends ItemLandlirdHistoryContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only two views are looked up by id, at slots 8 and 9; slots 0 to 7 (the root layout and
        // the seven bound TextViews) are located by mapBindings without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mailing_adress, 8);
        sViewsWithIds.put(R.id.lv_contacts, 9);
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

    public ItemLandlirdHistoryContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 to 9, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLandlirdHistoryContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ListView from slot 9 comes before the TextView from slot 8 because that is the
        // parent constructor's parameter order; swapping them makes a cast fail.
        super(bindingComponent, root, 0
            , (ListView) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the lookup tag mapBindings relied on to find that view.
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
        // Triggers a first pass so every text view is written, as null when no info is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing is harmless because executeBindings treats 0x1
                // and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for info; any other id changes nothing and returns false.
        if (3 == variableId) {
            setInfo((LandlordInfomationHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable LandlordInfomationHistory Info) {
        // mInfo is written outside the lock; only the dirty bit is set under it, then listeners
        // for property 3 are notified and a rebind is requested.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside an info object after it is
        // set show only after another setInfo call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together so that bits set by a concurrent setter
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LandlordInfomationHistory info = mInfo;
        String androidTextCompanyName = null;
        String androidTextFloorName = null;
        String androidTextGeneralTel = null;
        String androidTextUnitName = null;
        String androidTextBuildingName = null;
        String androidTextDate = null;
        String androidTextMailingCompanyName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null info leaves all seven strings null; six views are then cleared, and
                    // the date view shows whatever DataUtil.getDateToString returns for null.
                    if (info != null) {
                        // read info.companyName
                        androidTextCompanyName = info.companyName;
                        // read info.floorName
                        androidTextFloorName = info.floorName;
                        // read info.generalTel
                        androidTextGeneralTel = info.generalTel;
                        // read info.unitName
                        androidTextUnitName = info.unitName;
                        // read info.buildingName
                        androidTextBuildingName = info.buildingName;
                        // read info.date
                        androidTextDate = info.date;
                        // read info.mailingCompanyName
                        androidTextMailingCompanyName = info.mailingCompanyName;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the date is converted before display; the other six fields are shown exactly as
            // stored.
            TextViewBindingAdapter.setText(this.mboundView1, DataUtil.getDateToString(androidTextDate));
            TextViewBindingAdapter.setText(this.mboundView2, androidTextCompanyName);
            TextViewBindingAdapter.setText(this.mboundView3, androidTextGeneralTel);
            TextViewBindingAdapter.setText(this.mboundView4, androidTextBuildingName);
            TextViewBindingAdapter.setText(this.mboundView5, androidTextUnitName);
            TextViewBindingAdapter.setText(this.mboundView6, androidTextFloorName);
            TextViewBindingAdapter.setText(this.mboundView7, androidTextMailingCompanyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
