/*
 * Wires the layout's twenty views with ids, a title bar, three filter check boxes, a list and two
 * filter panels with a radio group, time fields and buttons, into the fields of
 * ActivityDaiKanJiHuaBinding. The constructor walks the view tree once through mapBindings, hands
 * each filled slot to the base class, then marks the binding dirty. The layout binds no variables,
 * so the single dirty flag only gates an empty binding pass: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;

public class ActivityDaiKanJiHuaBindingImpl extends ActivityDaiKanJiHuaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layout carries a binding of its own, so mapBindings creates no nested
        // bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.right_menu, 3);
        sViewsWithIds.put(R.id.iv_add_plan, 4);
        sViewsWithIds.put(R.id.linearlayout, 5);
        sViewsWithIds.put(R.id.cb_followStatus, 6);
        sViewsWithIds.put(R.id.cb_sort, 7);
        sViewsWithIds.put(R.id.cb_time, 8);
        sViewsWithIds.put(R.id.auto_load_recycler_view, 9);
        sViewsWithIds.put(R.id.ll_filter, 10);
        sViewsWithIds.put(R.id.radio_group, 11);
        sViewsWithIds.put(R.id.radio_button, 12);
        sViewsWithIds.put(R.id.radio_button1, 13);
        sViewsWithIds.put(R.id.radio_button2, 14);
        sViewsWithIds.put(R.id.ll_filter_time, 15);
        sViewsWithIds.put(R.id.tv_takeLookTimeMin, 16);
        sViewsWithIds.put(R.id.tv_takeLookTimeMax, 17);
        sViewsWithIds.put(R.id.btn_resetting, 18);
        sViewsWithIds.put(R.id.btn_sure, 19);
        sViewsWithIds.put(R.id.btnEmpet, 20);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Runs when the layout is inflated or bound; mapBindings puts each view whose id is listed in
     * sViewsWithIds into the array slot given there.
     */
    public ActivityDaiKanJiHuaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root and the 20 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityDaiKanJiHuaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: the list in
        // slot 9 goes first, and the buttons in slots 3 and the title bar in slot 1 come near the
        // end. Each cast throws ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
            , (AutoLoadRecyclerView) bindings[9]
            , (Button) bindings[2]
            , (Button) bindings[20]
            , (Button) bindings[18]
            , (Button) bindings[19]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[15]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[14]
            , (RadioGroup) bindings[11]
            , (Button) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            );
        // Slot 0 is the root itself, so the layout's root must be a LinearLayout for this cast to
        // pass.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind of the same view returns it
        // instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this pairs with hasPendingBindings and executeBindings, so writes and reads
        // of mDirtyFlags from different threads don't interleave.
        synchronized(this) {
                // Bit 0 is the only flag, as there are no variables to give flags of their own.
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
            // Nothing is stored for any id, and no rebind is requested.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no observed field exists to report a
        // change.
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
