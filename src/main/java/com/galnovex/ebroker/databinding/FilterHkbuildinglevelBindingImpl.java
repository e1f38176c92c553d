/*
 * Maps the 26 views of R.layout.filter_hkbuildinglevel onto the fields of
 * FilterHkbuildinglevelBinding. The public constructor has mapBindings walk the inflated tree and
 * fill a slot array using sViewsWithIds, and the private constructor casts each slot into its
 * field. The only state is mDirtyFlags, guarded by the instance lock: invalidateAll sets it and
 * requests a rebind, executeBindings copies and clears it, and hasPendingBindings reports whether
 * it is non-zero.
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

/**
 * R.layout.filter_hkbuildinglevel has no expressions, so this class only maps its views to the
 * fields and never writes to them.
 */
public class FilterHkbuildinglevelBindingImpl extends FilterHkbuildinglevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id, by slot. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Each view here is cast at its slot to the type its field declares, so et_serch must stay
        // a TextView in the layout or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.et_serch, 1);
        sViewsWithIds.put(R.id.gl_choice, 2);
        sViewsWithIds.put(R.id.ll_district, 3);
        sViewsWithIds.put(R.id.tv_district1, 4);
        sViewsWithIds.put(R.id.tv_district2, 5);
        sViewsWithIds.put(R.id.ll_grade, 6);
        sViewsWithIds.put(R.id.tv_grade, 7);
        sViewsWithIds.put(R.id.ll_ownership, 8);
        sViewsWithIds.put(R.id.tv_ownership, 9);
        sViewsWithIds.put(R.id.ll_agency_project, 10);
        sViewsWithIds.put(R.id.tv_agency_project_name, 11);
        sViewsWithIds.put(R.id.tv_agency_project, 12);
        sViewsWithIds.put(R.id.ll_building_type, 13);
        sViewsWithIds.put(R.id.tv_building_type, 14);
        sViewsWithIds.put(R.id.ll_availability, 15);
        sViewsWithIds.put(R.id.tv_availability, 16);
        sViewsWithIds.put(R.id.tv_rental, 17);
        sViewsWithIds.put(R.id.et_rental_from, 18);
        sViewsWithIds.put(R.id.et_rental_to, 19);
        sViewsWithIds.put(R.id.tv_selling_price, 20);
        sViewsWithIds.put(R.id.et_selling_price_from, 21);
        sViewsWithIds.put(R.id.et_selling_price_to, 22);
        sViewsWithIds.put(R.id.btn_back, 23);
        sViewsWithIds.put(R.id.btn_clear, 24);
        sViewsWithIds.put(R.id.btn_search, 25);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The array size must equal the highest slot in sViewsWithIds plus one, or mapBindings has no
     * room for the last view.
     */
    public FilterHkbuildinglevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at 0, 25 views found by id at 1 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FilterHkbuildinglevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in alphabetical field order, not slot order, so each cast
        // picks its slot by id: btnBack is slot 23 but comes first, and etSerch at slot 1 comes
        // eighth. A slot renumbered above must be changed here too.
        super(bindingComponent, root, 0
            , (Button) bindings[23]
            , (Button) bindings[24]
            , (Button) bindings[25]
            , (EditText) bindings[18]
            , (EditText) bindings[19]
            , (EditText) bindings[21]
            , (EditText) bindings[22]
            , (TextView) bindings[1]
            , (AutoLinefeedLayout) bindings[2]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Until this call mDirtyFlags holds its initial value with every bit set; this narrows it
        // to bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout has.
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
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Returning false means a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means an invalidateAll that arrives after this
            // point sets a fresh flag for the next pass.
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
