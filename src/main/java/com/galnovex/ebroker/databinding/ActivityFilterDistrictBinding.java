package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.building.FilterDistrictActivity;

/**
 * Binding for R.layout.activity_filter_district: the toolbar, the "all" box, four district
 * group boxes each over its grid of districts, and the clear/search buttons, plus the activity
 * variable.
 */
public abstract class ActivityFilterDistrictBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbDistrict1;

  @NonNull
  public final CheckBox cbDistrict2;

  @NonNull
  public final CheckBox cbDistrict3;

  @NonNull
  public final CheckBox cbDistrict4;

  @NonNull
  public final RecyclerView rvDistrict1;

  @NonNull
  public final RecyclerView rvDistrict2;

  @NonNull
  public final RecyclerView rvDistrict3;

  @NonNull
  public final RecyclerView rvDistrict4;

  /**
   * The screen that owns this binding; may be null.
   */
  @Bindable
  protected FilterDistrictActivity mActivity;

  protected ActivityFilterDistrictBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, Button btnClear, Button btnSearch, CheckBox cbAll, CheckBox cbDistrict1,
      CheckBox cbDistrict2, CheckBox cbDistrict3, CheckBox cbDistrict4, RecyclerView rvDistrict1,
      RecyclerView rvDistrict2, RecyclerView rvDistrict3, RecyclerView rvDistrict4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.cbAll = cbAll;
    this.cbDistrict1 = cbDistrict1;
    this.cbDistrict2 = cbDistrict2;
    this.cbDistrict3 = cbDistrict3;
    this.cbDistrict4 = cbDistrict4;
    this.rvDistrict1 = rvDistrict1;
    this.rvDistrict2 = rvDistrict2;
    this.rvDistrict3 = rvDistrict3;
    this.rvDistrict4 = rvDistrict4;
  }

  public abstract void setActivity(@Nullable FilterDistrictActivity activity);

  @Nullable
  public FilterDistrictActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityFilterDistrictBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFilterDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilterDistrictBinding>inflateInternal(inflater, R.layout.activity_filter_district, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterDistrictBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityFilterDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityFilterDistrictBinding>inflateInternal(inflater, R.layout.activity_filter_district, null, false, component);
  }

  public static ActivityFilterDistrictBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityFilterDistrictBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_filter_district layout; the result is cast to this type.
    return (ActivityFilterDistrictBinding)bind(component, view, R.layout.activity_filter_district);
  }
}
