/*
 * Concrete binding for popwindow_stock_filter. At construction it walks the inflated tree once and
 * collects 29 views, the root plus 28 with ids, into an array by the indices in sViewsWithIds. It
 * then passes them to the superclass fields. With no variables and no watched fields, the
 * dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears a flag
 * and never writes to a view.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

public class PopwindowStockFilterBindingImpl extends PopwindowStockFilterBinding  {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no entry
     * here, so the listed indices run 1 to 28 and the array needs 29 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_serch, 1);
        sViewsWithIds.put(R.id.cbSerch, 2);
        sViewsWithIds.put(R.id.gl_choice, 3);
        sViewsWithIds.put(R.id.ll_purpose, 4);
        sViewsWithIds.put(R.id.tv_purpose, 5);
        sViewsWithIds.put(R.id.ll_district, 6);
        sViewsWithIds.put(R.id.tv_district1, 7);
        sViewsWithIds.put(R.id.tv_district2, 8);
        sViewsWithIds.put(R.id.ll_building_name, 9);
        sViewsWithIds.put(R.id.tv_building_name, 10);
        sViewsWithIds.put(R.id.ll_building_type, 11);
        sViewsWithIds.put(R.id.tv_building_type, 12);
        sViewsWithIds.put(R.id.ll_grade, 13);
        sViewsWithIds.put(R.id.tv_grade, 14);
        sViewsWithIds.put(R.id.ll_floor, 15);
        sViewsWithIds.put(R.id.et_floor_from, 16);
        sViewsWithIds.put(R.id.et_floor_to, 17);
        sViewsWithIds.put(R.id.ll_area, 18);
        sViewsWithIds.put(R.id.et_area_from, 19);
        sViewsWithIds.put(R.id.et_area_to, 20);
        sViewsWithIds.put(R.id.ll_rental, 21);
        sViewsWithIds.put(R.id.et_rental_from, 22);
        sViewsWithIds.put(R.id.et_rental_to, 23);
        sViewsWithIds.put(R.id.ll_selling_price, 24);
        sViewsWithIds.put(R.id.et_selling_price_from, 25);
        sViewsWithIds.put(R.id.et_selling_price_to, 26);
        sViewsWithIds.put(R.id.btn_clear, 27);
        sViewsWithIds.put(R.id.btn_search, 28);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 1; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PopwindowStockFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root's tree and returns a 29-slot array indexed as in
        // sViewsWithIds; for example, the view with id btn_clear lands at index 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private PopwindowStockFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is watched. Each array index must line up
        // with the superclass parameter order: btnClear comes first and is read from index 27,
        // cbSerch third from index 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (com.galnovex.ebroker.ui.view.AutoLinefeedLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout from slot 0 has its tag cleared, then setRootTag stores this
        // binding on the root so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled, even though executeBindings has
        // nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under this object's lock; requestRebind runs after
        // the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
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
        // Always false: with zero local fields, no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag, which ends the pending state reported by hasPendingBindings.
        // No view is written here, so the views keep whatever callers set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        return;
    }
}
