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

/**
 * Binding for R.layout.osg_filter_more. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class OsgFilterMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CheckBox cbGufenhezuozhiqiye;

  @NonNull
  public final CheckBox cbGuoyouqiye;

  @NonNull
  public final CheckBox cbJitiqiye;

  @NonNull
  public final CheckBox cbLianyingqiye;

  @NonNull
  public final CheckBox cbLiugeyue;

  @NonNull
  public final CheckBox cbSangeyue;

  @NonNull
  public final CheckBox cbSiyingqiye;

  @NonNull
  public final CheckBox cbXianfang;

  @NonNull
  public final CheckBox cbYinian;

  @NonNull
  public final CheckBox cbYouxianzerengongsi;

  protected OsgFilterMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnSearch, CheckBox cbGufenhezuozhiqiye, CheckBox cbGuoyouqiye,
      CheckBox cbJitiqiye, CheckBox cbLianyingqiye, CheckBox cbLiugeyue, CheckBox cbSangeyue,
      CheckBox cbSiyingqiye, CheckBox cbXianfang, CheckBox cbYinian, CheckBox cbYouxianzerengongsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.cbGufenhezuozhiqiye = cbGufenhezuozhiqiye;
    this.cbGuoyouqiye = cbGuoyouqiye;
    this.cbJitiqiye = cbJitiqiye;
    this.cbLianyingqiye = cbLianyingqiye;
    this.cbLiugeyue = cbLiugeyue;
    this.cbSangeyue = cbSangeyue;
    this.cbSiyingqiye = cbSiyingqiye;
    this.cbXianfang = cbXianfang;
    this.cbYinian = cbYinian;
    this.cbYouxianzerengongsi = cbYouxianzerengongsi;
  }

  @NonNull
  public static OsgFilterMoreBinding inflate(@NonNull LayoutInflater inflater,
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
  public static OsgFilterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsgFilterMoreBinding>inflateInternal(inflater, R.layout.osg_filter_more, root, attachToRoot, component);
  }

  @NonNull
  public static OsgFilterMoreBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static OsgFilterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsgFilterMoreBinding>inflateInternal(inflater, R.layout.osg_filter_more, null, false, component);
  }

  public static OsgFilterMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static OsgFilterMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsgFilterMoreBinding)bind(component, view, R.layout.osg_filter_more);
  }
}
