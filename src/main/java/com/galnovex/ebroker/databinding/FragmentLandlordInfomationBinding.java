/*
 * Declares the binding for the landlord information layout: five view references passed in by a
 * subclass constructor, a bindable LandlordInfomation variable whose setter the subclass supplies,
 * and static factories that either inflate R.layout.fragment_landlord_infomation or bind a view
 * already inflated from it. Every factory without a component argument forwards to its deprecated
 * overload with DataBindingUtil's default component.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.LandlordInfomation;

public abstract class FragmentLandlordInfomationBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnHistoryTransationMore;
    @NonNull
    public final android.widget.Button btnLandlordOwnerMore;
    @NonNull
    public final android.widget.ListView lvContacts;
    @NonNull
    public final com.galnovex.ebroker.ui.view.HomeListView lvHistoryTransation;
    @NonNull
    public final android.widget.ListView lvLandlordOwner;
    // variables
    @Bindable
    protected LandlordInfomation mInfo;

    /**
     * The subclass finds the views and passes them in; each field is assigned once here, and
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentLandlordInfomationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnHistoryTransationMore, android.widget.Button btnLandlordOwnerMore, android.widget.ListView lvContacts, com.galnovex.ebroker.ui.view.HomeListView lvHistoryTransation, android.widget.ListView lvLandlordOwner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHistoryTransationMore = btnHistoryTransationMore;
        this.btnLandlordOwnerMore = btnLandlordOwnerMore;
        this.lvContacts = lvContacts;
        this.lvHistoryTransation = lvHistoryTransation;
        this.lvLandlordOwner = lvLandlordOwner;
    }
    /**
     * The subclass decides how a new value is stored and shown; getInfo returns whatever is held
     * in mInfo.
     */
    public abstract void setInfo(@Nullable com.galnovex.ebroker.data.info.LandlordInfomation Info);
    @Nullable
    public LandlordInfomation getInfo() {
        return mInfo;
    }

    @NonNull
    public static FragmentLandlordInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLandlordInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this class's own layout id.
        return ((FragmentLandlordInfomationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_landlord_infomation, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentLandlordInfomationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLandlordInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root unattached, so the caller
        // must add it to a parent.
        return ((FragmentLandlordInfomationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_landlord_infomation, null, false, component));
    }
    public static FragmentLandlordInfomationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLandlordInfomationBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from this layout, passing the
        // given component through.
        return (FragmentLandlordInfomationBinding)bind(component, view, R.layout.fragment_landlord_infomation);
    }
}
