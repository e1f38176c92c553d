package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.order_by_filter. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class OrderByFilterBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView appToolbarTitle;

  @NonNull
  public final TextView emptyListHint;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final RadioButton rbOrderBy;

  @NonNull
  public final RadioButton rbScreening;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected OrderByFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, TextView appToolbarTitle, TextView emptyListHint, TextView loadingTv,
      RadioButton rbOrderBy, RadioButton rbScreening, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appToolbarTitle = appToolbarTitle;
    this.emptyListHint = emptyListHint;
    this.loadingTv = loadingTv;
    this.rbOrderBy = rbOrderBy;
    this.rbScreening = rbScreening;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static OrderByFilterBinding inflate(@NonNull LayoutInflater inflater,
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
  public static OrderByFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderByFilterBinding>inflateInternal(inflater, R.layout.order_by_filter, root, attachToRoot, component);
  }

  @NonNull
  public static OrderByFilterBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static OrderByFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderByFilterBinding>inflateInternal(inflater, R.layout.order_by_filter, null, false, component);
  }

  public static OrderByFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static OrderByFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderByFilterBinding)bind(component, view, R.layout.order_by_filter);
  }
}
