/*
 * Shows one LandlordInfomation record as read-only text in a scrolling layout. The constructor
 * resolves 19 view slots and keeps the ScrollView root and thirteen TextViews from slots 0–13 as
 * private fields. It hands slots 14–18 (two Buttons, two ListViews and a HomeListView) to the
 * superclass. setInfo or setVariable stores the record, raises a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock, copies thirteen record fields
 * into the thirteen TextViews, and shows the unit and purchased prices with an "HK$ " prefix, or
 * as blank text when the processed price is empty.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

public class FragmentLandlordInfomationBindingImpl extends FragmentLandlordInfomationBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array; slots 0–13 are not listed here,
     * so only the views reached by id appear.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 14–18 sit above the 0–13 range used by the root and the bound TextViews, so the
        // two ranges never collide.
        sViewsWithIds.put(R.id.lv_contacts, 14);
        sViewsWithIds.put(R.id.btn_landlord_owner_more, 15);
        sViewsWithIds.put(R.id.lv_landlord_owner, 16);
        sViewsWithIds.put(R.id.btn_history_transation_more, 17);
        sViewsWithIds.put(R.id.lv_history_transation, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentLandlordInfomationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, indices 0 through 18; the highest mapped slot, 18, must stay below
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLandlordInfomationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which is why onFieldChange never has work to
        // do. Each cast must match the real widget type at slots 17, 15, 14, 18 and 16, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[15]
            , (android.widget.ListView) bindings[14]
            , (com.galnovex.ebroker.ui.view.HomeListView) bindings[18]
            , (android.widget.ListView) bindings[16]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the binding marker once the view has been found, so the marker
        // does not linger as the view's tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so later lookups on that view return this
        // instance.
        setRootTag(root);
        // Schedules the first full bind so every TextView is filled even before setInfo is called;
        // with no record yet, they all get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit; plain assignment also replaces the all-ones
                // starting value, and executeBindings treats it like 0x1 because both fall inside
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones initial value before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this layout uses for the record. The cast throws ClassCastException
        // for an object of another type, and every other id returns false so the caller knows
        // nothing was stored.
        if (3 == variableId) {
            setInfo((com.galnovex.ebroker.data.info.LandlordInfomation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.galnovex.ebroker.data.info.LandlordInfomation Info) {
        // The field is assigned before the dirty bit is raised so the rebind reads the new record.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 as setVariable, so property listeners on this binding hear about the
        // change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setInfo that arrives mid-bind sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galnovex.ebroker.data.info.LandlordInfomation info = mInfo;
        java.lang.String infoMailingAddress = null;
        java.lang.String infoUnitName = null;
        java.lang.String infoMailingCompanyName = null;
        java.lang.String infoPurchasedPrice = null;
        java.lang.String infoPurchasedPriceString = null;
        java.lang.String infoUnitPrice = null;
        java.lang.String infoUnitPriceString = null;
        java.lang.String infoGeneralTel = null;
        java.lang.String infoTransactionDate = null;
        java.lang.String infoBuildingName = null;
        boolean infoPurchasedPriceStringIsEmpty = false;
        java.lang.String infoRemark = null;
        java.lang.String infoBusOwnerLandlordRemark = null;
        java.lang.String infoCustomerName = null;
        boolean infoUnitPriceStringIsEmpty = false;
        java.lang.String infoFloorName = null;
        java.lang.String infoParentCompanyName = null;
        java.lang.String infoUnitPriceText = null;
        java.lang.String infoUnitPriceHkd = null;
        java.lang.String infoPurchasedPriceText = null;
        java.lang.String infoPurchasedPriceHkd = null;

        // Mask 0x3 covers both a new record (0x1) and a full invalidation (0x2); if neither is
        // set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record every string stays null; the Texts calls below still run and
                // receive null.
                if (info != null) {
                    // read info.unitPrice
                    infoUnitPrice = info.unitPrice;
                    // read info.customerName
                    infoCustomerName = info.customerName;
                    // read info.unitName
                    infoUnitName = info.unitName;
                    // read info.busOwnerLandlordRemark
                    infoBusOwnerLandlordRemark = info.busOwnerLandlordRemark;
                    // read info.buildingName
                    infoBuildingName = info.buildingName;
                    // read info.purchasedPrice
                    infoPurchasedPrice = info.purchasedPrice;
                    // read info.floorName
                    infoFloorName = info.floorName;
                    // read info.transactionDate
                    infoTransactionDate = info.transactionDate;
                    // read info.remark
                    infoRemark = info.remark;
                    // read info.parentCompanyName
                    infoParentCompanyName = info.parentCompanyName;
                    // read info.mailingAddress
                    infoMailingAddress = info.mailingAddress;
                    // read info.generalTel
                    infoGeneralTel = info.generalTel;
                    // read info.mailingCompanyName
                    infoMailingCompanyName = info.mailingCompanyName;
                }


                // read Texts.digitalProcessing(info.unitPrice)
                infoUnitPriceString = com.galnovex.ebroker.util.Texts.digitalProcessing(infoUnitPrice);


                // read Texts.digitalProcessing(info.purchasedPrice)
                infoPurchasedPriceString = com.galnovex.ebroker.util.Texts.digitalProcessing(infoPurchasedPrice);
            // read Texts.isTrimmedEmpty(Texts.digitalProcessing(info.unitPrice))
            infoUnitPriceStringIsEmpty = com.galnovex.ebroker.util.Texts.isTrimmedEmpty(infoUnitPriceString);
            // read Texts.isTrimmedEmpty(Texts.digitalProcessing(info.purchasedPrice))
            infoPurchasedPriceStringIsEmpty = com.galnovex.ebroker.util.Texts.isTrimmedEmpty(infoPurchasedPriceString);
            // 0x20 / 0x10: unit price empty / not empty
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4, 0x8, 0x10 and 0x20 live only in this local copy and select which
                // prefixed price strings get built; they are never written back to mDirtyFlags.
                if(infoUnitPriceStringIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x8 / 0x4: purchased price empty / not empty
            if((dirtyFlags & 0x3L) != 0) {
                if(infoPurchasedPriceStringIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: a processed purchased price of "500" gives "HK$ 500". When the processed
            // text is empty, this concatenation is skipped and the value stays null.
            infoPurchasedPriceHkd = ("HK$ ") + (infoPurchasedPriceString);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            infoUnitPriceHkd = ("HK$ ") + (infoUnitPriceString);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An empty processed price shows as blank text rather than a bare "HK$ " prefix;
            // otherwise the prebuilt prefixed string is used, so the purchased price goes to slot
            // 11 and the unit price to slot 10.
            infoPurchasedPriceText = infoPurchasedPriceStringIsEmpty ? "" : infoPurchasedPriceHkd;
            infoUnitPriceText = infoUnitPriceStringIsEmpty ? "" : infoUnitPriceHkd;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Slot 1 shows the customer name, and slots 2–9, 12 and 13 show the other record
            // fields exactly as read, without formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, infoUnitPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, infoPurchasedPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, infoRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, infoBusOwnerLandlordRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoParentCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoGeneralTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoUnitName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, infoFloorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, infoMailingCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, infoMailingAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, infoBuildingName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, infoTransactionDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
