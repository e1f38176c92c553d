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

/**
 * Binding for R.layout.fragment_range. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class FragmentRangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText tvDataFrom;

  @NonNull
  public final EditText tvDataTo;

  protected FragmentRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText tvDataFrom, EditText tvDataTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDataFrom = tvDataFrom;
    this.tvDataTo = tvDataTo;
  }

  @NonNull
  public static FragmentRangeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRangeBinding>inflateInternal(inflater, R.layout.fragment_range, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRangeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRangeBinding>inflateInternal(inflater, R.layout.fragment_range, null, false, component);
  }

  public static FragmentRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentRangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRangeBinding)bind(component, view, R.layout.fragment_range);
  }
}
