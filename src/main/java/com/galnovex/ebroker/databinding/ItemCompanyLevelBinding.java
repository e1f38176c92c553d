package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;

/**
 * Binding for R.layout.item_company_level. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The item variable fills the
 * views that have expressions; setting it schedules a rebind rather than updating the views at
 * once.
 */
public abstract class ItemCompanyLevelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBuildingName;

  @NonNull
  public final LinearLayout llCompanyLevelItem;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvNameMobile;

  @Bindable
  protected CompanyLevelItem mItem;

  protected ItemCompanyLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBuildingName, LinearLayout llCompanyLevelItem, TextView tvArea,
      TextView tvDeliveryTime, TextView tvNameMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBuildingName = llBuildingName;
    this.llCompanyLevelItem = llCompanyLevelItem;
    this.tvArea = tvArea;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvNameMobile = tvNameMobile;
  }

  public abstract void setItem(@Nullable CompanyLevelItem item);

  @Nullable
  public CompanyLevelItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCompanyLevelBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemCompanyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCompanyLevelBinding>inflateInternal(inflater, R.layout.item_company_level, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCompanyLevelBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemCompanyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCompanyLevelBinding>inflateInternal(inflater, R.layout.item_company_level, null, false, component);
  }

  public static ItemCompanyLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemCompanyLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCompanyLevelBinding)bind(component, view, R.layout.item_company_level);
  }
}
