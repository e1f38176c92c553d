package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;

/**
 * Binding for R.layout.osg_filter_tag. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class OsgFilterTagBinding extends ViewDataBinding {
  @NonNull
  public final AutoLoadRecyclerView arvTag;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbAll;

  protected OsgFilterTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLoadRecyclerView arvTag, Button btnClear, Button btnSure, CheckBox cbAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arvTag = arvTag;
    this.btnClear = btnClear;
    this.btnSure = btnSure;
    this.cbAll = cbAll;
  }

  @NonNull
  public static OsgFilterTagBinding inflate(@NonNull LayoutInflater inflater,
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
  public static OsgFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsgFilterTagBinding>inflateInternal(inflater, R.layout.osg_filter_tag, root, attachToRoot, component);
  }

  @NonNull
  public static OsgFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static OsgFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsgFilterTagBinding>inflateInternal(inflater, R.layout.osg_filter_tag, null, false, component);
  }

  public static OsgFilterTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static OsgFilterTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsgFilterTagBinding)bind(component, view, R.layout.osg_filter_tag);
  }
}
