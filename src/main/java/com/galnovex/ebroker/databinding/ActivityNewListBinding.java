/*
 * Gives typed access to the three views of activity_new_list that have ids: a Toolbar, its title
 * TextView and a FrameLayout. Each is held in a final field set once by the subclass constructor.
 * Instances come from the inflate overloads, which create the layout, or from bind, which wraps an
 * existing root view. The overloads without a component use DataBindingUtil's default and forward
 * to the deprecated ones.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

public abstract class ActivityNewListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView appToolbarTitle;

  /**
   * Only a FrameLayout reference; nothing in this class puts content into it.
   */
  @NonNull
  public final FrameLayout fragment;

  protected ActivityNewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, TextView appToolbarTitle, FrameLayout fragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appToolbarTitle = appToolbarTitle;
    this.fragment = fragment;
  }

  @NonNull
  public static ActivityNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_new_list and returns the binding for it.
    return ViewDataBinding.<ActivityNewListBinding>inflateInternal(inflater, R.layout.activity_new_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null parent and attachToRoot false, the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<ActivityNewListBinding>inflateInternal(inflater, R.layout.activity_new_list, null, false, component);
  }

  public static ActivityNewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of activity_new_list; any other view fails the cast.
    return (ActivityNewListBinding)bind(component, view, R.layout.activity_new_list);
  }
}
