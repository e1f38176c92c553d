package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.SalesTrackingInfo;
import com.galnovex.ebroker.ui.view.HomeListView;

/**
 * Binding for R.layout.fragment_sales_tracking. Each public field is a non-null view with an id in
 * that layout, in alphabetical order to match the positional constructor. The info variable fills
 * the views that have expressions; setting it schedules a rebind rather than updating the views at
 * once.
 */
public abstract class FragmentSalesTrackingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSalesTrackingMore;

  @NonNull
  public final Button btnSameCompanyNameMore;

  @NonNull
  public final HomeListView lvSalesTracking;

  @NonNull
  public final HomeListView lvSameCompanyName;

  @Bindable
  protected SalesTrackingInfo mInfo;

  protected FragmentSalesTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSalesTrackingMore, Button btnSameCompanyNameMore, HomeListView lvSalesTracking,
      HomeListView lvSameCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSalesTrackingMore = btnSalesTrackingMore;
    this.btnSameCompanyNameMore = btnSameCompanyNameMore;
    this.lvSalesTracking = lvSalesTracking;
    this.lvSameCompanyName = lvSameCompanyName;
  }

  public abstract void setInfo(@Nullable SalesTrackingInfo info);

  @Nullable
  public SalesTrackingInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static FragmentSalesTrackingBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentSalesTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSalesTrackingBinding>inflateInternal(inflater, R.layout.fragment_sales_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalesTrackingBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentSalesTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSalesTrackingBinding>inflateInternal(inflater, R.layout.fragment_sales_tracking, null, false, component);
  }

  public static FragmentSalesTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentSalesTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSalesTrackingBinding)bind(component, view, R.layout.fragment_sales_tracking);
  }
}
