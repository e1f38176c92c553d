package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.activity_take_look_detail: the route map, the plan's detail texts, the
 * edit icon and the list of buildings. The ToolbarUtil bar and its share icon are found by id,
 * not through this class. It has no layout variables.
 */
public abstract class ActivityTakeLookDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MapView roadmap;

  @NonNull
  public final TextView tvAggregateAddress;

  @NonNull
  public final TextView tvAggregateTime;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvLookTime;

  @NonNull
  public final TextView tvPhotoNumber;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTakeLookPeople;

  protected ActivityTakeLookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEdit, RecyclerView recyclerView, MapView roadmap, TextView tvAggregateAddress,
      TextView tvAggregateTime, TextView tvCompanyName, TextView tvCustomerName,
      TextView tvLookTime, TextView tvPhotoNumber, TextView tvRemark, TextView tvTakeLookPeople) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.recyclerView = recyclerView;
    this.roadmap = roadmap;
    this.tvAggregateAddress = tvAggregateAddress;
    this.tvAggregateTime = tvAggregateTime;
    this.tvCompanyName = tvCompanyName;
    this.tvCustomerName = tvCustomerName;
    this.tvLookTime = tvLookTime;
    this.tvPhotoNumber = tvPhotoNumber;
    this.tvRemark = tvRemark;
    this.tvTakeLookPeople = tvTakeLookPeople;
  }

  @NonNull
  public static ActivityTakeLookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated layout to root.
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
  public static ActivityTakeLookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTakeLookDetailBinding>inflateInternal(inflater, R.layout.activity_take_look_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakeLookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the caller adds the root view.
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
  public static ActivityTakeLookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityTakeLookDetailBinding>inflateInternal(inflater, R.layout.activity_take_look_detail, null, false, component);
  }

  public static ActivityTakeLookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityTakeLookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_take_look_detail layout; the result is cast to this type.
    return (ActivityTakeLookDetailBinding)bind(component, view, R.layout.activity_take_look_detail);
  }
}
