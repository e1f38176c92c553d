/*
 * Binds a layout with a LinearLayout root and six views with ids, including an
 * AutoLoadRecyclerView and a GridLayout, to the fields of ActivityProjectThanBinding. The public
 * constructor has mapBindings fill a 7-slot array from the root view using the static id-to-slot
 * table. The private constructor casts each slot to the type the base class expects. Change
 * tracking is one bit: invalidateAll sets it and requests a pass, and executeBindings clears it
 * without updating any view.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;

public class ActivityProjectThanBindingImpl extends ActivityProjectThanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapping creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.auto_load_recycler_view, 2);
        sViewsWithIds.put(R.id.etSerach, 3);
        sViewsWithIds.put(R.id.ivEtClose, 4);
        sViewsWithIds.put(R.id.gridLayout, 5);
        sViewsWithIds.put(R.id.btnThan, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityProjectThanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and the 6 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProjectThanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The arguments follow the base parameter order,
        // autoLoadRecyclerView then btnThan and so on, not slot order. So slot 2 comes first, and
        // ivEtClose takes slot 4 last. A mismatched cast throws ClassCastException while the
        // binding is being built.
        super(bindingComponent, root, 0
            , (AutoLoadRecyclerView) bindings[2]
            , (TextView) bindings[6]
            , (EditText) bindings[3]
            , (GridLayout) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            );
        // Slot 0 holds the root LinearLayout, kept privately.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Must come after the field initializer has set all bits; it leaves only bit 0 set and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, so this is the whole dirty state.
                mDirtyFlags = 0x1L;
        }
        // The pass is posted for later; this call returns without running executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next pass clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The same lock as invalidateAll, so a bit set during a pass is not lost silently.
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
