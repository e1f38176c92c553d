/*
 * Keeps the views of the viewing detail layout, from the route map to the building list, and
 * tracks, with one dirty flag, whether a binding pass is pending. The public constructor walks the
 * root's tree once through mapBindings, placing each of the eleven views at the slot sViewsWithIds
 * gives its id, and the private constructor passes them to the parent class. The map view is only
 * held; this class calls none of its lifecycle methods. invalidateAll sets the flag and requests a
 * pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.galnovex.ebroker.R;

public class ActivityTakeLookDetailBindingImpl extends ActivityTakeLookDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no other layouts.
        sIncludes = null;
        // Slots run 1 to 11; views whose ids are not listed get no slot.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.roadmap, 1);
        sViewsWithIds.put(R.id.tv_look_time, 2);
        sViewsWithIds.put(R.id.tv_company_name, 3);
        sViewsWithIds.put(R.id.tv_customer_name, 4);
        sViewsWithIds.put(R.id.tv_photo_number, 5);
        sViewsWithIds.put(R.id.tv_take_look_people, 6);
        sViewsWithIds.put(R.id.tv_aggregate_address, 7);
        sViewsWithIds.put(R.id.tv_aggregate_time, 8);
        sViewsWithIds.put(R.id.tv_remark, 9);
        sViewsWithIds.put(R.id.iv_edit, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTakeLookDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root and the 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTakeLookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example the fourth
        // argument, the aggregate address text, comes from slot 7, and the third, the map, from
        // slot 1. Moving a view in the slot table means changing its index here too, or the casts
        // throw or hand over the wrong text view. Local field count 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[11]
            , (MapView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so assigning it marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as every write to the flags.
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
        // No observed fields exist, so no change triggers a pass.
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
