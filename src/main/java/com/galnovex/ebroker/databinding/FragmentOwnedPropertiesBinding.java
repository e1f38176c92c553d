package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.HomeListView;

/**
 * Binding for R.layout.fragment_owned_properties. Each public field is a non-null view with an id
 * in that layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class FragmentOwnedPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOwnedProperty;

  @NonNull
  public final Button btnPobrc;

  @NonNull
  public final HomeListView lvOwnedProperty;

  @NonNull
  public final HomeListView lvPobrc;

  protected FragmentOwnedPropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOwnedProperty, Button btnPobrc, HomeListView lvOwnedProperty,
      HomeListView lvPobrc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOwnedProperty = btnOwnedProperty;
    this.btnPobrc = btnPobrc;
    this.lvOwnedProperty = lvOwnedProperty;
    this.lvPobrc = lvPobrc;
  }

  @NonNull
  public static FragmentOwnedPropertiesBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentOwnedPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOwnedPropertiesBinding>inflateInternal(inflater, R.layout.fragment_owned_properties, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOwnedPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentOwnedPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOwnedPropertiesBinding>inflateInternal(inflater, R.layout.fragment_owned_properties, null, false, component);
  }

  public static FragmentOwnedPropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentOwnedPropertiesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOwnedPropertiesBinding)bind(component, view, R.layout.fragment_owned_properties);
  }
}
