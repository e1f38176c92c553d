/*
 * Binds the district filter layout: mapBindings fills thirteen slots from the inflated tree. The
 * private constructor passes twelve of them to the superclass: the toolbar, the all box, four
 * box-and-list pairs and two buttons. The activity variable arrives through setVariable or
 * setActivity and is only stored. The dirty-flag word is set by invalidateAll, cleared by
 * executeBindings and tested by hasPendingBindings; construction ends with invalidateAll, so a
 * pass is pending at first.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.building.FilterDistrictActivity;

public class ActivityFilterDistrictBindingImpl extends ActivityFilterDistrictBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each district group lists its box just before its list, so group n has its box at slot
        // 2n+1 and its list at 2n+2; group 3 gets slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.app_toolbar, 1);
        sViewsWithIds.put(R.id.cb_all, 2);
        sViewsWithIds.put(R.id.cb_district1, 3);
        sViewsWithIds.put(R.id.rv_district1, 4);
        sViewsWithIds.put(R.id.cb_district2, 5);
        sViewsWithIds.put(R.id.rv_district2, 6);
        sViewsWithIds.put(R.id.cb_district3, 7);
        sViewsWithIds.put(R.id.rv_district3, 8);
        sViewsWithIds.put(R.id.cb_district4, 9);
        sViewsWithIds.put(R.id.rv_district4, 10);
        sViewsWithIds.put(R.id.btn_clear, 11);
        sViewsWithIds.put(R.id.btn_search, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFilterDistrictBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root and the 12 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFilterDistrictBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order, not slot order: buttons from 11 and 12, the all box from 2, the group
        // boxes from 3, 5, 7 and 9, then the lists from 4, 6, 8 and 10.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[9]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts this binding on the root view, where a later lookup of the binding by view finds
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, the no-variable bit; flag 0 for the activity is never set, since
                // setActivity marks nothing dirty.
                mDirtyFlags = 0x2L;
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
        // 1 is the id of "activity" in the module's variable table.
        if (1 == variableId) {
            // The cast throws ClassCastException for an object of another type; null passes and
            // clears the stored activity.
            setActivity((FilterDistrictActivity) variable);
        }
        else {
            // Unknown ids return false, so callers that set variables by id can tell this layout
            // lacks them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable FilterDistrictActivity Activity) {
        // No expression of the layout reads activity, so storing it needs no rebind.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change reaches this method and false is
        // returned.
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
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
