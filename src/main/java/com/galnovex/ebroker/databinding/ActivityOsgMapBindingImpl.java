/*
 * Binds a layout whose root is a RelativeLayout with 25 views with ids to the public fields of
 * ActivityOsgMapBinding. The public constructor has mapBindings fill a 26-slot array from the root
 * view using the static id-to-slot table. The private constructor casts each slot and passes the
 * views to the base constructor in that constructor's parameter order. Only a single dirty bit is
 * kept: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing to any view.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.galnovex.ebroker.R;

public class ActivityOsgMapBindingImpl extends ActivityOsgMapBinding  {

    /**
     * Null because no included layouts exist, so no child bindings are created during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered by position in the layout, not by how the fields are ordered.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.amap, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_city_name, 3);
        sViewsWithIds.put(R.id.et_serach, 4);
        sViewsWithIds.put(R.id.iv_cancel, 5);
        sViewsWithIds.put(R.id.ll_district, 6);
        sViewsWithIds.put(R.id.cb_district, 7);
        sViewsWithIds.put(R.id.iv_district, 8);
        sViewsWithIds.put(R.id.ll_tag, 9);
        sViewsWithIds.put(R.id.cbTag, 10);
        sViewsWithIds.put(R.id.iv_tag, 11);
        sViewsWithIds.put(R.id.ll_price, 12);
        sViewsWithIds.put(R.id.cb_price, 13);
        sViewsWithIds.put(R.id.iv_price, 14);
        sViewsWithIds.put(R.id.ll_area, 15);
        sViewsWithIds.put(R.id.cb_area, 16);
        sViewsWithIds.put(R.id.iv_area, 17);
        sViewsWithIds.put(R.id.fl_map, 18);
        sViewsWithIds.put(R.id.cancel_popwindow, 19);
        sViewsWithIds.put(R.id.cbHeatMap, 20);
        sViewsWithIds.put(R.id.tv_project_premises_number, 21);
        sViewsWithIds.put(R.id.linear_layout, 22);
        sViewsWithIds.put(R.id.iv_black, 23);
        sViewsWithIds.put(R.id.ll_empet, 24);
        sViewsWithIds.put(R.id.lv_client_info, 25);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityOsgMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root and the 25 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityOsgMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The arguments follow the base parameter list, which is
        // alphabetical by field name, not by slot. For example, cbArea comes third but is read
        // from slot 16 (cb_area), and ivBack comes eleventh but reads slot 2. Each argument must
        // sit in the right position and have the right cast, or a field gets the wrong view or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (MapView) bindings[1]
            , (View) bindings[19]
            , (CheckBox) bindings[16]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[20]
            , (CheckBox) bindings[13]
            , (CheckBox) bindings[10]
            , (EditText) bindings[4]
            , (FrameLayout) bindings[18]
            , (ImageView) bindings[17]
            , (ImageView) bindings[2]
            , (ImageView) bindings[23]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[14]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (ListView) bindings[25]
            , (TextView) bindings[3]
            , (TextView) bindings[21]
            );
        // The root RelativeLayout sits in slot 0 and is kept only privately; it is not exposed as
        // a field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        // Replaces the all-ones starting value with bit 0 and schedules the first pass, which only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the pass runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading the flag under the same lock as the writers avoids a stale answer while another
        // thread sets or clears it.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views; a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
