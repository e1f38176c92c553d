/*
 * Gives typed access to the views of the activity_filter_projects layout. Each public final field
 * holds one view, is set once by the subclass constructor and is never reassigned. Callers get an
 * instance in one of two ways: an inflate overload builds the layout, or bind wraps a view that
 * already holds it. Both paths go through ViewDataBinding with this layout's id. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.AutoLinefeedLayout;

public abstract class ActivityFilterProjectsBinding extends ViewDataBinding {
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

  /**
   * Typed as TextView, while the other et-prefixed fields are EditText, so only TextView members
   * can be used without a cast.
   */
  @NonNull
  public final TextView etSerch;

  @NonNull
  public final AutoLinefeedLayout glChoice;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llAgencyProject;

  @NonNull
  public final LinearLayout llBuildingType;

  @NonNull
  public final LinearLayout llDistrict;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llOwnership;

  @NonNull
  public final LinearLayout llRental;

  @NonNull
  public final LinearLayout llSellingPrice;

  @NonNull
  public final TextView tvAgencyProject;

  @NonNull
  public final TextView tvAgencyProjectName;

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

  /**
   * Called only by the concrete subclass, which passes views it has already looked up in the
   * layout. Each argument is stored as it comes, so a subclass that passes views in the wrong
   * order puts the wrong view in the wrong field. _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected ActivityFilterProjectsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnSearch, EditText etRentalFrom, EditText etRentalTo,
      EditText etSellingPriceFrom, EditText etSellingPriceTo, TextView etSerch,
      AutoLinefeedLayout glChoice, ImageButton ibBack, LinearLayout llAgencyProject,
      LinearLayout llBuildingType, LinearLayout llDistrict, LinearLayout llGrade,
      LinearLayout llOwnership, LinearLayout llRental, LinearLayout llSellingPrice,
      TextView tvAgencyProject, TextView tvAgencyProjectName, TextView tvBuildingType,
      TextView tvDistrict1, TextView tvDistrict2, TextView tvGrade, TextView tvOwnership,
      TextView tvRental, TextView tvSellingPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.etRentalFrom = etRentalFrom;
    this.etRentalTo = etRentalTo;
    this.etSellingPriceFrom = etSellingPriceFrom;
    this.etSellingPriceTo = etSellingPriceTo;
    this.etSerch = etSerch;
    this.glChoice = glChoice;
    this.ibBack = ibBack;
    this.llAgencyProject = llAgencyProject;
    this.llBuildingType = llBuildingType;
    this.llDistrict = llDistrict;
    this.llGrade = llGrade;
    this.llOwnership = llOwnership;
    this.llRental = llRental;
    this.llSellingPrice = llSellingPrice;
    this.tvAgencyProject = tvAgencyProject;
    this.tvAgencyProjectName = tvAgencyProjectName;
    this.tvBuildingType = tvBuildingType;
    this.tvDistrict1 = tvDistrict1;
    this.tvDistrict2 = tvDistrict2;
    this.tvGrade = tvGrade;
    this.tvOwnership = tvOwnership;
    this.tvRental = tvRental;
    this.tvSellingPrice = tvSellingPrice;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated tree is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityFilterProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_filter_projects and returns the binding created
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityFilterProjectsBinding>inflateInternal(inflater, R.layout.activity_filter_projects, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot leave the views detached and without parent layout
    // parameters, so the caller must place getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityFilterProjectsBinding>inflateInternal(inflater, R.layout.activity_filter_projects, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static ActivityFilterProjectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterProjectsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_filter_projects, because the layout id
    // decides which binding class is returned.
    return (ActivityFilterProjectsBinding)bind(component, view, R.layout.activity_filter_projects);
  }
}
