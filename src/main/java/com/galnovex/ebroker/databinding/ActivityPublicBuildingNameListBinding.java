package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;

/**
 * Binding for R.layout.activity_public_building_name_list: the keyword field and the building
 * list. The ToolbarUtil bar of the layout is found by id, not through this class. It has no
 * layout variables.
 */
public abstract class ActivityPublicBuildingNameListBinding extends ViewDataBinding {
  @NonNull
  public final AutoLoadRecyclerView autoLoadRecyclerView;

  @NonNull
  public final EditText etSerach;

  protected ActivityPublicBuildingNameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLoadRecyclerView autoLoadRecyclerView, EditText etSerach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLoadRecyclerView = autoLoadRecyclerView;
    this.etSerach = etSerach;
  }

  @NonNull
  public static ActivityPublicBuildingNameListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityPublicBuildingNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublicBuildingNameListBinding>inflateInternal(inflater, R.layout.activity_public_building_name_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublicBuildingNameListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityPublicBuildingNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityPublicBuildingNameListBinding>inflateInternal(inflater, R.layout.activity_public_building_name_list, null, false, component);
  }

  public static ActivityPublicBuildingNameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityPublicBuildingNameListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_public_building_name_list layout; the result is cast to this type.
    return (ActivityPublicBuildingNameListBinding)bind(component, view, R.layout.activity_public_building_name_list);
  }
}
