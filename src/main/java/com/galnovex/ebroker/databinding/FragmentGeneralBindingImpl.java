/*
 * Fills a scroll view of text fields from one GeneralInfo object. setInfo stores the object, sets
 * bit 0x1 in mDirtyFlags and asks for a rebind, and invalidateAll sets bit 0x2 and does the same.
 * When the rebind runs, executeBindings takes and clears the flags, copies every info field into
 * locals, formats numbers and dates through Texts and DataUtil, replaces null or blank values with
 * empty text and writes each result into its TextView. After construction, mDirtyFlags is read and
 * written only inside synchronized(this) blocks.
 */
package com.galnovex.ebroker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;

/**
 * Binding for the general fragment layout: each mboundViewN field holds the view found at slot N
 * of the bindings array, and views with ids live in the superclass fields.
 */
public class FragmentGeneralBindingImpl extends FragmentGeneralBinding {

    /**
     * The layout has no included bindings, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots so mapBindings can place these views by id instead of by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 31 to 33 are filled this way, after the tagged slots 0 to 30.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_address, 31);
        sViewsWithIds.put(R.id.lv_general_contact, 32);
        sViewsWithIds.put(R.id.lv_same_company_name, 33);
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
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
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
    // dirty flag bits; starts with every bit set
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and returns an array of 34 slots, indexes 0 to
     * 33, which the private constructor unpacks.
     */
    public FragmentGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 31 to 33 plus 17, 18, 19, 22 and 24 go to the superclass constructor, and the
     * remaining slots go to the mboundView fields of the same number; the 0 passed to super means
     * no observable fields are tracked.
     */
    private FragmentGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[32]
            , (android.widget.ListView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view; the same is done for
        // every tagged view below.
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
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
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
        this.tvArea.setTag(null);
        this.tvEffectiveRent.setTag(null);
        this.tvLicense.setTag(null);
        this.tvPurchasedPice.setTag(null);
        this.tvRentFree.setTag(null);
        // Links the root view to this binding, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // Called last, once every view field is set, so the first executeBindings writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2; executeBindings only tests bits
                // inside 0x3, so this alone is enough to refresh every view.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it came from setInfo (0x1) or invalidateAll (0x2).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id that setInfo also passes to notifyPropertyChanged; any other id
        // leaves state untouched and returns false.
        if (3 == variableId) {
            // A value that is not a GeneralInfo makes this cast throw ClassCastException.
            setInfo((com.galnovex.ebroker.data.info.GeneralInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.galnovex.ebroker.data.info.GeneralInfo Info) {
        // Stored before the flag is set, so the rebind that follows reads the new object.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setInfo arriving during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mInfo is read once; every later read uses this local, even if setInfo swaps the object
        // meanwhile.
        com.galnovex.ebroker.data.info.GeneralInfo info = mInfo;
        java.lang.String infoBusinessNature = null;
        java.lang.String infoWebsite = null;
        java.lang.String infoMailingCompanyName = null;
        java.lang.String infoIndustry = null;
        java.lang.String infoBuildingName = null;
        int infoPurchasedPrice = 0;
        java.lang.String infoVacant = null;
        java.lang.String infoFloorName = null;
        java.lang.String infoVirtual = null;
        java.lang.String infoParentCompanyName = null;
        java.lang.String infoTermination = null;
        java.lang.String infoUnitName = null;
        java.lang.String infoAbbr = null;
        java.lang.String infoCustomerName = null;
        java.lang.String infoLeaseTermType = null;
        java.lang.String infoStatus = null;
        int infoFaceRent = 0;
        java.lang.String infoTransactionType = null;
        java.lang.String infoGeneralTel = null;
        java.lang.String infoOriginated = null;
        java.lang.String infoOptionToRenewType = null;
        boolean businessNatureNull = false;
        boolean websiteNull = false;
        boolean mailingCompanyNameNull = false;
        boolean industryNull = false;
        boolean buildingNameNull = false;
        boolean purchasedPriceBlank = false;
        boolean vacantNull = false;
        boolean floorNameNull = false;
        boolean virtualNull = false;
        boolean parentCompanyNameNull = false;
        boolean terminationNull = false;
        boolean unitNameNull = false;
        boolean abbrNull = false;
        boolean customerNameNull = false;
        boolean leaseTermTypeNull = false;
        boolean statusNull = false;
        boolean faceRentBlank = false;
        boolean transactionTypeNull = false;
        boolean originatedNull = false;
        boolean optionToRenewTypeNull = false;
        java.lang.String leaseTermText = null;
        java.lang.String optionToRenewText = null;
        java.lang.String commencementDateText = null;
        java.lang.String rentReviewDateText = null;
        java.lang.String effectiveRentText = null;
        java.lang.String areaText = null;
        java.lang.String licenseText = null;
        java.lang.String rentFreeText = null;
        java.lang.String leaseExpiryText = null;

        // True when either setInfo (0x1) or invalidateAll (0x2) marked the binding dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String infoEffectiveRentType = null;
            java.lang.String infoAreaProvider = null;
            java.lang.String infoLeaseTerm = null;
            java.lang.String infoLeaseExpiryDateProvider = null;
            java.lang.String infoOptionToRenew = null;
            java.lang.Integer infoArea = null;
            java.lang.String infoAreaType = null;
            int infoEffectiveRent = 0;
            long infoCommencementDate = 0;
            java.lang.String infoRentFree = null;
            java.lang.String infoLicense = null;
            long infoRentReviewDate = 0;
            long infoLeaseExpiryDate = 0;

            // When info is null, every local keeps its default (null strings, 0 numbers, 0 dates),
            // and those defaults still go through the formatters below.
            if (info != null) {
                infoEffectiveRentType = info.effectiveRentType;
                infoBusinessNature = info.businessNature;
                infoWebsite = info.website;
                infoAreaProvider = info.areaProvider;
                infoLeaseTerm = info.leaseTerm;
                infoMailingCompanyName = info.mailingCompanyName;
                infoLeaseExpiryDateProvider = info.leaseExpiryDateProvider;
                infoIndustry = info.industry;
                infoBuildingName = info.buildingName;
                infoPurchasedPrice = info.purchasedPrice;
                infoVacant = info.vacant;
                infoFloorName = info.floorName;
                infoOptionToRenew = info.optionToRenew;
                infoVirtual = info.virtual;
                infoParentCompanyName = info.parentCompanyName;
                infoArea = info.area;
                infoAreaType = info.areaType;
                infoEffectiveRent = info.effectiveRent;
                infoTermination = info.termination;
                infoUnitName = info.unitName;
                infoCommencementDate = info.commencementDate;
                infoAbbr = info.abbr;
                infoRentFree = info.rentFree;
                infoCustomerName = info.customerName;
                infoLeaseTermType = info.leaseTermType;
                infoLicense = info.license;
                infoStatus = info.status;
                infoFaceRent = info.faceRent;
                infoTransactionType = info.transactionType;
                infoRentReviewDate = info.rentReviewDate;
                infoGeneralTel = info.generalTel;
                infoOriginated = info.originated;
                infoOptionToRenewType = info.optionToRenewType;
                infoLeaseExpiryDate = info.leaseExpiryDate;
            }

            // The null and blank tests are kept as flags because the substitutions further down
            // and the bit choices below both need them.
            businessNatureNull = infoBusinessNature == null;
            websiteNull = infoWebsite == null;
            leaseTermText = Texts.digitalProcessing(infoLeaseTerm);
            mailingCompanyNameNull = infoMailingCompanyName == null;
            industryNull = infoIndustry == null;
            buildingNameNull = infoBuildingName == null;
            purchasedPriceBlank = Texts.isTrimmedEmpty(infoPurchasedPrice);
            vacantNull = infoVacant == null;
            floorNameNull = infoFloorName == null;
            optionToRenewText = Texts.digitalProcessing(infoOptionToRenew);
            virtualNull = infoVirtual == null;
            parentCompanyNameNull = infoParentCompanyName == null;
            // safeUnbox turns a null Integer into 0, so a missing area formats as 0 instead of
            // throwing.
            int areaValue = ViewDataBinding.safeUnbox(infoArea);
            // Joined with a comma so the final area text reads type, size, provider.
            java.lang.String areaTypePrefix = infoAreaType + ",";
            java.lang.String effectiveRentDigits = Texts.digitalProcessing(infoEffectiveRent);
            terminationNull = infoTermination == null;
            unitNameNull = infoUnitName == null;
            commencementDateText = DataUtil.getDateToString(infoCommencementDate);
            abbrNull = infoAbbr == null;
            java.lang.String rentFreeDigits = Texts.digitalProcessing(infoRentFree);
            customerNameNull = infoCustomerName == null;
            leaseTermTypeNull = infoLeaseTermType == null;
            java.lang.String licenseDigits = Texts.digitalProcessing(infoLicense);
            statusNull = infoStatus == null;
            faceRentBlank = Texts.isTrimmedEmpty(infoFaceRent);
            transactionTypeNull = infoTransactionType == null;
            rentReviewDateText = DataUtil.getDateToString(infoRentReviewDate);
            originatedNull = infoOriginated == null;
            optionToRenewTypeNull = infoOptionToRenewType == null;
            java.lang.String leaseExpiryDateText = DataUtil.getDateToString(infoLeaseExpiryDate);

            // Each null or blank test ORs one of two bits into the local dirtyFlags copy: the
            // higher bit when the value is missing, the lower one when present, for example
            // 0x20000 for a null business nature and 0x10000 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (businessNatureNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (websiteNull) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mailingCompanyNameNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (industryNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (buildingNameNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // A non-blank purchased price sets 0x1000000000, which the check before building the
            // owner-occupier text reads.
            if ((dirtyFlags & 0x3L) != 0) {
                if (purchasedPriceBlank) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (vacantNull) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (floorNameNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (virtualNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (parentCompanyNameNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (terminationNull) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (unitNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (abbrNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerNameNull) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (leaseTermTypeNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusNull) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            // A non-blank face rent sets 0x40000, which gates building the face rent text further
            // down.
            if ((dirtyFlags & 0x3L) != 0) {
                if (faceRentBlank) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (transactionTypeNull) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (originatedNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (optionToRenewTypeNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // The combined display strings are built here from the formatted parts.
            java.lang.String areaValueText = String.valueOf(areaValue);
            java.lang.String effectiveRentPrefix = infoEffectiveRentType + effectiveRentDigits;
            // No space is inserted, so a formatted value F becomes Fmths; the licence text below
            // follows the same pattern.
            rentFreeText = rentFreeDigits + "mths";
            licenseText = licenseDigits + "mths";
            // A single space separates the date text from the expiry provider in the final lease
            // expiry text.
            java.lang.String leaseExpiryPrefix = leaseExpiryDateText + " ";
            java.lang.String areaDigits = Texts.digitalProcessing(areaValueText);
            // Example: rent type R and formatted rent D give RD/Sq.m.
            effectiveRentText = effectiveRentPrefix + "/Sq.m";
            leaseExpiryText = leaseExpiryPrefix + infoLeaseExpiryDateProvider;
            // Example: area type A, formatted size D and provider P give A,Dsf.,P.
            areaText = areaTypePrefix + areaDigits + "sf.," + infoAreaProvider;
        }

        java.lang.String leaseTermTypeText = null;
        java.lang.String buildingNameText = null;
        java.lang.String floorNameText = null;
        java.lang.String vacantText = null;
        java.lang.String customerNameText = null;
        java.lang.String statusText = null;
        java.lang.String terminationText = null;
        java.lang.String websiteText = null;
        java.lang.String transactionTypeText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // null values are shown as empty text
            if (abbrNull) {
                infoAbbr = "";
            }
            if (unitNameNull) {
                infoUnitName = "";
            }
            if (optionToRenewTypeNull) {
                infoOptionToRenewType = "";
            }
            if (originatedNull) {
                infoOriginated = "";
            }
            if (parentCompanyNameNull) {
                infoParentCompanyName = "";
            }
            if (virtualNull) {
                infoVirtual = "";
            }
            if (mailingCompanyNameNull) {
                infoMailingCompanyName = "";
            }
            if (businessNatureNull) {
                infoBusinessNature = "";
            }
            if (industryNull) {
                infoIndustry = "";
            }
            // These fields get their empty text through separate locals, while the ones above
            // overwrite the info locals directly; the views receive "" in both cases.
            leaseTermTypeText = leaseTermTypeNull ? "" : infoLeaseTermType;
            buildingNameText = buildingNameNull ? "" : infoBuildingName;
            floorNameText = floorNameNull ? "" : infoFloorName;
            vacantText = vacantNull ? "" : infoVacant;
            customerNameText = customerNameNull ? "" : infoCustomerName;
            statusText = statusNull ? "" : infoStatus;
            terminationText = terminationNull ? "" : infoTermination;
            websiteText = websiteNull ? "" : infoWebsite;
            transactionTypeText = transactionTypeNull ? "" : infoTransactionType;
        }

        java.lang.String purchasedPriceOwnerText = null;
        // The owner-occupier text is built only when the price is not blank; otherwise it stays
        // null and is replaced with "" below.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            purchasedPriceOwnerText = Texts.digitalProcessing(infoPurchasedPrice) + "/sf. (For Owner Occupier only)";
        }
        java.lang.String faceRentText = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            java.lang.String faceRentDigits = Texts.digitalProcessing(infoFaceRent);
            // faceRentType is read from info directly with a null guard, because only this one
            // field was not copied earlier; example: type T and formatted rent D give TD/sf.
            faceRentText = (info != null ? info.faceRentType : null) + faceRentDigits + "/sf.";
        }
        java.lang.String purchasedPriceText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A blank face rent overrides any built text with "", matching the purchased price
            // rule on the next line.
            if (faceRentBlank) {
                faceRentText = "";
            }
            purchasedPriceText = purchasedPriceBlank ? "" : purchasedPriceOwnerText;
        }

        // Every view is rewritten together; no per-field tracking exists, so each setInfo or
        // invalidateAll refreshes all 30 text views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, customerNameText);
            TextViewBindingAdapter.setText(this.mboundView10, leaseTermText);
            TextViewBindingAdapter.setText(this.mboundView11, leaseTermTypeText);
            TextViewBindingAdapter.setText(this.mboundView12, rentReviewDateText);
            TextViewBindingAdapter.setText(this.mboundView13, optionToRenewText);
            TextViewBindingAdapter.setText(this.mboundView14, infoOptionToRenewType);
            TextViewBindingAdapter.setText(this.mboundView15, terminationText);
            TextViewBindingAdapter.setText(this.mboundView16, faceRentText);
            TextViewBindingAdapter.setText(this.mboundView2, infoParentCompanyName);
            TextViewBindingAdapter.setText(this.mboundView20, vacantText);
            TextViewBindingAdapter.setText(this.mboundView21, infoVirtual);
            TextViewBindingAdapter.setText(this.mboundView23, statusText);
            TextViewBindingAdapter.setText(this.mboundView25, infoIndustry);
            TextViewBindingAdapter.setText(this.mboundView26, infoOriginated);
            TextViewBindingAdapter.setText(this.mboundView27, infoBusinessNature);
            TextViewBindingAdapter.setText(this.mboundView28, websiteText);
            TextViewBindingAdapter.setText(this.mboundView29, transactionTypeText);
            TextViewBindingAdapter.setText(this.mboundView3, infoAbbr);
            TextViewBindingAdapter.setText(this.mboundView30, infoGeneralTel);
            TextViewBindingAdapter.setText(this.mboundView4, buildingNameText);
            TextViewBindingAdapter.setText(this.mboundView5, infoUnitName);
            TextViewBindingAdapter.setText(this.mboundView6, floorNameText);
            TextViewBindingAdapter.setText(this.mboundView7, infoMailingCompanyName);
            TextViewBindingAdapter.setText(this.mboundView8, commencementDateText);
            TextViewBindingAdapter.setText(this.mboundView9, leaseExpiryText);
            TextViewBindingAdapter.setText(this.tvArea, areaText);
            TextViewBindingAdapter.setText(this.tvEffectiveRent, effectiveRentText);
            TextViewBindingAdapter.setText(this.tvLicense, licenseText);
            TextViewBindingAdapter.setText(this.tvPurchasedPice, purchasedPriceText);
            TextViewBindingAdapter.setText(this.tvRentFree, rentFreeText);
        }
    }
}
