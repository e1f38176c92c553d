/*
 * Turns an inflated district-filter view tree into the superclass's typed view fields: the public
 * constructor has mapBindings fill a 13-slot array from the static id table, and the private
 * constructor casts each slot into its field. Dirty flags start all set; invalidateAll sets bit 0
 * and requests a rebind, executeBindings clears them, and hasPendingBindings reports whether any
 * bit is still set. setVariable keeps nothing and returns true for any id.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

/**
 * R.layout.osg_filter_district has no expressions, so this class only maps its views to the fields
 * and never writes to them.
 */
public class OsgFilterDistrictBindingImpl extends OsgFilterDistrictBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value means mapBindings resolves no included layouts.
        sIncludes = null;
        // Views with an id, by slot. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indices read in the private constructor: rb_xinzhengqu
        // sits at slot 1 and reaches rbXinzhengqu through bindings[1]. Changing one side alone
        // puts a view in the wrong field or fails the cast.
        sViewsWithIds.put(R.id.rb_xinzhengqu, 1);
        sViewsWithIds.put(R.id.rb_shangquan, 2);
        sViewsWithIds.put(R.id.rb_ditiexianlu, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.cbAdministrativeRegion, 5);
        sViewsWithIds.put(R.id.rvAdministrativeRegion, 6);
        sViewsWithIds.put(R.id.cbBusinessCircle, 7);
        sViewsWithIds.put(R.id.rvBusinessCircle, 8);
        sViewsWithIds.put(R.id.cbSubwayLine, 9);
        sViewsWithIds.put(R.id.rvSubwayLine, 10);
        sViewsWithIds.put(R.id.btn_clear, 11);
        sViewsWithIds.put(R.id.btn_sure, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    public OsgFilterDistrictBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, 12 views found by id at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OsgFilterDistrictBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so btnClear comes from
        // slot 11 and rbDitiexianlu from slot 3; the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[9]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[10]
            , (NestedScrollView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root was matched by its layout tag, cleared here; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings over mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones start value also reads as pending before any pass has run.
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
        // Nothing observable is registered, so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a later invalidateAll bit for the
        // following pass.
        synchronized(this) {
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
