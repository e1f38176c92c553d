package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.item_dkjh. Each public field is a non-null view with an id in that layout,
 * in alphabetical order to match the positional constructor. The layout declares no variables.
 */
public abstract class ItemDkjhBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBuildingPhoto;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvBuildingName;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTakeLook;

  @NonNull
  public final TextView tvTime;

  protected ItemDkjhBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBuildingPhoto, LinearLayout linearlayout, TextView tvBuildingName,
      TextView tvCustomerName, TextView tvDelete, TextView tvMobile, TextView tvStatus,
      TextView tvTakeLook, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBuildingPhoto = ivBuildingPhoto;
    this.linearlayout = linearlayout;
    this.tvBuildingName = tvBuildingName;
    this.tvCustomerName = tvCustomerName;
    this.tvDelete = tvDelete;
    this.tvMobile = tvMobile;
    this.tvStatus = tvStatus;
    this.tvTakeLook = tvTakeLook;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemDkjhBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemDkjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDkjhBinding>inflateInternal(inflater, R.layout.item_dkjh, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDkjhBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemDkjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDkjhBinding>inflateInternal(inflater, R.layout.item_dkjh, null, false, component);
  }

  public static ItemDkjhBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemDkjhBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDkjhBinding)bind(component, view, R.layout.item_dkjh);
  }
}
