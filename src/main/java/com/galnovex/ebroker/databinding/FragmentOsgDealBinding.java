/*
 * Gives typed access to the single WebView in the fragment_osg_deal layout. The static inflate
 * overloads create the layout and binding together, bind wraps an existing view, and overloads
 * without a component use DataBindingUtil's default.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

public abstract class FragmentOsgDealBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * A subclass passes the WebView found in the layout; the final field stores it once and it never
   * changes.
   */
  protected FragmentOsgDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentOsgDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOsgDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root, or whether root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentOsgDealBinding>inflateInternal(inflater, R.layout.fragment_osg_deal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOsgDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOsgDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentOsgDealBinding>inflateInternal(inflater, R.layout.fragment_osg_deal, null, false, component);
  }

  public static FragmentOsgDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOsgDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_osg_deal for the base class to build this
    // binding.
    return (FragmentOsgDealBinding)bind(component, view, R.layout.fragment_osg_deal);
  }
}
