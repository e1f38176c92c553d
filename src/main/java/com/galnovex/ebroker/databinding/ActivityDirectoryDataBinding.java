package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.activity_directory_data: the toolbar with its title and the two lists of
 * a favourites folder, its units and its buildings. It has no layout variables.
 */
public abstract class ActivityDirectoryDataBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView appToolbarTitle;

  @NonNull
  public final RecyclerView rvBuildingList;

  @NonNull
  public final RecyclerView rvStockList;

  protected ActivityDirectoryDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, TextView appToolbarTitle, RecyclerView rvBuildingList,
      RecyclerView rvStockList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appToolbarTitle = appToolbarTitle;
    this.rvBuildingList = rvBuildingList;
    this.rvStockList = rvStockList;
  }

  @NonNull
  public static ActivityDirectoryDataBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDirectoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectoryDataBinding>inflateInternal(inflater, R.layout.activity_directory_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDirectoryDataBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityDirectoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityDirectoryDataBinding>inflateInternal(inflater, R.layout.activity_directory_data, null, false, component);
  }

  public static ActivityDirectoryDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityDirectoryDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_directory_data layout; the result is cast to this type.
    return (ActivityDirectoryDataBinding)bind(component, view, R.layout.activity_directory_data);
  }
}
