package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.StockLevelItem;

/**
 * Binding for R.layout.item_available_permises2. Each public field is a non-null view with an id in
 * that layout, in alphabetical order to match the positional constructor. The item variable fills
 * the views that have expressions; setting it schedules a rebind rather than updating the views at
 * once.
 */
public abstract class ItemAvailablePermises2Binding extends ViewDataBinding {
  @NonNull
  public final TextView addfavorites;

  @NonNull
  public final CheckBox cbCollection;

  @NonNull
  public final LinearLayout llAskingRent;

  @NonNull
  public final LinearLayout llAskingSalePrice;

  @NonNull
  public final LinearLayout llAvailableTime;

  @NonNull
  public final LinearLayout llBuildingName;

  @NonNull
  public final LinearLayout llPurpose;

  @NonNull
  public final TextView tvAgency;

  @NonNull
  public final TextView tvAvailabilityDate;

  @NonNull
  public final TextView tvMgtCharge;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitArea;

  @Bindable
  protected StockLevelItem mItem;

  protected ItemAvailablePermises2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addfavorites, CheckBox cbCollection, LinearLayout llAskingRent,
      LinearLayout llAskingSalePrice, LinearLayout llAvailableTime, LinearLayout llBuildingName,
      LinearLayout llPurpose, TextView tvAgency, TextView tvAvailabilityDate, TextView tvMgtCharge,
      TextView tvPurpose, TextView tvTitle, TextView tvUnitArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addfavorites = addfavorites;
    this.cbCollection = cbCollection;
    this.llAskingRent = llAskingRent;
    this.llAskingSalePrice = llAskingSalePrice;
    this.llAvailableTime = llAvailableTime;
    this.llBuildingName = llBuildingName;
    this.llPurpose = llPurpose;
    this.tvAgency = tvAgency;
    this.tvAvailabilityDate = tvAvailabilityDate;
    this.tvMgtCharge = tvMgtCharge;
    this.tvPurpose = tvPurpose;
    this.tvTitle = tvTitle;
    this.tvUnitArea = tvUnitArea;
  }

  public abstract void setItem(@Nullable StockLevelItem item);

  @Nullable
  public StockLevelItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAvailablePermises2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ItemAvailablePermises2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAvailablePermises2Binding>inflateInternal(inflater, R.layout.item_available_permises2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvailablePermises2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ItemAvailablePermises2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAvailablePermises2Binding>inflateInternal(inflater, R.layout.item_available_permises2, null, false, component);
  }

  public static ItemAvailablePermises2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemAvailablePermises2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAvailablePermises2Binding)bind(component, view, R.layout.item_available_permises2);
  }
}
