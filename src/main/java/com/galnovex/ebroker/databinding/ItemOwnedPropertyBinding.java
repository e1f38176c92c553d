/*
 * Declares the typed binding for the item_owned_property layout, which has no views with ids and
 * one bindable variable of the nested type OwnedPropertiesInfo.OwnedProperty. Each static inflate
 * and bind overload casts the result of ViewDataBinding.inflateInternal or bind for this layout
 * id. The overloads that are not deprecated use DataBindingUtil's default component, and setItem
 * is left to the subclass.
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
import com.galnovex.ebroker.data.info.OwnedPropertiesInfo;

public abstract class ItemOwnedPropertyBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected OwnedPropertiesInfo.OwnedProperty mItem;

  protected ItemOwnedPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * The implementation is expected to store the value and request a rebind.
   */
  public abstract void setItem(@Nullable OwnedPropertiesInfo.OwnedProperty Item);
  @Nullable
  public OwnedPropertiesInfo.OwnedProperty getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOwnedPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemOwnedPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemOwnedPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_owned_property, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemOwnedPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemOwnedPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach the result.
    return (ItemOwnedPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_owned_property, null, false, bindingComponent);
  }
  @NonNull
  public static ItemOwnedPropertyBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating, and assumes it was inflated from
    // item_owned_property.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemOwnedPropertyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemOwnedPropertyBinding)bind(bindingComponent, view, R.layout.item_owned_property);
  }
}
