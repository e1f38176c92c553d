/*
 * Connects the views of the layout R.layout.osg_filter_more to the typed fields of the base
 * binding class. The constructor has the library fill a slot array with the root and the twelve
 * views that have ids, then casts each slot into the base constructor. After that it marks the
 * binding dirty. A single dirty-flag word, guarded by the instance lock, is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

/**
 * R.layout.osg_filter_more has no expressions, so this class only maps its views to the fields and
 * never writes to them.
 */
public class OsgFilterMoreBindingImpl extends OsgFilterMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id, by slot. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index the constructor casts from. For example,
        // R.id.cb_xianfang lands in bindings[1], which becomes the tenth view argument.
        sViewsWithIds.put(R.id.cb_xianfang, 1);
        sViewsWithIds.put(R.id.cb_sangeyue, 2);
        sViewsWithIds.put(R.id.cb_liugeyue, 3);
        sViewsWithIds.put(R.id.cb_yinian, 4);
        sViewsWithIds.put(R.id.cb_guoyouqiye, 5);
        sViewsWithIds.put(R.id.cb_jitiqiye, 6);
        sViewsWithIds.put(R.id.cb_siyingqiye, 7);
        sViewsWithIds.put(R.id.cb_lianyingqiye, 8);
        sViewsWithIds.put(R.id.cb_gufenhezuozhiqiye, 9);
        sViewsWithIds.put(R.id.cb_youxianzerengongsi, 10);
        sViewsWithIds.put(R.id.btn_clear, 11);
        sViewsWithIds.put(R.id.btn_search, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    public OsgFilterMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, 12 views found by id at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OsgFilterMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts reorder the slots into the base
        // parameter order, so the button in slot 11 goes first. A view whose type differs from its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was only needed to locate slot 0, so it is cleared before
        // setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last, after every field is set. It replaces the all-ones initial flag
        // value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since "rebind requested" is the only state this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted and the value is dropped, since the layout reads
        // no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases. With 0 local fields, nothing calls in, and returning false requests
        // no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen in one locked step. A concurrent invalidateAll
            // therefore either lands before the copy or leaves a fresh flag for the next pass.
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
