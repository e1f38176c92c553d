/*
 * Binds the building filter layout: mapBindings fills twenty-six slots from the inflated tree. The
 * private constructor casts twenty-five of them into the superclass fields and keeps the
 * LinearLayout root here. The layout has no variables and watches no fields, so the dirty-flag
 * word is the only state. invalidateAll sets it and schedules a pass, executeBindings clears it
 * and hasPendingBindings tests it. The constructor ends with invalidateAll, so a new binding has a
 * pass pending.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.AutoLinefeedLayout;

public class ActivityFilterHkbuildingBindingImpl extends ActivityFilterHkbuildingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each filter row lists its container before its texts, for example ll_grade at 7 then
        // tv_grade at 8. Each range has its from and to fields in adjacent slots, such as 19 and
        // 20.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.et_serch, 2);
        sViewsWithIds.put(R.id.gl_choice, 3);
        sViewsWithIds.put(R.id.ll_district, 4);
        sViewsWithIds.put(R.id.tv_district1, 5);
        sViewsWithIds.put(R.id.tv_district2, 6);
        sViewsWithIds.put(R.id.ll_grade, 7);
        sViewsWithIds.put(R.id.tv_grade, 8);
        sViewsWithIds.put(R.id.ll_ownership, 9);
        sViewsWithIds.put(R.id.tv_ownership, 10);
        sViewsWithIds.put(R.id.ll_agency_project, 11);
        sViewsWithIds.put(R.id.tv_agency_project_name, 12);
        // The name text takes 12 and the value text 13; the constructor passes 13 before 12
        // because the superclass takes tvAgencyProject first.
        sViewsWithIds.put(R.id.tv_agency_project, 13);
        sViewsWithIds.put(R.id.ll_availability, 14);
        sViewsWithIds.put(R.id.tv_availability, 15);
        sViewsWithIds.put(R.id.et_stock_area_from, 16);
        sViewsWithIds.put(R.id.et_stock_area_to, 17);
        sViewsWithIds.put(R.id.tv_rental, 18);
        sViewsWithIds.put(R.id.et_rental_from, 19);
        sViewsWithIds.put(R.id.et_rental_to, 20);
        sViewsWithIds.put(R.id.tv_selling_price, 21);
        sViewsWithIds.put(R.id.et_selling_price_from, 22);
        sViewsWithIds.put(R.id.et_selling_price_to, 23);
        sViewsWithIds.put(R.id.btn_clear, 24);
        sViewsWithIds.put(R.id.btn_search, 25);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFilterHkbuildingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root and the 25 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityFilterHkbuildingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the buttons come from
        // slots 1, 24 and 25, and slot 2 is cast to TextView for etSerch. Each view in the layout
        // must match its cast or construction throws.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[24]
            , (Button) bindings[25]
            , (EditText) bindings[19]
            , (EditText) bindings[20]
            , (EditText) bindings[22]
            , (EditText) bindings[23]
            , (TextView) bindings[2]
            , (EditText) bindings[16]
            , (EditText) bindings[17]
            , (AutoLinefeedLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup by that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it also replaces the all-ones start value left
                // by the field initializer.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so the argument is ignored and true is returned for every id.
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
