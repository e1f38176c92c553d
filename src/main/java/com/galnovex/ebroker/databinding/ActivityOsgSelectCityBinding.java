package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.activity_osg_select_city: the cancel text and the city list. It has no
 * layout variables.
 */
public abstract class ActivityOsgSelectCityBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvCity;

  @NonNull
  public final TextView tvCancel;

  protected ActivityOsgSelectCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvCity, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvCity = lvCity;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityOsgSelectCityBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityOsgSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOsgSelectCityBinding>inflateInternal(inflater, R.layout.activity_osg_select_city, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOsgSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityOsgSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityOsgSelectCityBinding>inflateInternal(inflater, R.layout.activity_osg_select_city, null, false, component);
  }

  public static ActivityOsgSelectCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityOsgSelectCityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_osg_select_city layout; the result is cast to this type.
    return (ActivityOsgSelectCityBinding)bind(component, view, R.layout.activity_osg_select_city);
  }
}
