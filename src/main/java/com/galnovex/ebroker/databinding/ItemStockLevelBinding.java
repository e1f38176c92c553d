package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for R.layout.item_stock_level. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The item variable fills the
 * views that have expressions; setting it schedules a rebind rather than updating the views at
 * once.
 */
public abstract class ItemStockLevelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAskingRent;

  @NonNull
  public final LinearLayout llAskingSalePrice;

  @NonNull
  public final LinearLayout llBuildingName;

  @NonNull
  public final LinearLayout llPurpose;

  @NonNull
  public final LinearLayout llStockLevelItem;

  @NonNull
  public final TextView tvAgency;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAskingPrice;

  @NonNull
  public final TextView tvAskingRent;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableTime;

  @NonNull
  public final TextView tvMgtCharge;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvSubletReplacement;

  @NonNull
  public final TextView tvUnit;

  @Bindable
  protected StockLevelItem mItem;

  protected ItemStockLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAskingRent, LinearLayout llAskingSalePrice, LinearLayout llBuildingName,
      LinearLayout llPurpose, LinearLayout llStockLevelItem, TextView tvAgency, TextView tvArea,
      TextView tvAskingPrice, TextView tvAskingRent, TextView tvAvailable, TextView tvAvailableTime,
      TextView tvMgtCharge, TextView tvPurpose, TextView tvSubletReplacement, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAskingRent = llAskingRent;
    this.llAskingSalePrice = llAskingSalePrice;
    this.llBuildingName = llBuildingName;
    this.llPurpose = llPurpose;
    this.llStockLevelItem = llStockLevelItem;
    this.tvAgency = tvAgency;
    this.tvArea = tvArea;
    this.tvAskingPrice = tvAskingPrice;
    this.tvAskingRent = tvAskingRent;
    this.tvAvailable = tvAvailable;
    this.tvAvailableTime = tvAvailableTime;
    this.tvMgtCharge = tvMgtCharge;
    this.tvPurpose = tvPurpose;
    this.tvSubletReplacement = tvSubletReplacement;
    this.tvUnit = tvUnit;
  }

  public abstract void setItem(@Nullable StockLevelItem item);

  @Nullable
  public StockLevelItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemStockLevelBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemStockLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStockLevelBinding>inflateInternal(inflater, R.layout.item_stock_level, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStockLevelBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemStockLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStockLevelBinding>inflateInternal(inflater, R.layout.item_stock_level, null, false, component);
  }

  public static ItemStockLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemStockLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStockLevelBinding)bind(component, view, R.layout.item_stock_level);
  }
}
