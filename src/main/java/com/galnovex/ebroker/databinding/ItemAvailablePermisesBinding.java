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
 * Binding for R.layout.item_available_permises. Each public field is a non-null view with an id in
 * that layout, in alphabetical order to match the positional constructor. The item variable fills
 * the views that have expressions; setting it schedules a rebind rather than updating the views at
 * once.
 */
public abstract class ItemAvailablePermisesBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout llAskingRent;

  @NonNull
  public final LinearLayout llAskingSalePrice;

  @NonNull
  public final LinearLayout llBuildingName;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvUnitArea;

  @Bindable
  protected CollectionsStockItem mItem;

  protected ItemAvailablePermisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, LinearLayout llAskingRent, LinearLayout llAskingSalePrice,
      LinearLayout llBuildingName, SwipeLayout swipe, TextView tvPurpose, TextView tvUnitArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.llAskingRent = llAskingRent;
    this.llAskingSalePrice = llAskingSalePrice;
    this.llBuildingName = llBuildingName;
    this.swipe = swipe;
    this.tvPurpose = tvPurpose;
    this.tvUnitArea = tvUnitArea;
  }

  public abstract void setItem(@Nullable CollectionsStockItem item);

  @Nullable
  public CollectionsStockItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAvailablePermisesBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemAvailablePermisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAvailablePermisesBinding>inflateInternal(inflater, R.layout.item_available_permises, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvailablePermisesBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemAvailablePermisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAvailablePermisesBinding>inflateInternal(inflater, R.layout.item_available_permises, null, false, component);
  }

  public static ItemAvailablePermisesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemAvailablePermisesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAvailablePermisesBinding)bind(component, view, R.layout.item_available_permises);
  }
}
