package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;

/**
 * Binding for R.layout.activity_project_than: back, the project list, the keyword field with its
 * clear icon, the grid of picked projects and the compare text. It has no layout variables.
 */
public abstract class ActivityProjectThanBinding extends ViewDataBinding {
  @NonNull
  public final AutoLoadRecyclerView autoLoadRecyclerView;

  @NonNull
  public final TextView btnThan;

  @NonNull
  public final EditText etSerach;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEtClose;

  protected ActivityProjectThanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLoadRecyclerView autoLoadRecyclerView, TextView btnThan, EditText etSerach,
      GridLayout gridLayout, ImageView ivBack, ImageView ivEtClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLoadRecyclerView = autoLoadRecyclerView;
    this.btnThan = btnThan;
    this.etSerach = etSerach;
    this.gridLayout = gridLayout;
    this.ivBack = ivBack;
    this.ivEtClose = ivEtClose;
  }

  @NonNull
  public static ActivityProjectThanBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityProjectThanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProjectThanBinding>inflateInternal(inflater, R.layout.activity_project_than, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProjectThanBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityProjectThanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityProjectThanBinding>inflateInternal(inflater, R.layout.activity_project_than, null, false, component);
  }

  public static ActivityProjectThanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityProjectThanBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_project_than layout; the result is cast to this type.
    return (ActivityProjectThanBinding)bind(component, view, R.layout.activity_project_than);
  }
}
