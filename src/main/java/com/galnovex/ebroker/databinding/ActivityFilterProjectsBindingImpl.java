/*
 * Concrete binding for activity_filter_projects. A static table gives each view with an id a slot
 * number. The public constructor has mapBindings walk the root's view tree into an array by those
 * slots, and the private constructor casts each slot into the matching base-class field. No
 * variable is stored and no field is observed, so rebinding only sets and clears a dirty flag.
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it.
 * Every read and write of the flag is synchronized on the instance.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFilterProjectsBindingImpl extends ActivityFilterProjectsBinding  {

    /**
     * Null because this layout maps no included layouts, so mapBindings has no include handling to
     * do.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps an R.id value to its slot in the bindings array. Slot 0 is kept for the root, so the
     * ids here use slots 1 to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ib_back, 1);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.et_serch, 2);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.gl_choice, 3);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ll_agency_project, 4);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_agency_project_name, 5);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_agency_project, 6);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ll_building_type, 7);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_building_type, 8);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ll_district, 9);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_district1, 10);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_district2, 11);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ll_grade, 12);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_grade, 13);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ll_rental, 14);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_rental, 15);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.et_rental_from, 16);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.et_rental_to, 17);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ll_selling_price, 18);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_selling_price, 19);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.et_selling_price_from, 20);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.et_selling_price_to, 21);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.ll_ownership, 22);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.tv_ownership, 23);
        // Example: the view with id btn_clear goes to bindings[24], which the private constructor
        // casts to Button and passes as btnClear.
        sViewsWithIds.put(com.galnovex.ebroker.R.id.btn_clear, 24);
        sViewsWithIds.put(com.galnovex.ebroker.R.id.btn_search, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFilterProjectsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length: the root in slot 0 plus the 25 ids mapped above. A smaller
        // length would leave the highest slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityFilterProjectsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields. Arguments follow the base constructor's
        // parameter order, not slot order, so each cast must pair a slot with the field for the
        // same id. For example, bindings[16] becomes etRentalFrom because et_rental_from maps to
        // 16.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (com.galnovex.ebroker.ui.view.AutoLinefeedLayout) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the root view, cast to LinearLayout, so the cast fails if the layout's root is
        // of another type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on the root. setRootTag then records this binding on the
        // root, so later bind calls on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, so hasPendingBindings reports true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 0x1 is the one bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, so no field change ever schedules a rebind, matching the
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written, so views keep whatever
            // state other code gives them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
