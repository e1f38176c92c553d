/*
 * Builds the concrete binding for the fragment_osg_building layout. The constructor resolves 45
 * view slots, keeps the RelativeLayout root from slot 0 and passes the other 44 views, found by
 * resource id, to the superclass. The layout has no variables or expressions, so the dirty flag
 * only records whether the first pass has run: invalidateAll raises one bit, executeBindings
 * clears it, and hasPendingBindings then reports false.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

public class FragmentOsgBuildingBindingImpl extends FragmentOsgBuildingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its slot; slots 1–44 are listed, and slot 0, the root, is not.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here do not follow the superclass constructor's alphabetical parameter
        // order, so the constructor below reads them out of sequence.
        sViewsWithIds.put(R.id.ivNull, 1);
        sViewsWithIds.put(R.id.tvNull, 2);
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.tvCityName, 4);
        sViewsWithIds.put(R.id.et_serach, 5);
        sViewsWithIds.put(R.id.iv_cancel, 6);
        sViewsWithIds.put(R.id.cbShare1, 7);
        sViewsWithIds.put(R.id.cbShare, 8);
        sViewsWithIds.put(R.id.ll_filter, 9);
        sViewsWithIds.put(R.id.llDistrict, 10);
        sViewsWithIds.put(R.id.cb_district, 11);
        sViewsWithIds.put(R.id.ivDistrict, 12);
        sViewsWithIds.put(R.id.llPrice, 13);
        sViewsWithIds.put(R.id.cb_price, 14);
        sViewsWithIds.put(R.id.ivPrice, 15);
        sViewsWithIds.put(R.id.llArea, 16);
        sViewsWithIds.put(R.id.cb_area, 17);
        sViewsWithIds.put(R.id.ivArea, 18);
        sViewsWithIds.put(R.id.llMore, 19);
        sViewsWithIds.put(R.id.cb_more, 20);
        sViewsWithIds.put(R.id.ivMore, 21);
        sViewsWithIds.put(R.id.llSort, 22);
        sViewsWithIds.put(R.id.cb_sort, 23);
        sViewsWithIds.put(R.id.ivSort, 24);
        sViewsWithIds.put(R.id.pullLoadMoreRecyclerView, 25);
        sViewsWithIds.put(R.id.ll_map, 26);
        sViewsWithIds.put(R.id.fl_map, 27);
        sViewsWithIds.put(R.id.cancelPopwindow, 28);
        sViewsWithIds.put(R.id.llShare, 29);
        sViewsWithIds.put(R.id.tvCount, 30);
        sViewsWithIds.put(R.id.llShareDialog, 31);
        sViewsWithIds.put(R.id.tv_share_bg, 32);
        sViewsWithIds.put(R.id.ivShareDialogDismiss, 33);
        sViewsWithIds.put(R.id.svAll, 34);
        sViewsWithIds.put(R.id.sv0, 35);
        sViewsWithIds.put(R.id.sv300, 36);
        sViewsWithIds.put(R.id.sv1000, 37);
        sViewsWithIds.put(R.id.svProjectOverview, 38);
        sViewsWithIds.put(R.id.svFloorPlan, 39);
        sViewsWithIds.put(R.id.svCloudChecking, 40);
        sViewsWithIds.put(R.id.wx_share, 41);
        sViewsWithIds.put(R.id.friend_share, 42);
        sViewsWithIds.put(R.id.email_share, 43);
        sViewsWithIds.put(R.id.view_bg, 44);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentOsgBuildingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the slot count, indices 0 through 44, one more than the highest mapped slot 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentOsgBuildingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked. The arguments follow the superclass's
        // alphabetical parameter order, so slot 28 comes first as cancelPopwindow and slot 17
        // second as cbArea. Each cast must match the widget at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[28]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) bindings[25]
            , (ch.ielse.view.SwitchView) bindings[35]
            , (ch.ielse.view.SwitchView) bindings[37]
            , (ch.ielse.view.SwitchView) bindings[36]
            , (ch.ielse.view.SwitchView) bindings[34]
            , (ch.ielse.view.SwitchView) bindings[40]
            , (ch.ielse.view.SwitchView) bindings[39]
            , (ch.ielse.view.SwitchView) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[44]
            , (android.widget.LinearLayout) bindings[41]
            );
        // The root sits in slot 0 with no id entry, so it is found through its binding tag, which
        // is then cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so later lookups on that view return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules one pass; since executeBindings writes no view,
        // that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is no variable to track apart from a full
                // refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the first executeBindings clears the flag, since the field starts
            // at all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag reset happens here, under the same lock that invalidateAll uses; no view
        // is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
