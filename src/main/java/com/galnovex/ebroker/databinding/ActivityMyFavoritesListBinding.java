/*
 * Gives typed access to four views of activity_my_favorites_list: a Toolbar, a title TextView, a
 * RecyclerView and one more TextView. Each is held in a final field set once by the subclass
 * constructor. The inflate overloads create the views from the layout, and bind wraps a root view
 * that already exists. The overloads without a component pass DataBindingUtil's default on to the
 * deprecated forms.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

public abstract class ActivityMyFavoritesListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView appToolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddToCollect;

  /**
   * Receives views the subclass has already looked up and stores each one unchanged;
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityMyFavoritesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar appToolbar, TextView appToolbarTitle,
      RecyclerView recyclerView, TextView tvAddToCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appToolbarTitle = appToolbarTitle;
    this.recyclerView = recyclerView;
    this.tvAddToCollect = tvAddToCollect;
  }

  @NonNull
  public static ActivityMyFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_my_favorites_list. With attachToRoot false, root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityMyFavoritesListBinding>inflateInternal(inflater, R.layout.activity_my_favorites_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // window or container.
    return ViewDataBinding.<ActivityMyFavoritesListBinding>inflateInternal(inflater, R.layout.activity_my_favorites_list, null, false, component);
  }

  public static ActivityMyFavoritesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyFavoritesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_my_favorites_list.
    return (ActivityMyFavoritesListBinding)bind(component, view, R.layout.activity_my_favorites_list);
  }
}
