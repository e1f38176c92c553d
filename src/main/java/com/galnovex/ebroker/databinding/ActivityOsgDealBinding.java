package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_osg_deal: the title bar (back, title, details text, city picker),
 * the tab row, the month range with its confirm text and the report web view. It has no layout
 * variables.
 */
public abstract class ActivityOsgDealBinding extends ViewDataBinding {
  @NonNull
  public final TextView appToolbarTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WebView webView;

  protected ActivityOsgDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appToolbarTitle, ImageView ivBack, LinearLayout llCity, TabLayout tabLayout,
      TextView tvCityName, TextView tvEndTime, TextView tvRight, TextView tvStartTime,
      TextView tvSure, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbarTitle = appToolbarTitle;
    this.ivBack = ivBack;
    this.llCity = llCity;
    this.tabLayout = tabLayout;
    this.tvCityName = tvCityName;
    this.tvEndTime = tvEndTime;
    this.tvRight = tvRight;
    this.tvStartTime = tvStartTime;
    this.tvSure = tvSure;
    this.webView = webView;
  }

  @NonNull
  public static ActivityOsgDealBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityOsgDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOsgDealBinding>inflateInternal(inflater, R.layout.activity_osg_deal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOsgDealBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityOsgDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityOsgDealBinding>inflateInternal(inflater, R.layout.activity_osg_deal, null, false, component);
  }

  public static ActivityOsgDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityOsgDealBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_osg_deal layout; the result is cast to this type.
    return (ActivityOsgDealBinding)bind(component, view, R.layout.activity_osg_deal);
  }
}
