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

import com.daimajia.swipe.SwipeLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;

/**
 * Binding for R.layout.item_collection_stock. Each public field is a non-null view with an id in
 * that layout, in alphabetical order to match the positional constructor. The item variable fills
 * the views that have expressions; setting it schedules a rebind rather than updating the views at
 * once.
 */
public abstract class ItemCollectionStockBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAcmgt;

  @NonNull
  public final LinearLayout llAskingPrice;

  @NonNull
  public final LinearLayout llAskingRent;

  @NonNull
  public final LinearLayout llAvailable;

  @NonNull
  public final LinearLayout llBuildingName;

  @NonNull
  public final LinearLayout llFloorUnit;

  @NonNull
  public final LinearLayout llPurpose;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvAcmgt;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAsking;

  @NonNull
  public final TextView tvAskingPrice;

  @NonNull
  public final TextView tvAvailableTime;

  @NonNull
  public final TextView tvBuildingName;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitArea;

  @Bindable
  protected CollectionsStockItem mItem;

  protected ItemCollectionStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, LinearLayout linearLayout, LinearLayout llAcmgt, LinearLayout llAskingPrice,
      LinearLayout llAskingRent, LinearLayout llAvailable, LinearLayout llBuildingName,
      LinearLayout llFloorUnit, LinearLayout llPurpose, SwipeLayout swipe, TextView tvAcmgt,
      TextView tvArea, TextView tvAsking, TextView tvAskingPrice, TextView tvAvailableTime,
      TextView tvBuildingName, TextView tvPurpose, TextView tvUnit, TextView tvUnitArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.linearLayout = linearLayout;
    this.llAcmgt = llAcmgt;
    this.llAskingPrice = llAskingPrice;
    this.llAskingRent = llAskingRent;
    this.llAvailable = llAvailable;
    this.llBuildingName = llBuildingName;
    this.llFloorUnit = llFloorUnit;
    this.llPurpose = llPurpose;
    this.swipe = swipe;
    this.tvAcmgt = tvAcmgt;
    this.tvArea = tvArea;
    this.tvAsking = tvAsking;
    this.tvAskingPrice = tvAskingPrice;
    this.tvAvailableTime = tvAvailableTime;
    this.tvBuildingName = tvBuildingName;
    this.tvPurpose = tvPurpose;
    this.tvUnit = tvUnit;
    this.tvUnitArea = tvUnitArea;
  }

  public abstract void setItem(@Nullable CollectionsStockItem item);

  @Nullable
  public CollectionsStockItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCollectionStockBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemCollectionStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionStockBinding>inflateInternal(inflater, R.layout.item_collection_stock, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionStockBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemCollectionStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionStockBinding>inflateInternal(inflater, R.layout.item_collection_stock, null, false, component);
  }

  public static ItemCollectionStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemCollectionStockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCollectionStockBinding)bind(component, view, R.layout.item_collection_stock);
  }
}
