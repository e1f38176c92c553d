/*
 * Fills the toolbar, its title and the two folder lists of ActivityDirectoryDataBinding from the
 * inflated layout. mapBindings finds the four views by id and places them in slots 1 to 4, and the
 * constructor passes them on in the base class's order. With no layout variables, the dirty flag
 * only drives one empty pass after construction.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

public class ActivityDirectoryDataBindingImpl extends ActivityDirectoryDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.app_toolbar, 1);
        sViewsWithIds.put(R.id.app_toolbar_title, 2);
        sViewsWithIds.put(R.id.rv_stock_list, 3);
        sViewsWithIds.put(R.id.rv_building_list, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDirectoryDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the 4 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDirectoryDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and field order differ: rv_building_list sits in slot 4 but is the third
        // argument, so rvBuildingList gets bindings[4] and rvStockList gets bindings[3]. Swapping
        // these would put each list's adapter on the other view.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            );
        // The root must be a LinearLayout, or this cast fails.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on root so binding that view again returns this object.
        setRootTag(root);
        // Leaves bit 0 set and asks for a pass, which hasPendingBindings reports as true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever causes a rebind.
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
