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
 * Binding for R.layout.fragment_osgmap. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class FragmentOsgmapBinding extends ViewDataBinding {
  @NonNull
  public final MapView amap;

  @NonNull
  public final View cancelPopwindow;

  @NonNull
  public final CheckBox cbArea;

  @NonNull
  public final CheckBox cbDistrict;

  @NonNull
  public final CheckBox cbMore;

  @NonNull
  public final CheckBox cbPrice;

  @NonNull
  public final EditText etSerach;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivBuildingImage;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDistrict;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llBuildingInfo;

  @NonNull
  public final LinearLayout llDistrict;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final ListView lvClientInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvPremises;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvProjectPremisesNumber;

  @NonNull
  public final TextView tvTitle;

  protected FragmentOsgmapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView amap, View cancelPopwindow, CheckBox cbArea, CheckBox cbDistrict, CheckBox cbMore,
      CheckBox cbPrice, EditText etSerach, FrameLayout flMap, ImageView ivArea,
      ImageView ivBuildingImage, ImageView ivCancel, ImageView ivDistrict, ImageView ivMore,
      ImageView ivPrice, LinearLayout llArea, LinearLayout llBuildingInfo, LinearLayout llDistrict,
      LinearLayout llMore, LinearLayout llPrice, ListView lvClientInfo, TextView tvAddress,
      TextView tvCityName, TextView tvPremises, TextView tvPrice, TextView tvPriceUnit,
      TextView tvProjectPremisesNumber, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amap = amap;
    this.cancelPopwindow = cancelPopwindow;
    this.cbArea = cbArea;
    this.cbDistrict = cbDistrict;
    this.cbMore = cbMore;
    this.cbPrice = cbPrice;
    this.etSerach = etSerach;
    this.flMap = flMap;
    this.ivArea = ivArea;
    this.ivBuildingImage = ivBuildingImage;
    this.ivCancel = ivCancel;
    this.ivDistrict = ivDistrict;
    this.ivMore = ivMore;
    this.ivPrice = ivPrice;
    this.llArea = llArea;
    this.llBuildingInfo = llBuildingInfo;
    this.llDistrict = llDistrict;
    this.llMore = llMore;
    this.llPrice = llPrice;
    this.lvClientInfo = lvClientInfo;
    this.tvAddress = tvAddress;
    this.tvCityName = tvCityName;
    this.tvPremises = tvPremises;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvProjectPremisesNumber = tvProjectPremisesNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentOsgmapBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentOsgmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOsgmapBinding>inflateInternal(inflater, R.layout.fragment_osgmap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOsgmapBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentOsgmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOsgmapBinding>inflateInternal(inflater, R.layout.fragment_osgmap, null, false, component);
  }

  public static FragmentOsgmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentOsgmapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOsgmapBinding)bind(component, view, R.layout.fragment_osgmap);
  }
}
