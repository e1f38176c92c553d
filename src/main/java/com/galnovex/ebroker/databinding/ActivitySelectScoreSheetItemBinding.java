/*
 * Gives typed access to the views of the activity_select_score_sheet_item layout: a recycler view,
 * a search EditText with a close image, a back image, a grid and a TextView. The inflate and bind
 * overloads that take no component argument fetch DataBindingUtil's default component. They then
 * forward to the deprecated overloads that take a component, and those hand the layout id to
 * ViewDataBinding. A subclass finds the views and passes them to the protected constructor, which
 * stores each one in a final field.
 */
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

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;

public abstract class ActivitySelectScoreSheetItemBinding extends androidx.databinding.ViewDataBinding {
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

  /**
   * Views arrive already found by the subclass; _localFieldCount tells the base class how many
   * observable fields it has to track.
   */
  protected ActivitySelectScoreSheetItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLoadRecyclerView autoLoadRecyclerView, TextView btnThan,
      EditText etSerach, GridLayout gridLayout, ImageView ivBack, ImageView ivEtClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLoadRecyclerView = autoLoadRecyclerView;
    this.btnThan = btnThan;
    this.etSerach = etSerach;
    this.gridLayout = gridLayout;
    this.ivBack = ivBack;
    this.ivEtClose = ivEtClose;
  }

  /**
   * root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false, root only
   * supplies layout parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivitySelectScoreSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectScoreSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivitySelectScoreSheetItemBinding>inflateInternal(inflater, R.layout.activity_select_score_sheet_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached and the
   * caller places it.
   */
  @NonNull
  public static ActivitySelectScoreSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectScoreSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivitySelectScoreSheetItemBinding>inflateInternal(inflater, R.layout.activity_select_score_sheet_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_select_score_sheet_item instead of
   * inflating a new one.
   */
  public static ActivitySelectScoreSheetItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-class result to this type, so the view should come from this layout.
   */
  @Deprecated
  public static ActivitySelectScoreSheetItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectScoreSheetItemBinding)bind(component, view, R.layout.activity_select_score_sheet_item);
  }
}
