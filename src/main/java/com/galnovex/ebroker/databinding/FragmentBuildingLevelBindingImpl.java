/*
 * Concrete binding for fragment_building_level. The constructor finds every view of the layout,
 * keeps nine of them privately (the root ScrollView and eight label and value TextViews) and hands
 * the rest to the public fields of FragmentBuildingLevelBinding. setInfo sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings then consumes the bits:
 * bit 0x2 writes the fixed labels built from string resources, and either bit rewrites the five
 * info-driven texts (short name, type, grade, ownership, specification). mDirtyFlags is shared by
 * the setters and executeBindings and is read and written inside synchronized(this) in each of
 * these methods.
 */
package com.galnovex.ebroker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galnovex.ebroker.R;

public class FragmentBuildingLevelBindingImpl extends FragmentBuildingLevelBinding {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 11 to 46. Slots 0 to 10
        // are absent here; they hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_general, 11);
        sViewsWithIds.put(R.id.ll_general, 12);
        sViewsWithIds.put(R.id.ll_short_name, 13);
        sViewsWithIds.put(R.id.ll_building_type, 14);
        sViewsWithIds.put(R.id.ll_grade, 15);
        sViewsWithIds.put(R.id.ll_ownership, 16);
        sViewsWithIds.put(R.id.tv_landlordNames, 17);
        sViewsWithIds.put(R.id.cb_project_survey, 18);
        sViewsWithIds.put(R.id.ll_project_survey, 19);
        sViewsWithIds.put(R.id.developer_text, 20);
        sViewsWithIds.put(R.id.management_text, 21);
        sViewsWithIds.put(R.id.complete_date_text, 22);
        sViewsWithIds.put(R.id.count_text, 23);
        sViewsWithIds.put(R.id.total_gfa_text, 24);
        sViewsWithIds.put(R.id.typical_floor_area_text, 25);
        sViewsWithIds.put(R.id.efficiency_rate_text, 26);
        sViewsWithIds.put(R.id.ceiling_height_text, 27);
        sViewsWithIds.put(R.id.dimianzhuangkuang_text, 28);
        sViewsWithIds.put(R.id.k_dianti_text, 29);
        sViewsWithIds.put(R.id.h_dianti_text, 30);
        sViewsWithIds.put(R.id.kongtiao_text, 31);
        sViewsWithIds.put(R.id.zuhu_text, 32);
        sViewsWithIds.put(R.id.tingchewei_text, 33);
        sViewsWithIds.put(R.id.tongxungongying_text, 34);
        sViewsWithIds.put(R.id.lengqueshui_text, 35);
        sViewsWithIds.put(R.id.chengzhong_text, 36);
        sViewsWithIds.put(R.id.kongtiaoshijian__text, 37);
        sViewsWithIds.put(R.id.diaoding_text, 38);
        sViewsWithIds.put(R.id.tv_lessing_terms, 39);
        sViewsWithIds.put(R.id.wuyefei_text, 40);
        sViewsWithIds.put(R.id.tingchefei_text, 41);
        sViewsWithIds.put(R.id.tv_supporting_facilities, 42);
        sViewsWithIds.put(R.id.peitaosheshi_text, 43);
        sViewsWithIds.put(R.id.jiudian_text, 44);
        sViewsWithIds.put(R.id.tv_accessibillity, 45);
        sViewsWithIds.put(R.id.ditie_text, 46);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Views 1, 3, 5 and 7 receive fixed labels; views 2, 4, 6 and 8 receive the matching info
     * values.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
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

    public FragmentBuildingLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 slots cover indexes 0 through 46, the highest slot used in sViewsWithIds, and
        // mapBindings fills them by walking the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentBuildingLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange, which never reacts. The casts follow the
        // superclass parameter order, which is why slots are not ascending; for example cbMore
        // comes from slot 9 and tvSpecification from slot 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[32]
            );
        // Clears the marker tags that mapBindings used to locate these views, so each tag is free
        // again.
        this.cbMore.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        this.tvSpecification.setTag(null);
        // Links this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // The first pass therefore runs with bit 0x2, which writes the labels and, because 0x2
        // falls inside the 0x3 mask, also writes the info texts from whatever mInfo holds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment can drop a pending 0x1 bit, but bit 0x2 alone already triggers
                // every branch of executeBindings, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit awaits executeBindings; the layout has no child bindings that
            // would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts, and it is the same id passed to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (3 == variableId) {
            setInfo((com.galnovex.ebroker.data.info.HKBuildingInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.galnovex.ebroker.data.info.HKBuildingInfo Info) {
        // The value is stored before the bit is set so that the next binding pass reads the new
        // object.
        this.mInfo = Info;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so an invalidateAll that has not yet been bound is not
            // cancelled.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 are notified first, and then a binding pass is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered, so no field change ever triggers a rebind.
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means a setInfo arriving mid-pass sets
        // a fresh bit and schedules another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoSpecification = null;
        java.lang.String infoType = null;
        java.lang.String infoShortName = null;
        com.galnovex.ebroker.data.info.HKBuildingInfo info = mInfo;
        java.lang.String infoGrade = null;
        java.lang.String specificationText = null;
        java.lang.String infoOwnership = null;

        // Mask 0x3 matches either setInfo (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // When info is null the five locals stay null, so the value views are set to null
                // text.
                if (info != null) {
                    // read info.specification
                    infoSpecification = info.specification;
                    // read info.type
                    infoType = info.type;
                    // read info.shortName
                    infoShortName = info.shortName;
                    // read info.grade
                    infoGrade = info.grade;
                    // read info.ownership
                    infoOwnership = info.ownership;
                }
                // "• " + specification label + "：" + info.specification
                specificationText = "• " + tvSpecification.getResources().getString(R.string.specification) + "：" + infoSpecification;
        }
        // Checks only bit 0x2 because the labels depend only on resources; a setInfo call alone
        // does not rewrite them.
        if ((dirtyFlags & 0x2L) != 0) {

            // Appends a down arrow to the localized "more" label, so a resource text of "More"
            // shows as "More▼".
            TextViewBindingAdapter.setText(this.cbMore, (cbMore.getResources().getString(R.string.more) + "▼"));
            TextViewBindingAdapter.setText(this.mboundView1, "• " + mboundView1.getResources().getString(R.string.short_name));
            TextViewBindingAdapter.setText(this.mboundView3, "• " + mboundView3.getResources().getString(R.string.building_type));
            TextViewBindingAdapter.setText(this.mboundView5, "• " + mboundView5.getResources().getString(R.string.grade));
            TextViewBindingAdapter.setText(this.mboundView7, "• " + mboundView7.getResources().getString(R.string.ownership));
        }
        // Uses the same mask as the computation above, so these views only change when those
        // values were freshly computed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, infoShortName);
            TextViewBindingAdapter.setText(this.mboundView4, infoType);
            TextViewBindingAdapter.setText(this.mboundView6, infoGrade);
            TextViewBindingAdapter.setText(this.mboundView8, infoOwnership);
            TextViewBindingAdapter.setText(this.tvSpecification, specificationText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
