/*
 * Maps the viewing-plan form's eleven views with ids, the picked-value texts, the typed fields and
 * the save and share buttons, onto the fields of ActivityEditTakeLookBinding. mapBindings fills a
 * 12-slot array from sViewsWithIds, and the constructor casts each slot to its widget type in the
 * order the base constructor lists its parameters. The layout has no variables, so after the first
 * pass the binding keeps nothing to update, and only invalidateAll sets the dirty flag again.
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

public class ActivityEditTakeLookBindingImpl extends ActivityEditTakeLookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.tv_take_look_time, 1);
        sViewsWithIds.put(R.id.tv_take_look_project, 2);
        sViewsWithIds.put(R.id.tv_take_look_people, 3);
        sViewsWithIds.put(R.id.et_wellmadestarm, 4);
        sViewsWithIds.put(R.id.et_customer_name, 5);
        sViewsWithIds.put(R.id.et_phone_number, 6);
        sViewsWithIds.put(R.id.tv_assembling_place, 7);
        sViewsWithIds.put(R.id.tv_waktu_berkumpul, 8);
        sViewsWithIds.put(R.id.et_remark, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
        sViewsWithIds.put(R.id.btn_share, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEditTakeLookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root and the 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEditTakeLookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes its fields sorted by name, not by slot: btnSave and btnShare take slots
        // 10 and 11, then etCustomerName 5, etPhoneNumber 6, etRemark 9 and etWellmadestarm 4,
        // then the five texts from slot 7 down to slot 1 and finally slot 8. A slot must hold the
        // cast type, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[9]
            , (EditText) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            );
        // The root view is slot 0 and must be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // A later bind call on this root view finds this binding instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value the field starts with, leaving just bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has cleared the flag.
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
            // The value is not kept, and the flags stay as they are.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing observed, so no field change is handled.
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
