/*
 * Declares the typed binding for the item_landlord_owner layout, which has no views with ids and
 * one bindable LandlordOwnerInfo variable. Each inflate and bind overload casts the result of
 * ViewDataBinding.inflateInternal or bind for this layout id. The overloads that are not
 * deprecated pass DataBindingUtil's default component, and the subclass supplies setLandlordOwner.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.LandlordOwnerInfo;

public abstract class ItemLandlordOwnerBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected LandlordOwnerInfo mLandlordOwner;

  protected ItemLandlordOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * The implementation must store the value and schedule a rebind.
   */
  public abstract void setLandlordOwner(@Nullable LandlordOwnerInfo landlordOwner);
  @Nullable
  public LandlordOwnerInfo getLandlordOwner() {
    return mLandlordOwner;
  }

  @NonNull
  public static ItemLandlordOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemLandlordOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemLandlordOwnerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_landlord_owner, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemLandlordOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemLandlordOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching.
    return (ItemLandlordOwnerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_landlord_owner, null, false, bindingComponent);
  }
  @NonNull
  public static ItemLandlordOwnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemLandlordOwnerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from item_landlord_owner.
    return (ItemLandlordOwnerBinding)bind(bindingComponent, view, R.layout.item_landlord_owner);
  }
}
