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
 * Binding for R.layout.filter_hkbuildinglevel. Each public field is a non-null view with an id in
 * that layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class FilterHkbuildinglevelBinding extends ViewDataBinding {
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
  public final AutoLinefeedLayout glChoice;

  @NonNull
  public final LinearLayout llAgencyProject;

  @NonNull
  public final LinearLayout llAvailability;

  @NonNull
  public final LinearLayout llBuildingType;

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
  public final TextView tvBuildingType;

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

  protected FilterHkbuildinglevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnClear, Button btnSearch, EditText etRentalFrom, EditText etRentalTo,
      EditText etSellingPriceFrom, EditText etSellingPriceTo, TextView etSerch,
      AutoLinefeedLayout glChoice, LinearLayout llAgencyProject, LinearLayout llAvailability,
      LinearLayout llBuildingType, LinearLayout llDistrict, LinearLayout llGrade,
      LinearLayout llOwnership, TextView tvAgencyProject, TextView tvAgencyProjectName,
      TextView tvAvailability, TextView tvBuildingType, TextView tvDistrict1, TextView tvDistrict2,
      TextView tvGrade, TextView tvOwnership, TextView tvRental, TextView tvSellingPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.etRentalFrom = etRentalFrom;
    this.etRentalTo = etRentalTo;
    this.etSellingPriceFrom = etSellingPriceFrom;
    this.etSellingPriceTo = etSellingPriceTo;
    this.etSerch = etSerch;
    this.glChoice = glChoice;
    this.llAgencyProject = llAgencyProject;
    this.llAvailability = llAvailability;
    this.llBuildingType = llBuildingType;
    this.llDistrict = llDistrict;
    this.llGrade = llGrade;
    this.llOwnership = llOwnership;
    this.tvAgencyProject = tvAgencyProject;
    this.tvAgencyProjectName = tvAgencyProjectName;
    this.tvAvailability = tvAvailability;
    this.tvBuildingType = tvBuildingType;
    this.tvDistrict1 = tvDistrict1;
    this.tvDistrict2 = tvDistrict2;
    this.tvGrade = tvGrade;
    this.tvOwnership = tvOwnership;
    this.tvRental = tvRental;
    this.tvSellingPrice = tvSellingPrice;
  }

  @NonNull
  public static FilterHkbuildinglevelBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FilterHkbuildinglevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterHkbuildinglevelBinding>inflateInternal(inflater, R.layout.filter_hkbuildinglevel, root, attachToRoot, component);
  }

  @NonNull
  public static FilterHkbuildinglevelBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FilterHkbuildinglevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterHkbuildinglevelBinding>inflateInternal(inflater, R.layout.filter_hkbuildinglevel, null, false, component);
  }

  public static FilterHkbuildinglevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FilterHkbuildinglevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterHkbuildinglevelBinding)bind(component, view, R.layout.filter_hkbuildinglevel);
  }
}
