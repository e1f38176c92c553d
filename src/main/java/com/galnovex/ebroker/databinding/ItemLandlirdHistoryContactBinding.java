/*
 * Declares the typed binding for the item_landlird_history_contact layout, which has two views
 * with ids exposed as fields and one bindable LandlordInfomationHistory variable. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id
 * and casts the result. The overloads that are not deprecated supply DataBindingUtil's default
 * component. setInfo is abstract, so storing mInfo and scheduling the rebind is left to the
 * subclass, while getInfo returns whatever was last set.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.LandlordInfomationHistory;

public abstract class ItemLandlirdHistoryContactBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ListView lvContacts;
  @NonNull
  public final TextView tvMailingAdress;
  // variables
  @Bindable
  protected LandlordInfomationHistory mInfo;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the views come in the
   * order the subclass passes them.
   */
  protected ItemLandlirdHistoryContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView lvContacts,
      TextView tvMailingAdress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvContacts = lvContacts;
    this.tvMailingAdress = tvMailingAdress;
  }
  public abstract void setInfo(@Nullable LandlordInfomationHistory info);
  @Nullable
  public LandlordInfomationHistory getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemLandlirdHistoryContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated view is added to root, following
    // the usual LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemLandlirdHistoryContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemLandlirdHistoryContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_landlird_history_contact, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemLandlirdHistoryContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemLandlirdHistoryContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemLandlirdHistoryContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_landlird_history_contact, null, false, bindingComponent);
  }
  @NonNull
  public static ItemLandlirdHistoryContactBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemLandlirdHistoryContactBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_landlird_history_contact.
    return (ItemLandlirdHistoryContactBinding)bind(bindingComponent, view, R.layout.item_landlird_history_contact);
  }
}
