/*
 * Connects the views of the layout R.layout.popwindow_company_filter to the public fields of
 * PopwindowCompanyFilterBinding. The layout has a search box and toggle, a choice layout, four
 * label rows with their texts, two date texts, area and floor range inputs, and clear and search
 * buttons. The library collects the root and the nineteen views with ids into a twenty-slot array.
 * The constructor casts the slots into the alphabetical parameter list, then schedules a pass
 * through the dirty flag. That flag is shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.AutoLinefeedLayout;

/**
 * R.layout.popwindow_company_filter has no expressions, so this class only maps its views to the
 * fields and never writes to them.
 */
public class PopwindowCompanyFilterBindingImpl extends PopwindowCompanyFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id, by slot. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in the order the views are found. That is why each row container and
        // its text get adjacent numbers, such as ll_district at 4 and tv_district at 5. A view
        // added to the layout needs both a slot here and the matching count in the constructor.
        sViewsWithIds.put(R.id.cb_et_search, 1);
        sViewsWithIds.put(R.id.et_serch, 2);
        sViewsWithIds.put(R.id.gl_choice, 3);
        sViewsWithIds.put(R.id.ll_district, 4);
        sViewsWithIds.put(R.id.tv_district, 5);
        sViewsWithIds.put(R.id.ll_industry, 6);
        sViewsWithIds.put(R.id.tv_industry, 7);
        sViewsWithIds.put(R.id.ll_building_type, 8);
        sViewsWithIds.put(R.id.tv_building_type, 9);
        sViewsWithIds.put(R.id.ll_company_type, 10);
        sViewsWithIds.put(R.id.tv_company_type, 11);
        sViewsWithIds.put(R.id.tv_explry_data_from, 12);
        sViewsWithIds.put(R.id.tv_explry_data_to, 13);
        sViewsWithIds.put(R.id.et_area_from, 14);
        sViewsWithIds.put(R.id.et_area_to, 15);
        sViewsWithIds.put(R.id.et_stock_floor_from, 16);
        sViewsWithIds.put(R.id.et_stock_floor_to, 17);
        sViewsWithIds.put(R.id.btn_clear, 18);
        sViewsWithIds.put(R.id.btn_search, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    public PopwindowCompanyFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0, 19 views found by id at 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PopwindowCompanyFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The order of the arguments, not of the slots, must
        // match the base constructor. For example, bindings[4] and bindings[5] are passed twelfth
        // and sixteenth, as llDistrict and tvDistrict. etSerch is cast as a TextView even though
        // the other et fields are EditText, so the layout view at slot 2 only has to be a
        // TextView.
        super(bindingComponent, root, 0
            , (Button) bindings[18]
            , (Button) bindings[19]
            , (CheckBox) bindings[1]
            , (EditText) bindings[14]
            , (EditText) bindings[15]
            , (TextView) bindings[2]
            , (EditText) bindings[16]
            , (EditText) bindings[17]
            , (AutoLinefeedLayout) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag, which marked slot 0, is cleared before setRootTag ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call runs last, once every field is assigned, and it replaces the initial all-ones
        // flag value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because the layout has no expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // The pass is requested outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true until executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing in the layout reads a variable, so any id is reported as accepted and the value
        // is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is nothing to match. Returning false means a
        // change never forces a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock. An invalidateAll that arrives
            // mid-pass therefore sets a new flag for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions: a pass only clears the flags.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
