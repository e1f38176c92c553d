/*
 * Binds a layout whose root is a RelativeLayout: mapBindings fills twenty-five slots from the
 * inflated tree. The private constructor casts twenty-four of them into the superclass fields and
 * keeps the root here. No variables or observed fields exist, so the dirty-flag word is all the
 * state. invalidateAll sets it and schedules executeBindings, which clears it, and
 * hasPendingBindings tests it; construction ends with invalidateAll.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

public class ActivityOsgBindingImpl extends ActivityOsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // After radio_group come five groups of three: a container, its image and its text, such
        // as rb_map, iv_map and tv_map at slots 7 to 9. tv_count and the background and share
        // views take 19 to 24.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.rb_home, 4);
        sViewsWithIds.put(R.id.iv_home, 5);
        sViewsWithIds.put(R.id.tv_home, 6);
        sViewsWithIds.put(R.id.rb_map, 7);
        sViewsWithIds.put(R.id.iv_map, 8);
        sViewsWithIds.put(R.id.tv_map, 9);
        sViewsWithIds.put(R.id.rb_project, 10);
        sViewsWithIds.put(R.id.iv_project, 11);
        sViewsWithIds.put(R.id.tv_project, 12);
        sViewsWithIds.put(R.id.rb_clinch_deal, 13);
        sViewsWithIds.put(R.id.iv_clinch_deal, 14);
        sViewsWithIds.put(R.id.tv_clinch_deal, 15);
        sViewsWithIds.put(R.id.rb_mine, 16);
        sViewsWithIds.put(R.id.iv_mine, 17);
        sViewsWithIds.put(R.id.tv_mine, 18);
        sViewsWithIds.put(R.id.tv_count, 19);
        sViewsWithIds.put(R.id.view_bg, 20);
        sViewsWithIds.put(R.id.iv_bg, 21);
        sViewsWithIds.put(R.id.fab_share, 22);
        sViewsWithIds.put(R.id.ll_share, 23);
        sViewsWithIds.put(R.id.iv_share, 24);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityOsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root and the 24 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityOsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order, not slot order: the CardView from slot 22, the FrameLayout from 1,
        // eight ImageViews, seven LinearLayouts including radio_group from 3, six TextViews and
        // the plain View from 20. A view of another type in the layout makes its cast throw.
        super(bindingComponent, root, 0
            , (CardView) bindings[22]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[21]
            , (ImageView) bindings[14]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[17]
            , (ImageView) bindings[11]
            , (ImageView) bindings[24]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (View) bindings[20]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts this binding on the root view, where a later lookup of the binding by view finds
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and the all-ones start value is replaced here at the end
                // of construction.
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
        // No variables exist, so the argument is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change arrives here; returning false requests
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll, so a request that sets the word after this clear
        // still leaves a pass scheduled.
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
