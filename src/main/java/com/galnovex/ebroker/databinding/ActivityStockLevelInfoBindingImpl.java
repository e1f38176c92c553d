/*
 * Binds one StockLevelInfo record onto a fixed screen of 41 text views plus a toolbar, checkbox,
 * list and scroll root, turning its numbers and dates into display strings. setInfo stores the
 * record, marks bit 0x1 in mDirtyFlags and asks for a rebind, while invalidateAll does the same
 * with bit 0x2. executeBindings later takes and clears those bits under the same lock and, if
 * either was set, rewrites every bound text view. Inside it, eight optional values each get an
 * empty test whose result picks one of two extra local bits. Only the non-empty branch builds
 * formatted text; an empty value shows an empty string. No field inside the record is observed, so
 * a change inside it reaches the views only through another setInfo or invalidateAll call.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.StockLevelInfo;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;

/**
 * Holds direct references to the 41 unnamed TextViews that receive record fields, while the views
 * with ids are handed to the parent binding class through its constructor.
 */
public class ActivityStockLevelInfoBindingImpl extends ActivityStockLevelInfoBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array: slots 42 to 58 hold the id-only views,
     * while mapBindings fills slots 1 to 41 with the bound text views and slot 0 with the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 42);
        sViewsWithIds.put(R.id.app_toolbar_title, 43);
        sViewsWithIds.put(R.id.cb_collection, 44);
        sViewsWithIds.put(R.id.tv_available_time, 45);
        sViewsWithIds.put(R.id.tv_availability, 46);
        sViewsWithIds.put(R.id.tv_area, 47);
        sViewsWithIds.put(R.id.tv_efficiency_ratio, 48);
        sViewsWithIds.put(R.id.tv_area_net, 49);
        sViewsWithIds.put(R.id.tv_lease, 50);
        sViewsWithIds.put(R.id.tv_option_name, 51);
        sViewsWithIds.put(R.id.tv_option, 52);
        sViewsWithIds.put(R.id.tv_asking_rent, 53);
        sViewsWithIds.put(R.id.tv_estimated_rent_free_period, 54);
        sViewsWithIds.put(R.id.tv_remark, 55);
        sViewsWithIds.put(R.id.tv_landlord_provision, 56);
        sViewsWithIds.put(R.id.tv_mgtAreaType, 57);
        // The list view takes the last slot, 58, which is why the array size passed to mapBindings
        // is 59.
        sViewsWithIds.put(R.id.lv_contact, 58);
    }
    // views
    private final TextView mboundView1;
    /**
     * Each mboundViewN is the text view found at bindings[N]; the number is its slot, and
     * executeBindings decides which record field it shows, e.g. mboundView1 gets buildingName and
     * mboundView9 gets floorName.
     */
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView18;
    private final TextView mboundView19;
    private final TextView mboundView2;
    private final TextView mboundView20;
    private final TextView mboundView21;
    private final TextView mboundView22;
    private final TextView mboundView23;
    private final TextView mboundView24;
    private final TextView mboundView25;
    private final TextView mboundView26;
    private final TextView mboundView27;
    private final TextView mboundView28;
    private final TextView mboundView29;
    private final TextView mboundView3;
    private final TextView mboundView30;
    private final TextView mboundView31;
    private final TextView mboundView32;
    private final TextView mboundView33;
    private final TextView mboundView34;
    private final TextView mboundView35;
    private final TextView mboundView36;
    private final TextView mboundView37;
    private final TextView mboundView38;
    private final TextView mboundView39;
    private final TextView mboundView4;
    private final TextView mboundView40;
    private final TextView mboundView41;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;

    /**
     * Builds a 59-slot array from the inflated root (root, 41 bound text views, 17 id-only views)
     * and hands it to the private constructor.
     */
    public ActivityStockLevelInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Relies on the slot layout built by mapBindings; each cast throws ClassCastException if a
     * slot holds a different view type than expected.
     */
    private ActivityStockLevelInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The typed views from slots 42 to 58 and the ScrollView root from slot 0 are passed up in
        // the order the parent constructor declares them, which is not slot order: the list view
        // from slot 58 comes fourth, before the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.CheckBox) bindings[44]
            , (android.widget.ListView) bindings[58]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[55]
            );
        // Each bound view's tag is cleared right after it is stored, so the marker tag used to
        // locate it during mapBindings does not stay on the view.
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
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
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
        // The root ScrollView gets the same tag clearing before setRootTag links the root view to
        // this binding.
        this.svStockInfo.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the views are filled even before setInfo is called; with no
        // record they show the null-record defaults described in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, dropping a pending 0x1; bit 0x2 alone is
                // enough because executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // in a row can be folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit from setInfo or invalidateAll has not yet been consumed
        // by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3, the same id setInfo announces through notifyPropertyChanged, is
        // accepted; any other id leaves state untouched and returns false. A value that is not a
        // StockLevelInfo makes the cast throw, while null passes through to setInfo.
        boolean variableSet = true;
        if (3 == variableId) {
            setInfo((com.galnovex.ebroker.data.info.StockLevelInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.galnovex.ebroker.data.info.StockLevelInfo Info) {
        // The record is stored before bit 0x1 is set, so a pass that sees the bit reads this
        // record; null is allowed and leads to the default texts.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under variable id 3 to any property listeners, then schedules the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding observes no fields, so there is never a field change to act
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setInfo arriving while this method runs
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The record is read once; every later step uses this local, so one pass shows a single
        // record even if setInfo swaps it meanwhile.
        StockLevelInfo info = mInfo;
        // Every field local starts at its type's default (null, 0, 0.0f or 0L); these defaults are
        // what the views show when the record is null.
        java.lang.String infoSaleTime = null;
        int infoPurchasingPrice = 0;
        float infoMgtPriceByArea = 0.0f;
        java.lang.String infoCompanyWithTheSameAddress = null;
        int infoAchievableRent = 0;
        java.lang.String infoLeaseTerm = null;
        int infoPassingRent = 0;
        float infoMonthlyEffRentAndMgtFee = 0.0f;
        float infoEffRentAndMgtFee = 0.0f;
        java.lang.String infoConfirmSale = null;
        java.lang.String infoLeaseRentTime = null;
        float infoNetEffRent = 0.0f;
        java.lang.String infoBuildingName = null;
        java.lang.String infoVacant = null;
        float infoEffRent = 0.0f;
        java.lang.String infoFloorName = null;
        java.lang.String infoVirtual = null;
        java.lang.String infoStreetNo = null;
        float infoRealRent = 0.0f;
        java.lang.String infoAreaType = null;
        java.lang.String infoCountry = null;
        java.lang.String infoUnitName = null;
        java.lang.String infoSaleStatus = null;
        long infoLeaseExpiryTime = 0L;
        float infoMgtCharge = 0.0f;
        int infoAskingPrice = 0;
        java.lang.String infoCompanyName = null;
        java.lang.String infoSubDivisibleFrom = null;
        java.lang.String infoDistrict = null;
        java.lang.String infoMgtType = null;
        java.lang.String infoAvailability = null;
        java.lang.String infoStreet = null;
        java.lang.String infoCity = null;
        long infoCompletionTime = 0L;
        java.lang.String infoGeneralTel = null;
        java.lang.String infoTotal = null;
        java.lang.String infoLandlordRemark = null;
        java.lang.String infoOriginated = null;
        java.lang.String infoCompletionDate = null;
        java.lang.String infoSubDivisible = null;
        java.lang.String infoLandlord = null;

        // Derived strings and the eight empty tests are filled only when bit 0x1 or 0x2 is set.
        java.lang.String infoPurchasingPriceDigitalProcessing = null;
        java.lang.String infoPassingRentDigitalProcessing = null;
        java.lang.String infoLeaseRentTimeDate = null;
        java.lang.String infoLeaseExpiryTimeDate = null;
        java.lang.String infoCompletionTimeDate = null;
        java.lang.String infoTotalDigitalProcessing = null;
        java.lang.String infoAreaTypeSuffix = null;
        java.lang.String mgtPriceByAreaText = null;
        java.lang.String effRentAndMgtFeeText = null;
        java.lang.String monthlyEffRentAndMgtFeeText = null;
        boolean infoAchievableRentEmpty = false;
        boolean infoLeaseTermEmpty = false;
        boolean infoNetEffRentEmpty = false;
        boolean infoEffRentEmpty = false;
        boolean infoRealRentEmpty = false;
        boolean infoMgtChargeEmpty = false;
        boolean infoAskingPriceEmpty = false;
        boolean infoSubDivisibleFromEmpty = false;

        // Entered after setInfo (0x1) or invalidateAll (0x2); with neither bit set nothing is
        // recomputed and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record the fields keep their defaults but the derived texts below
                // are still built from them: mgtPriceByAreaText becomes "HK$ 0.0/sf.(null)/Mth",
                // since string concatenation and %s both print null as "null".
                if (info != null) {
                    infoSaleTime = info.saleTime;
                    infoPurchasingPrice = info.purchasingPrice;
                    infoMgtPriceByArea = info.mgtPriceByArea;
                    infoCompanyWithTheSameAddress = info.companyWithTheSameAddress;
                    infoAchievableRent = info.achievableRent;
                    infoLeaseTerm = info.leaseTerm;
                    infoPassingRent = info.passingRent;
                    infoMonthlyEffRentAndMgtFee = info.monthlyEffRentAndMgtFee;
                    infoEffRentAndMgtFee = info.effRentAndMgtFee;
                    infoConfirmSale = info.confirmSale;
                    infoLeaseRentTime = info.leaseRentTime;
                    infoNetEffRent = info.netEffRent;
                    infoBuildingName = info.buildingName;
                    infoVacant = info.vacant;
                    infoEffRent = info.effRent;
                    infoFloorName = info.floorName;
                    infoVirtual = info.virtual;
                    infoStreetNo = info.streetNo;
                    infoRealRent = info.realRent;
                    infoAreaType = info.areaType;
                    infoCountry = info.country;
                    infoUnitName = info.unitName;
                    infoSaleStatus = info.saleStatus;
                    infoLeaseExpiryTime = info.leaseExpiryTime;
                    infoMgtCharge = info.mgtCharge;
                    infoAskingPrice = info.askingPrice;
                    infoCompanyName = info.companyName;
                    infoSubDivisibleFrom = info.subDivisibleFrom;
                    infoDistrict = info.district;
                    infoMgtType = info.mgtType;
                    infoAvailability = info.availability;
                    infoStreet = info.street;
                    infoCity = info.city;
                    infoCompletionTime = info.completionTime;
                    infoGeneralTel = info.generalTel;
                    infoTotal = info.total;
                    infoLandlordRemark = info.landlordRemark;
                    infoOriginated = info.originated;
                    infoCompletionDate = info.completionDate;
                    infoSubDivisible = info.subDivisible;
                    infoLandlord = info.landlord;
                }

            // Texts.digitalProcessing is called with int, float and String arguments, each number
            // in its own type; purchasing price, passing rent and total go straight to their views
            // after this step.
            infoPurchasingPriceDigitalProcessing = Texts.digitalProcessing(infoPurchasingPrice);
            // Unlike the other prices, the management price per area is converted with plain
            // String.valueOf, e.g. 12.5f gives "12.5".
            java.lang.String infoMgtPriceByAreaString = String.valueOf(infoMgtPriceByArea);
            // The int and float values are boxed for the empty test, while leaseTerm and
            // subDivisibleFrom are tested as strings.
            infoAchievableRentEmpty = Texts.isTrimmedEmpty(Integer.valueOf(infoAchievableRent));
            infoLeaseTermEmpty = Texts.isTrimmedEmpty(infoLeaseTerm);
            infoPassingRentDigitalProcessing = Texts.digitalProcessing(infoPassingRent);
            java.lang.String infoMonthlyEffRentAndMgtFeeDigitalProcessing = Texts.digitalProcessing(infoMonthlyEffRentAndMgtFee);
            java.lang.String infoEffRentAndMgtFeeDigitalProcessing = Texts.digitalProcessing(infoEffRentAndMgtFee);
            // The lease-rent time arrives as a String, while lease expiry and completion times
            // below are long values boxed before going to the same date helper.
            infoLeaseRentTimeDate = DataUtil.getDateToString(infoLeaseRentTime);
            infoNetEffRentEmpty = Texts.isTrimmedEmpty(Float.valueOf(infoNetEffRent));
            infoEffRentEmpty = Texts.isTrimmedEmpty(Float.valueOf(infoEffRent));
            infoRealRentEmpty = Texts.isTrimmedEmpty(Float.valueOf(infoRealRent));
            // One suffix serves several texts: an areaType of "G" gives "/sf.(G)/Mth".
            infoAreaTypeSuffix = String.format("/sf.(%s)/Mth", infoAreaType);
            infoLeaseExpiryTimeDate = DataUtil.getDateToString(Long.valueOf(infoLeaseExpiryTime));
            infoMgtChargeEmpty = Texts.isTrimmedEmpty(Float.valueOf(infoMgtCharge));
            infoAskingPriceEmpty = Texts.isTrimmedEmpty(Integer.valueOf(infoAskingPrice));
            infoSubDivisibleFromEmpty = Texts.isTrimmedEmpty(infoSubDivisibleFrom);
            infoCompletionTimeDate = DataUtil.getDateToString(Long.valueOf(infoCompletionTime));
            infoTotalDigitalProcessing = Texts.digitalProcessing(infoTotal);

            // each flag pair selects whether the formatted text or "" is needed later
            if ((dirtyFlags & 0x3L) != 0) {
                // The chosen bit goes only into the local dirtyFlags copy, never into mDirtyFlags;
                // 0x10 means achievable rent has a value and its text must be built below, 0x20
                // means it is empty.
                if (infoAchievableRentEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x10000 asks for the lease-term text, 0x20000 marks it empty.
                if (infoLeaseTermEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x400 asks for the net effective rent text, 0x800 marks it empty.
                if (infoNetEffRentEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x40 asks for the effective rent text, 0x80 marks it empty.
                if (infoEffRentEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x100 asks for the real rent text, 0x200 marks it empty.
                if (infoRealRentEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x4 asks for the management charge text, 0x8 marks it empty.
                if (infoMgtChargeEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x4000 asks for the asking price text, 0x8000 marks it empty.
                if (infoAskingPriceEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x1000 asks for the sub-divisible text, 0x2000 marks it empty.
                if (infoSubDivisibleFromEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // With mgtPriceByArea 12.5f and areaType "G" this gives "HK$ 12.5/sf.(G)/Mth".
            mgtPriceByAreaText = ("HK$ " + infoMgtPriceByAreaString) + infoAreaTypeSuffix;
            // The label comes from an app string resource read through mboundView36's resources,
            // the same view that later shows this text; the result reads "<label>: HK$
            // <amount>/Mth".
            monthlyEffRentAndMgtFeeText = (mboundView36.getResources().getString(R.string.monthly_effective_rent_management_fee)
                    + ": HK$ " + infoMonthlyEffRentAndMgtFeeDigitalProcessing) + "/Mth";
            // Built like mgtPriceByAreaText, but the amount goes through digitalProcessing first.
            effRentAndMgtFeeText = ("HK$ " + infoEffRentAndMgtFeeDigitalProcessing) + infoAreaTypeSuffix;
        }

        // Each of the eight optional texts below is built only when its value-present bit was set
        // above, so no formatting is done for an empty value.
        java.lang.String achievableRentText = null;
        if ((dirtyFlags & 0x10L) != 0) {
            achievableRentText = ("HK$ " + Texts.digitalProcessing(infoAchievableRent)) + infoAreaTypeSuffix;
        }
        java.lang.String leaseTermText = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            // The word is appended with no space, so digitalProcessing's result for leaseTerm is
            // followed directly by "years".
            leaseTermText = Texts.digitalProcessing(infoLeaseTerm) + "years";
        }
        java.lang.String mgtChargeText = null;
        if ((dirtyFlags & 0x4L) != 0) {
            mgtChargeText = ("HK$ " + Texts.digitalProcessing(infoMgtCharge)) + "/Mth";
        }
        java.lang.String realRentText = null;
        if ((dirtyFlags & 0x100L) != 0) {
            // This suffix uses the fixed letter N instead of areaType, so it always reads
            // "/sf.(N)/Mth"; the net effective rent text below does the same.
            realRentText = ("HK$ " + Texts.digitalProcessing(infoRealRent)) + String.format("/sf.(%s)/Mth", "N");
        }
        java.lang.String subDivisibleFromText = null;
        if ((dirtyFlags & 0x1000L) != 0) {
            // The raw string is used without digitalProcessing, e.g. "2000" becomes "2000sf.".
            subDivisibleFromText = infoSubDivisibleFrom + "sf.";
        }
        java.lang.String netEffRentText = null;
        if ((dirtyFlags & 0x400L) != 0) {
            netEffRentText = ("HK$ " + Texts.digitalProcessing(infoNetEffRent)) + String.format("/sf.(%s)/Mth", "N");
        }
        java.lang.String effRentText = null;
        if ((dirtyFlags & 0x40L) != 0) {
            // Effective rent carries only "/Mth", with no per-area part.
            effRentText = ("HK$ " + Texts.digitalProcessing(infoEffRent)) + "/Mth";
        }
        java.lang.String askingPriceText = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            // The asking price gets no "HK$ " prefix, only the "/sf." suffix.
            askingPriceText = Texts.digitalProcessing(infoAskingPrice) + "/sf.";
        }

        // An empty value shows as an empty string instead of a currency label with nothing after
        // it; the non-empty branch keeps the text built above.
        if ((dirtyFlags & 0x3L) != 0) {
                mgtChargeText = (infoMgtChargeEmpty ? "" : mgtChargeText);
                achievableRentText = (infoAchievableRentEmpty ? "" : achievableRentText);
                effRentText = (infoEffRentEmpty ? "" : effRentText);
                realRentText = (infoRealRentEmpty ? "" : realRentText);
                netEffRentText = (infoNetEffRentEmpty ? "" : netEffRentText);
                subDivisibleFromText = (infoSubDivisibleFromEmpty ? "" : subDivisibleFromText);
                askingPriceText = (infoAskingPriceEmpty ? "" : askingPriceText);
                leaseTermText = (infoLeaseTermEmpty ? "" : leaseTermText);
        }
        else {
                // Without bit 0x1 or 0x2 no view is updated below, so these nulls are never shown.
                leaseTermText = null;
                subDivisibleFromText = null;
                achievableRentText = null;
                realRentText = null;
                netEffRentText = null;
                effRentText = null;
                askingPriceText = null;
                mgtChargeText = null;
        }

        // Every bound view is rewritten on each pass; TextViewBindingAdapter.setText leaves a view
        // alone when its text is unchanged, which keeps repeated binds cheap.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, infoBuildingName);
            TextViewBindingAdapter.setText(this.mboundView10, infoVacant);
            TextViewBindingAdapter.setText(this.mboundView11, infoVirtual);
            TextViewBindingAdapter.setText(this.mboundView12, infoAvailability);
            // Availability is shown twice, in both mboundView12 and mboundView13.
            TextViewBindingAdapter.setText(this.mboundView13, infoAvailability);
            TextViewBindingAdapter.setText(this.mboundView14, infoSubDivisible);
            TextViewBindingAdapter.setText(this.mboundView15, subDivisibleFromText);
            TextViewBindingAdapter.setText(this.mboundView16, infoLeaseRentTimeDate);
            TextViewBindingAdapter.setText(this.mboundView17, leaseTermText);
            TextViewBindingAdapter.setText(this.mboundView18, achievableRentText);
            TextViewBindingAdapter.setText(this.mboundView19, realRentText);
            TextViewBindingAdapter.setText(this.mboundView2, infoStreetNo);
            TextViewBindingAdapter.setText(this.mboundView20, netEffRentText);
            TextViewBindingAdapter.setText(this.mboundView21, effRentText);
            TextViewBindingAdapter.setText(this.mboundView22, infoSaleTime);
            TextViewBindingAdapter.setText(this.mboundView23, askingPriceText);
            TextViewBindingAdapter.setText(this.mboundView24, infoConfirmSale);
            TextViewBindingAdapter.setText(this.mboundView25, infoTotalDigitalProcessing);
            TextViewBindingAdapter.setText(this.mboundView26, infoCompletionTimeDate);
            TextViewBindingAdapter.setText(this.mboundView27, infoSaleStatus);
            TextViewBindingAdapter.setText(this.mboundView28, infoCompanyName);
            TextViewBindingAdapter.setText(this.mboundView29, infoLeaseExpiryTimeDate);
            TextViewBindingAdapter.setText(this.mboundView3, infoStreet);
            TextViewBindingAdapter.setText(this.mboundView30, infoPassingRentDigitalProcessing);
            TextViewBindingAdapter.setText(this.mboundView31, infoPurchasingPriceDigitalProcessing);
            TextViewBindingAdapter.setText(this.mboundView32, infoOriginated);
            TextViewBindingAdapter.setText(this.mboundView33, infoMgtType);
            TextViewBindingAdapter.setText(this.mboundView34, mgtPriceByAreaText);
            TextViewBindingAdapter.setText(this.mboundView35, effRentAndMgtFeeText);
            TextViewBindingAdapter.setText(this.mboundView36, monthlyEffRentAndMgtFeeText);
            TextViewBindingAdapter.setText(this.mboundView37, mgtChargeText);
            TextViewBindingAdapter.setText(this.mboundView38, infoLandlord);
            TextViewBindingAdapter.setText(this.mboundView39, infoGeneralTel);
            TextViewBindingAdapter.setText(this.mboundView4, infoDistrict);
            TextViewBindingAdapter.setText(this.mboundView40, infoLandlordRemark);
            TextViewBindingAdapter.setText(this.mboundView41, infoCompanyWithTheSameAddress);
            TextViewBindingAdapter.setText(this.mboundView5, infoCompletionDate);
            TextViewBindingAdapter.setText(this.mboundView6, infoCity);
            TextViewBindingAdapter.setText(this.mboundView7, infoCountry);
            TextViewBindingAdapter.setText(this.mboundView8, infoUnitName);
            TextViewBindingAdapter.setText(this.mboundView9, infoFloorName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
