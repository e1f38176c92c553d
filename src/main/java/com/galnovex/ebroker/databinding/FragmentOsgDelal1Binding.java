package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.fragment_osg_delal1. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class FragmentOsgDelal1Binding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WebView webView;

  protected FragmentOsgDelal1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TextView tvCityName, TextView tvEndTime, TextView tvStartTime,
      TextView tvSure, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvCityName = tvCityName;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvSure = tvSure;
    this.webView = webView;
  }

  @NonNull
  public static FragmentOsgDelal1Binding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentOsgDelal1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOsgDelal1Binding>inflateInternal(inflater, R.layout.fragment_osg_delal1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOsgDelal1Binding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentOsgDelal1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOsgDelal1Binding>inflateInternal(inflater, R.layout.fragment_osg_delal1, null, false, component);
  }

  public static FragmentOsgDelal1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentOsgDelal1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOsgDelal1Binding)bind(component, view, R.layout.fragment_osg_delal1);
  }
}
