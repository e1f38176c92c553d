package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binding for R.layout.popwindow_company_filter. Each public field is a non-null view with an id in
 * that layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class PopwindowCompanyFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CheckBox cbEtSearch;

  @NonNull
  public final EditText etAreaFrom;

  @NonNull
  public final EditText etAreaTo;

  @NonNull
  public final TextView etSerch;

  @NonNull
  public final EditText etStockFloorFrom;

  @NonNull
  public final EditText etStockFloorTo;

  @NonNull
  public final AutoLinefeedLayout glChoice;

  @NonNull
  public final LinearLayout llBuildingType;

  @NonNull
  public final LinearLayout llCompanyType;

  @NonNull
  public final LinearLayout llDistrict;

  @NonNull
  public final LinearLayout llIndustry;

  @NonNull
  public final TextView tvBuildingType;

  @NonNull
  public final TextView tvCompanyType;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvExplryDataFrom;

  @NonNull
  public final TextView tvExplryDataTo;

  @NonNull
  public final TextView tvIndustry;

  protected PopwindowCompanyFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnClear, Button btnSearch, CheckBox cbEtSearch,
      EditText etAreaFrom, EditText etAreaTo, TextView etSerch, EditText etStockFloorFrom,
      EditText etStockFloorTo, AutoLinefeedLayout glChoice, LinearLayout llBuildingType,
      LinearLayout llCompanyType, LinearLayout llDistrict, LinearLayout llIndustry,
      TextView tvBuildingType, TextView tvCompanyType, TextView tvDistrict,
      TextView tvExplryDataFrom, TextView tvExplryDataTo, TextView tvIndustry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.cbEtSearch = cbEtSearch;
    this.etAreaFrom = etAreaFrom;
    this.etAreaTo = etAreaTo;
    this.etSerch = etSerch;
    this.etStockFloorFrom = etStockFloorFrom;
    this.etStockFloorTo = etStockFloorTo;
    this.glChoice = glChoice;
    this.llBuildingType = llBuildingType;
    this.llCompanyType = llCompanyType;
    this.llDistrict = llDistrict;
    this.llIndustry = llIndustry;
    this.tvBuildingType = tvBuildingType;
    this.tvCompanyType = tvCompanyType;
    this.tvDistrict = tvDistrict;
    this.tvExplryDataFrom = tvExplryDataFrom;
    this.tvExplryDataTo = tvExplryDataTo;
    this.tvIndustry = tvIndustry;
  }

  @NonNull
  public static PopwindowCompanyFilterBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PopwindowCompanyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopwindowCompanyFilterBinding>inflateInternal(inflater, R.layout.popwindow_company_filter, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowCompanyFilterBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PopwindowCompanyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopwindowCompanyFilterBinding>inflateInternal(inflater, R.layout.popwindow_company_filter, null, false, component);
  }

  public static PopwindowCompanyFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static PopwindowCompanyFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopwindowCompanyFilterBinding)bind(component, view, R.layout.popwindow_company_filter);
  }
}
