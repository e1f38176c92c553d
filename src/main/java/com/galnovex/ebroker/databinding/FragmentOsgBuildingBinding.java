/*
 * Holds direct references to the widgets of the fragment_osg_building layout: filter check boxes
 * with their images and containers, a search field, a pull-to-load-more recycler list, a map
 * container, and a share panel with SwitchView toggles and share entries. The static inflate
 * overloads create the layout and its binding in one step through ViewDataBinding.inflateInternal,
 * while bind wraps a view that already exists. Each overload without a component argument forwards
 * the default component from DataBindingUtil. A concrete subclass supplies every view to the
 * protected constructor.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.ielse.view.SwitchView;

import com.galnovex.ebroker.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Declares no binding variables, so instances only expose views; every field is final and set once
 * in the constructor.
 */
public abstract class FragmentOsgBuildingBinding extends ViewDataBinding {
  /**
   * Each field is annotated non-null, so the subclass is expected to pass a real view for every
   * constructor parameter.
   */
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
  public final CheckBox cbShare;

  @NonNull
  public final CheckBox cbShare1;

  @NonNull
  public final CheckBox cbSort;

  @NonNull
  public final LinearLayout emailShare;

  @NonNull
  public final EditText etSerach;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final LinearLayout friendShare;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDistrict;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNull;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivShareDialogDismiss;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llDistrict;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareDialog;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

  /**
   * Fields of one widget type are told apart only by name, so the constructor's parameter order
   * decides which view lands in each.
   */
  @NonNull
  public final SwitchView sv0;

  @NonNull
  public final SwitchView sv1000;

  @NonNull
  public final SwitchView sv300;

  @NonNull
  public final SwitchView svAll;

  @NonNull
  public final SwitchView svCloudChecking;

  @NonNull
  public final SwitchView svFloorPlan;

  @NonNull
  public final SwitchView svProjectOverview;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvShareBg;

  @NonNull
  public final View viewBg;

  @NonNull
  public final LinearLayout wxShare;

  /**
   * Parameters run in alphabetical order of field name, so sv1000 precedes sv300. Callers must
   * pass views in exactly this order, because many share a type and a swap would compile yet wire
   * the wrong widget.
   */
  protected FragmentOsgBuildingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cancelPopwindow, CheckBox cbArea, CheckBox cbDistrict, CheckBox cbMore, CheckBox cbPrice,
      CheckBox cbShare, CheckBox cbShare1, CheckBox cbSort, LinearLayout emailShare, EditText etSerach,
      FrameLayout flMap, LinearLayout friendShare, ImageView ivArea, ImageView ivCancel,
      ImageView ivDistrict, ImageView ivMore, ImageView ivNull, ImageView ivPrice,
      ImageView ivShareDialogDismiss, ImageView ivSort, LinearLayout ll, LinearLayout llArea,
      LinearLayout llDistrict, LinearLayout llFilter, LinearLayout llMap, LinearLayout llMore,
      LinearLayout llPrice, LinearLayout llShare, LinearLayout llShareDialog, LinearLayout llSort,
      PullLoadMoreRecyclerView pullLoadMoreRecyclerView, SwitchView sv0, SwitchView sv1000,
      SwitchView sv300, SwitchView svAll, SwitchView svCloudChecking, SwitchView svFloorPlan,
      SwitchView svProjectOverview, TextView tvCityName, TextView tvCount, TextView tvNull,
      TextView tvShareBg, View viewBg, LinearLayout wxShare) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelPopwindow = cancelPopwindow;
    this.cbArea = cbArea;
    this.cbDistrict = cbDistrict;
    this.cbMore = cbMore;
    this.cbPrice = cbPrice;
    this.cbShare = cbShare;
    this.cbShare1 = cbShare1;
    this.cbSort = cbSort;
    this.emailShare = emailShare;
    this.etSerach = etSerach;
    this.flMap = flMap;
    this.friendShare = friendShare;
    this.ivArea = ivArea;
    this.ivCancel = ivCancel;
    this.ivDistrict = ivDistrict;
    this.ivMore = ivMore;
    this.ivNull = ivNull;
    this.ivPrice = ivPrice;
    this.ivShareDialogDismiss = ivShareDialogDismiss;
    this.ivSort = ivSort;
    this.ll = ll;
    this.llArea = llArea;
    this.llDistrict = llDistrict;
    this.llFilter = llFilter;
    this.llMap = llMap;
    this.llMore = llMore;
    this.llPrice = llPrice;
    this.llShare = llShare;
    this.llShareDialog = llShareDialog;
    this.llSort = llSort;
    this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    this.sv0 = sv0;
    this.sv1000 = sv1000;
    this.sv300 = sv300;
    this.svAll = svAll;
    this.svCloudChecking = svCloudChecking;
    this.svFloorPlan = svFloorPlan;
    this.svProjectOverview = svProjectOverview;
    this.tvCityName = tvCityName;
    this.tvCount = tvCount;
    this.tvNull = tvNull;
    this.tvShareBg = tvShareBg;
    this.viewBg = viewBg;
    this.wxShare = wxShare;
  }

  /**
   * Convenience overload that passes the default component, so callers need not supply one.
   */
  @NonNull
  public static FragmentOsgBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOsgBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentOsgBuildingBinding>inflateInternal(inflater, R.layout.fragment_osg_building, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOsgBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root element gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOsgBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as above, with a null parent and attachToRoot fixed to false.
    return ViewDataBinding.<FragmentOsgBuildingBinding>inflateInternal(inflater, R.layout.fragment_osg_building, null, false, component);
  }

  public static FragmentOsgBuildingBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOsgBuildingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build; the view is expected to be the
    // root of fragment_osg_building.
    return (FragmentOsgBuildingBinding)bind(component, view, R.layout.fragment_osg_building);
  }
}
