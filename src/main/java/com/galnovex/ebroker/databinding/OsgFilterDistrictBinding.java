package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.osg_filter_district. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class OsgFilterDistrictBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbAdministrativeRegion;

  @NonNull
  public final CheckBox cbBusinessCircle;

  @NonNull
  public final CheckBox cbSubwayLine;

  @NonNull
  public final RadioButton rbDitiexianlu;

  @NonNull
  public final RadioButton rbShangquan;

  @NonNull
  public final RadioButton rbXinzhengqu;

  @NonNull
  public final RecyclerView rvAdministrativeRegion;

  @NonNull
  public final RecyclerView rvBusinessCircle;

  @NonNull
  public final RecyclerView rvSubwayLine;

  @NonNull
  public final NestedScrollView scrollView;

  protected OsgFilterDistrictBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnSure, CheckBox cbAdministrativeRegion, CheckBox cbBusinessCircle,
      CheckBox cbSubwayLine, RadioButton rbDitiexianlu, RadioButton rbShangquan,
      RadioButton rbXinzhengqu, RecyclerView rvAdministrativeRegion, RecyclerView rvBusinessCircle,
      RecyclerView rvSubwayLine, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnSure = btnSure;
    this.cbAdministrativeRegion = cbAdministrativeRegion;
    this.cbBusinessCircle = cbBusinessCircle;
    this.cbSubwayLine = cbSubwayLine;
    this.rbDitiexianlu = rbDitiexianlu;
    this.rbShangquan = rbShangquan;
    this.rbXinzhengqu = rbXinzhengqu;
    this.rvAdministrativeRegion = rvAdministrativeRegion;
    this.rvBusinessCircle = rvBusinessCircle;
    this.rvSubwayLine = rvSubwayLine;
    this.scrollView = scrollView;
  }

  @NonNull
  public static OsgFilterDistrictBinding inflate(@NonNull LayoutInflater inflater,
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
  public static OsgFilterDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsgFilterDistrictBinding>inflateInternal(inflater, R.layout.osg_filter_district, root, attachToRoot, component);
  }

  @NonNull
  public static OsgFilterDistrictBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static OsgFilterDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsgFilterDistrictBinding>inflateInternal(inflater, R.layout.osg_filter_district, null, false, component);
  }

  public static OsgFilterDistrictBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static OsgFilterDistrictBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsgFilterDistrictBinding)bind(component, view, R.layout.osg_filter_district);
  }
}
