package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.AutoLinefeedLayout;

/**
 * Binding for R.layout.activity_filter_hkbuilding, the building filter popup: back and keyword,
 * the chips of the chosen values, one clickable row per filter and the area, rental and price
 * ranges. It has no layout variables.
 */
public abstract class ActivityFilterHkbuildingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etRentalFrom;

  @NonNull
  public final EditText etRentalTo;

  @NonNull
  public final EditText etSellingPriceFrom;

  @NonNull
  public final EditText etSellingPriceTo;

  @NonNull
  public final TextView etSerch;

  @NonNull
  public final EditText etStockAreaFrom;

  @NonNull
  public final EditText etStockAreaTo;

  @NonNull
  public final AutoLinefeedLayout glChoice;

  @NonNull
  public final LinearLayout llAgencyProject;

  @NonNull
  public final LinearLayout llAvailability;

  @NonNull
  public final LinearLayout llDistrict;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llOwnership;

  @NonNull
  public final TextView tvAgencyProject;

  @NonNull
  public final TextView tvAgencyProjectName;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvDistrict1;

  @NonNull
  public final TextView tvDistrict2;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvOwnership;

  @NonNull
  public final TextView tvRental;

  @NonNull
  public final TextView tvSellingPrice;

  protected ActivityFilterHkbuildingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnClear, Button btnSearch, EditText etRentalFrom, EditText etRentalTo,
      EditText etSellingPriceFrom, EditText etSellingPriceTo, TextView etSerch,
      EditText etStockAreaFrom, EditText etStockAreaTo, AutoLinefeedLayout glChoice,
      LinearLayout llAgencyProject, LinearLayout llAvailability, LinearLayout llDistrict,
      LinearLayout llGrade, LinearLayout llOwnership, TextView tvAgencyProject,
      TextView tvAgencyProjectName, TextView tvAvailability, TextView tvDistrict1,
      TextView tvDistrict2, TextView tvGrade, TextView tvOwnership, TextView tvRental,
      TextView tvSellingPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.etRentalFrom = etRentalFrom;
    this.etRentalTo = etRentalTo;
    this.etSellingPriceFrom = etSellingPriceFrom;
    this.etSellingPriceTo = etSellingPriceTo;
    this.etSerch = etSerch;
    this.etStockAreaFrom = etStockAreaFrom;
    this.etStockAreaTo = etStockAreaTo;
    this.glChoice = glChoice;
    this.llAgencyProject = llAgencyProject;
    this.llAvailability = llAvailability;
    this.llDistrict = llDistrict;
    this.llGrade = llGrade;
    this.llOwnership = llOwnership;
    this.tvAgencyProject = tvAgencyProject;
    this.tvAgencyProjectName = tvAgencyProjectName;
    this.tvAvailability = tvAvailability;
    this.tvDistrict1 = tvDistrict1;
    this.tvDistrict2 = tvDistrict2;
    this.tvGrade = tvGrade;
    this.tvOwnership = tvOwnership;
    this.tvRental = tvRental;
    this.tvSellingPrice = tvSellingPrice;
  }

  @NonNull
  public static ActivityFilterHkbuildingBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFilterHkbuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilterHkbuildingBinding>inflateInternal(inflater, R.layout.activity_filter_hkbuilding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterHkbuildingBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityFilterHkbuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityFilterHkbuildingBinding>inflateInternal(inflater, R.layout.activity_filter_hkbuilding, null, false, component);
  }

  public static ActivityFilterHkbuildingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityFilterHkbuildingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_filter_hkbuilding layout; the result is cast to this type.
    return (ActivityFilterHkbuildingBinding)bind(component, view, R.layout.activity_filter_hkbuilding);
  }
}
