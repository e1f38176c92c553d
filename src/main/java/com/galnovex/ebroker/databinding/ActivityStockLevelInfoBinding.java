/*
 * Gives typed access to the views of the activity_stock_level_info layout and holds one bindable
 * StockLevelInfo value. The layout has a toolbar with its title, a checkbox, a contact ListView, a
 * ScrollView and a set of TextViews for the stock's fields. getInfo returns the stored value,
 * while setInfo is abstract, so a concrete subclass decides how a new value is kept and pushed
 * into the views. The static inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * overloads hand the layout id to ViewDataBinding.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.StockLevelInfo;

public abstract class ActivityStockLevelInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView appToolbarTitle;

  @NonNull
  public final CheckBox cbCollection;

  @NonNull
  public final ListView lvContact;

  @NonNull
  public final ScrollView svStockInfo;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaNet;

  @NonNull
  public final TextView tvAskingRent;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvAvailableTime;

  @NonNull
  public final TextView tvEfficiencyRatio;

  @NonNull
  public final TextView tvEstimatedRentFreePeriod;

  @NonNull
  public final TextView tvLandlordProvision;

  @NonNull
  public final TextView tvLease;

  @NonNull
  public final TextView tvMgtAreaType;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Starts null because the constructor never assigns it; only setInfo in a subclass is meant to
   * change it.
   */
  @Bindable
  protected StockLevelInfo mInfo;

  /**
   * Views arrive in the fixed order of this parameter list. Most parameters share the TextView
   * type, so swapping two arguments would still compile but wire the wrong fields.
   */
  protected ActivityStockLevelInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar appToolbar, TextView appToolbarTitle, CheckBox cbCollection,
      ListView lvContact, ScrollView svStockInfo, TextView tvArea, TextView tvAreaNet,
      TextView tvAskingRent, TextView tvAvailability, TextView tvAvailableTime,
      TextView tvEfficiencyRatio, TextView tvEstimatedRentFreePeriod, TextView tvLandlordProvision,
      TextView tvLease, TextView tvMgtAreaType, TextView tvOption, TextView tvOptionName,
      TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appToolbarTitle = appToolbarTitle;
    this.cbCollection = cbCollection;
    this.lvContact = lvContact;
    this.svStockInfo = svStockInfo;
    this.tvArea = tvArea;
    this.tvAreaNet = tvAreaNet;
    this.tvAskingRent = tvAskingRent;
    this.tvAvailability = tvAvailability;
    this.tvAvailableTime = tvAvailableTime;
    this.tvEfficiencyRatio = tvEfficiencyRatio;
    this.tvEstimatedRentFreePeriod = tvEstimatedRentFreePeriod;
    this.tvLandlordProvision = tvLandlordProvision;
    this.tvLease = tvLease;
    this.tvMgtAreaType = tvMgtAreaType;
    this.tvOption = tvOption;
    this.tvOptionName = tvOptionName;
    this.tvRemark = tvRemark;
  }

  /**
   * Returns the field directly, giving null before any info has been set.
   */
  @Nullable
  public StockLevelInfo getInfo() {
    return mInfo;
  }

  /**
   * Abstract so a concrete subclass decides how the new value is stored and shown in the
   * TextViews; passing null is allowed.
   */
  public abstract void setInfo(@Nullable StockLevelInfo info);

  /**
   * root and attachToRoot act as in LayoutInflater.inflate: passing false leaves it to the caller
   * to attach the returned root view.
   */
  @NonNull
  public static ActivityStockLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityStockLevelInfoBinding>inflateInternal(inflater, R.layout.activity_stock_level_info, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is detached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityStockLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityStockLevelInfoBinding>inflateInternal(inflater, R.layout.activity_stock_level_info, null, false, component);
  }

  /**
   * Use on a view already inflated from activity_stock_level_info to get its binding without
   * inflating again.
   */
  public static ActivityStockLevelInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a caller-supplied component and casts the base-class result to this type.
   */
  @Deprecated
  public static ActivityStockLevelInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStockLevelInfoBinding)bind(component, view, R.layout.activity_stock_level_info);
  }
}
