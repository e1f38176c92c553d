/*
 * Connects the views of the layout R.layout.osg_filter_price to the public fields of
 * OsgFilterPriceBinding. These include two price inputs, a range selector, radio groups with their
 * buttons, and two action buttons. The library first walks the inflated tree into a fifteen-slot
 * array. The constructor then casts each slot into the alphabetical parameter list and calls
 * invalidateAll. From then on, the only state is one dirty-flag word under the instance lock:
 * invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.RangeSelectionView;

/**
 * R.layout.osg_filter_price has no expressions, so this class only maps its views to the fields and
 * never writes to them.
 */
public class OsgFilterPriceBindingImpl extends OsgFilterPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id, by slot. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // The slots follow the order the views are found in, not field order. For example,
        // et_min_price at slot 2 and et_max_price at slot 3 are passed fourth and third, as
        // etMinPrice and etMaxPrice.
        sViewsWithIds.put(R.id.rb_tian, 1);
        sViewsWithIds.put(R.id.et_min_price, 2);
        sViewsWithIds.put(R.id.et_max_price, 3);
        sViewsWithIds.put(R.id.rsvCommission, 4);
        sViewsWithIds.put(R.id.radioGroup1, 5);
        sViewsWithIds.put(R.id.rb_price1, 6);
        sViewsWithIds.put(R.id.rb_price2, 7);
        sViewsWithIds.put(R.id.rb_price3, 8);
        sViewsWithIds.put(R.id.radioGroup2, 9);
        sViewsWithIds.put(R.id.rb_price4, 10);
        sViewsWithIds.put(R.id.rb_price5, 11);
        sViewsWithIds.put(R.id.rb_price6, 12);
        sViewsWithIds.put(R.id.btn_clear, 13);
        sViewsWithIds.put(R.id.btn_sure, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    public OsgFilterPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, 14 views found by id at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OsgFilterPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields. Each cast must match the real view class, or
        // construction fails with ClassCastException. For example, bindings[4] must be a
        // RangeSelectionView, and it is passed last as rsvCommission.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (Button) bindings[14]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (RadioGroup) bindings[5]
            , (RadioGroup) bindings[9]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[1]
            , (RangeSelectionView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose of identifying slot 0, so it is cleared.
        // setRootTag then lets the root view lead back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call runs only after every final field is assigned, so the pass it schedules sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 replaces any earlier value, including the all-ones initial one.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a requested pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so every id is answered with true and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch: with no tracked fields, every change report returns false and schedules
        // nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the same lock that invalidateAll uses, so a
            // request made during a pass is never lost.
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
