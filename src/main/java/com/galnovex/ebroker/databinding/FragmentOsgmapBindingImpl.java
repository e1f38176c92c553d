/*
 * Connects the views of R.layout.fragment_osgmap to the public fields of FragmentOsgmapBinding.
 * The public constructor has mapBindings walk the inflated tree once and fill a 28-slot array,
 * using the static id-to-slot table for the child views. The private constructor then casts each
 * slot and passes them to the superclass in its alphabetical parameter order. With no variables or
 * expressions, the dirty-flag methods only track whether a rebind pass is still pending:
 * invalidateAll sets one flag and requests a rebind, and executeBindings clears it.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

import com.galnovex.ebroker.R;

/**
 * R.layout.fragment_osgmap has no expressions, so this class only maps its views to the fields and
 * never writes to them.
 */
public class FragmentOsgmapBindingImpl extends FragmentOsgmapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id, by slot. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indices the private constructor reads; for example,
        // tvCityName lands in slot 1 and bindings[1] is passed as the tvCityName argument.
        sViewsWithIds.put(R.id.tvCityName, 1);
        sViewsWithIds.put(R.id.et_serach, 2);
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.llDistrict, 4);
        sViewsWithIds.put(R.id.cb_district, 5);
        sViewsWithIds.put(R.id.ivDistrict, 6);
        sViewsWithIds.put(R.id.llPrice, 7);
        sViewsWithIds.put(R.id.cb_price, 8);
        sViewsWithIds.put(R.id.ivPrice, 9);
        sViewsWithIds.put(R.id.llArea, 10);
        sViewsWithIds.put(R.id.cb_area, 11);
        sViewsWithIds.put(R.id.ivArea, 12);
        sViewsWithIds.put(R.id.llMore, 13);
        sViewsWithIds.put(R.id.cb_more, 14);
        sViewsWithIds.put(R.id.ivMore, 15);
        sViewsWithIds.put(R.id.amap, 16);
        sViewsWithIds.put(R.id.tvProjectPremisesNumber, 17);
        sViewsWithIds.put(R.id.lvClientInfo, 18);
        sViewsWithIds.put(R.id.llBuildingInfo, 19);
        sViewsWithIds.put(R.id.ivBuildingImage, 20);
        sViewsWithIds.put(R.id.tvTitle, 21);
        sViewsWithIds.put(R.id.tvAddress, 22);
        sViewsWithIds.put(R.id.tvPremises, 23);
        sViewsWithIds.put(R.id.tvPrice, 24);
        sViewsWithIds.put(R.id.tvPriceUnit, 25);
        sViewsWithIds.put(R.id.cancelPopwindow, 26);
        sViewsWithIds.put(R.id.fl_map, 27);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    public FragmentOsgmapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root at 0, 27 views found by id at 1 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentOsgmapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding observes no objects, so onFieldChange never has anything to
        // receive. Arguments follow the superclass's alphabetical order, not slot order; amap
        // comes first but reads slot 16.
        super(bindingComponent, root, 0
            , (MapView) bindings[16]
            , (View) bindings[26]
            , (CheckBox) bindings[11]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[14]
            , (CheckBox) bindings[8]
            , (EditText) bindings[2]
            , (FrameLayout) bindings[27]
            , (ImageView) bindings[12]
            , (ImageView) bindings[20]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[15]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[7]
            , (ListView) bindings[18]
            , (TextView) bindings[22]
            , (TextView) bindings[1]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find slot 0; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single defined flag and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping below, so this one bit is the whole dirty
                // state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any invalidateAll, until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id reports true and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock means an invalidateAll on another thread
            // either lands before this pass or sets the flag again for a later pass.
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
