package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.activity_osg_map: the AMap view, the search row, the four filter tabs
 * with their arrows, the panel holder and its shade, the heat-map box, the client count and the
 * building panel. It has no layout variables.
 */
public abstract class ActivityOsgMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView amap;

  @NonNull
  public final View cancelPopwindow;

  @NonNull
  public final CheckBox cbArea;

  @NonNull
  public final CheckBox cbDistrict;

  @NonNull
  public final CheckBox cbHeatMap;

  @NonNull
  public final CheckBox cbPrice;

  @NonNull
  public final CheckBox cbTag;

  @NonNull
  public final EditText etSerach;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDistrict;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llDistrict;

  @NonNull
  public final LinearLayout llEmpet;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final ListView lvClientInfo;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvProjectPremisesNumber;

  protected ActivityOsgMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView amap, View cancelPopwindow, CheckBox cbArea, CheckBox cbDistrict, CheckBox cbHeatMap,
      CheckBox cbPrice, CheckBox cbTag, EditText etSerach, FrameLayout flMap, ImageView ivArea,
      ImageView ivBack, ImageView ivBlack, ImageView ivCancel, ImageView ivDistrict,
      ImageView ivPrice, ImageView ivTag, LinearLayout linearLayout, LinearLayout llArea,
      LinearLayout llDistrict, LinearLayout llEmpet, LinearLayout llPrice, LinearLayout llTag,
      ListView lvClientInfo, TextView tvCityName, TextView tvProjectPremisesNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amap = amap;
    this.cancelPopwindow = cancelPopwindow;
    this.cbArea = cbArea;
    this.cbDistrict = cbDistrict;
    this.cbHeatMap = cbHeatMap;
    this.cbPrice = cbPrice;
    this.cbTag = cbTag;
    this.etSerach = etSerach;
    this.flMap = flMap;
    this.ivArea = ivArea;
    this.ivBack = ivBack;
    this.ivBlack = ivBlack;
    this.ivCancel = ivCancel;
    this.ivDistrict = ivDistrict;
    this.ivPrice = ivPrice;
    this.ivTag = ivTag;
    this.linearLayout = linearLayout;
    this.llArea = llArea;
    this.llDistrict = llDistrict;
    this.llEmpet = llEmpet;
    this.llPrice = llPrice;
    this.llTag = llTag;
    this.lvClientInfo = lvClientInfo;
    this.tvCityName = tvCityName;
    this.tvProjectPremisesNumber = tvProjectPremisesNumber;
  }

  @NonNull
  public static ActivityOsgMapBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityOsgMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOsgMapBinding>inflateInternal(inflater, R.layout.activity_osg_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOsgMapBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityOsgMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityOsgMapBinding>inflateInternal(inflater, R.layout.activity_osg_map, null, false, component);
  }

  public static ActivityOsgMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityOsgMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_osg_map layout; the result is cast to this type.
    return (ActivityOsgMapBinding)bind(component, view, R.layout.activity_osg_map);
  }
}
