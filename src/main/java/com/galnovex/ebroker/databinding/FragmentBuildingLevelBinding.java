/*
 * Exposes the views of the fragment_building_level layout as public final fields and holds the
 * HKBuildingInfo that a concrete subclass turns into text. Callers get an instance from the static
 * inflate or bind factories, which go through ViewDataBinding to find the views in that layout and
 * build the subclass. They then pass data in with setInfo and read it back with getInfo. Each
 * factory overload without a component argument forwards to the overload that takes one, passing
 * DataBindingUtil's default component, so the overloads differ only in where the view hierarchy
 * comes from.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.HKBuildingInfo;

public abstract class FragmentBuildingLevelBinding extends ViewDataBinding {
  /**
   * Declared as a TextView despite its prefix; in this group only cbMore is a CheckBox, so code
   * that treats this view as checkable will not compile.
   */
  @NonNull
  public final TextView cbGeneral;

  @NonNull
  public final CheckBox cbMore;

  @NonNull
  public final TextView cbProjectSurvey;

  @NonNull
  public final TextView ceilingHeightText;

  @NonNull
  public final TextView chengzhongText;

  @NonNull
  public final TextView completeDateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView developerText;

  @NonNull
  public final TextView diaodingText;

  @NonNull
  public final TextView dimianzhuangkuangText;

  @NonNull
  public final TextView ditieText;

  @NonNull
  public final TextView efficiencyRateText;

  @NonNull
  public final TextView hDiantiText;

  @NonNull
  public final TextView jiudianText;

  @NonNull
  public final TextView kDiantiText;

  @NonNull
  public final TextView kongtiaoText;

  @NonNull
  public final TextView kongtiaoshijianText;

  @NonNull
  public final TextView lengqueshuiText;

  /**
   * llBuildingType through llShortName are the six LinearLayout containers of the layout, kept as
   * layouts rather than text views.
   */
  @NonNull
  public final LinearLayout llBuildingType;

  @NonNull
  public final LinearLayout llGeneral;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llOwnership;

  @NonNull
  public final LinearLayout llProjectSurvey;

  @NonNull
  public final LinearLayout llShortName;

  @NonNull
  public final TextView managementText;

  @NonNull
  public final TextView peitaosheshiText;

  @NonNull
  public final TextView tingchefeiText;

  @NonNull
  public final TextView tingcheweiText;

  @NonNull
  public final TextView tongxungongyingText;

  @NonNull
  public final TextView totalGfaText;

  @NonNull
  public final TextView tvAccessibillity;

  @NonNull
  public final TextView tvLandlordNames;

  @NonNull
  public final TextView tvLessingTerms;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvSupportingFacilities;

  @NonNull
  public final TextView typicalFloorAreaText;

  @NonNull
  public final TextView wuyefeiText;

  @NonNull
  public final TextView zuhuText;

  /**
   * Holds the object last passed to setInfo; it is null until then, and the subclass reads it
   * while binding.
   */
  @Bindable
  protected HKBuildingInfo mInfo;

  /**
   * Takes each view already found and cast. Most parameters share the TextView type, so a swapped
   * argument still compiles but silently wires a field to the wrong view; the order must match the
   * field list exactly. _localFieldCount tells ViewDataBinding how many observable fields to
   * track.
   */
  protected FragmentBuildingLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cbGeneral, CheckBox cbMore, TextView cbProjectSurvey, TextView ceilingHeightText,
      TextView chengzhongText, TextView completeDateText, TextView countText,
      TextView developerText, TextView diaodingText, TextView dimianzhuangkuangText,
      TextView ditieText, TextView efficiencyRateText, TextView hDiantiText, TextView jiudianText,
      TextView kDiantiText, TextView kongtiaoText, TextView kongtiaoshijianText,
      TextView lengqueshuiText, LinearLayout llBuildingType, LinearLayout llGeneral,
      LinearLayout llGrade, LinearLayout llOwnership, LinearLayout llProjectSurvey,
      LinearLayout llShortName, TextView managementText, TextView peitaosheshiText,
      TextView tingchefeiText, TextView tingcheweiText, TextView tongxungongyingText,
      TextView totalGfaText, TextView tvAccessibillity, TextView tvLandlordNames,
      TextView tvLessingTerms, TextView tvSpecification, TextView tvSupportingFacilities,
      TextView typicalFloorAreaText, TextView wuyefeiText, TextView zuhuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbGeneral = cbGeneral;
    this.cbMore = cbMore;
    this.cbProjectSurvey = cbProjectSurvey;
    this.ceilingHeightText = ceilingHeightText;
    this.chengzhongText = chengzhongText;
    this.completeDateText = completeDateText;
    this.countText = countText;
    this.developerText = developerText;
    this.diaodingText = diaodingText;
    this.dimianzhuangkuangText = dimianzhuangkuangText;
    this.ditieText = ditieText;
    this.efficiencyRateText = efficiencyRateText;
    this.hDiantiText = hDiantiText;
    this.jiudianText = jiudianText;
    this.kDiantiText = kDiantiText;
    this.kongtiaoText = kongtiaoText;
    this.kongtiaoshijianText = kongtiaoshijianText;
    this.lengqueshuiText = lengqueshuiText;
    this.llBuildingType = llBuildingType;
    this.llGeneral = llGeneral;
    this.llGrade = llGrade;
    this.llOwnership = llOwnership;
    this.llProjectSurvey = llProjectSurvey;
    this.llShortName = llShortName;
    this.managementText = managementText;
    this.peitaosheshiText = peitaosheshiText;
    this.tingchefeiText = tingchefeiText;
    this.tingcheweiText = tingcheweiText;
    this.tongxungongyingText = tongxungongyingText;
    this.totalGfaText = totalGfaText;
    this.tvAccessibillity = tvAccessibillity;
    this.tvLandlordNames = tvLandlordNames;
    this.tvLessingTerms = tvLessingTerms;
    this.tvSpecification = tvSpecification;
    this.tvSupportingFacilities = tvSupportingFacilities;
    this.typicalFloorAreaText = typicalFloorAreaText;
    this.wuyefeiText = wuyefeiText;
    this.zuhuText = zuhuText;
  }

  /**
   * The implementation both stores the value and schedules a rebind, so assigning mInfo directly
   * would leave the screen stale.
   */
  public abstract void setInfo(@Nullable HKBuildingInfo info);

  @Nullable
  public HKBuildingInfo getInfo() {
    // Returns exactly what setInfo last stored, which is null before the first call or after
    // setInfo(null).
    return mInfo;
  }

  @NonNull
  public static FragmentBuildingLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBuildingLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the new root detached; the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentBuildingLevelBinding>inflateInternal(inflater, R.layout.fragment_building_level, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentBuildingLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same inflation into a parent, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBuildingLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // the layout parameters and the caller attaches the view.
    return ViewDataBinding.<FragmentBuildingLevelBinding>inflateInternal(inflater, R.layout.fragment_building_level, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBuildingLevelBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBuildingLevelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so the view must have been inflated from
    // fragment_building_level for the cast to hold.
    return (FragmentBuildingLevelBinding)bind(bindingComponent, view, R.layout.fragment_building_level);
  }
}
