package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.activity_dai_kan_fan_kui, exposing a button and a RecyclerView; it has no
 * layout variables to set.
 */
public abstract class ActivityDaiKanFanKuiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSrore;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityDaiKanFanKuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSrore, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSrore = btnSrore;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityDaiKanFanKuiBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDaiKanFanKuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDaiKanFanKuiBinding>inflateInternal(inflater, R.layout.activity_dai_kan_fan_kui, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDaiKanFanKuiBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityDaiKanFanKuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityDaiKanFanKuiBinding>inflateInternal(inflater, R.layout.activity_dai_kan_fan_kui, null, false, component);
  }

  public static ActivityDaiKanFanKuiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityDaiKanFanKuiBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_dai_kan_fan_kui layout; the result is cast to this
    // type.
    return (ActivityDaiKanFanKuiBinding)bind(component, view, R.layout.activity_dai_kan_fan_kui);
  }
}
