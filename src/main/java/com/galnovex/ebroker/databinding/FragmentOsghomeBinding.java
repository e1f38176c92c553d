package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.BannerIndicator;
import com.galnovex.ebroker.ui.view.BannerViewPager;

/**
 * Binding for R.layout.fragment_osghome. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class FragmentOsghomeBinding extends ViewDataBinding {
  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final ViewPager viewPage;

  protected FragmentOsghomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerIndicator bannerIndicator, BannerViewPager bannerPager, RelativeLayout rl,
      TabLayout tabLayout, TextView tvCityName, ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
    this.rl = rl;
    this.tabLayout = tabLayout;
    this.tvCityName = tvCityName;
    this.viewPage = viewPage;
  }

  @NonNull
  public static FragmentOsghomeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentOsghomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOsghomeBinding>inflateInternal(inflater, R.layout.fragment_osghome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOsghomeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentOsghomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOsghomeBinding>inflateInternal(inflater, R.layout.fragment_osghome, null, false, component);
  }

  public static FragmentOsghomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentOsghomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOsghomeBinding)bind(component, view, R.layout.fragment_osghome);
  }
}
