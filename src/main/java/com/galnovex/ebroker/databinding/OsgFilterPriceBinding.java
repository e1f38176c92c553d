package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.RangeSelectionView;

/**
 * Binding for R.layout.osg_filter_price. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class OsgFilterPriceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final EditText etMinPrice;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton rbPrice1;

  @NonNull
  public final RadioButton rbPrice2;

  @NonNull
  public final RadioButton rbPrice3;

  @NonNull
  public final RadioButton rbPrice4;

  @NonNull
  public final RadioButton rbPrice5;

  @NonNull
  public final RadioButton rbPrice6;

  @NonNull
  public final RadioButton rbTian;

  @NonNull
  public final RangeSelectionView rsvCommission;

  protected OsgFilterPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnSure, EditText etMaxPrice, EditText etMinPrice,
      RadioGroup radioGroup1, RadioGroup radioGroup2, RadioButton rbPrice1, RadioButton rbPrice2,
      RadioButton rbPrice3, RadioButton rbPrice4, RadioButton rbPrice5, RadioButton rbPrice6,
      RadioButton rbTian, RangeSelectionView rsvCommission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnSure = btnSure;
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.rbPrice1 = rbPrice1;
    this.rbPrice2 = rbPrice2;
    this.rbPrice3 = rbPrice3;
    this.rbPrice4 = rbPrice4;
    this.rbPrice5 = rbPrice5;
    this.rbPrice6 = rbPrice6;
    this.rbTian = rbTian;
    this.rsvCommission = rsvCommission;
  }

  @NonNull
  public static OsgFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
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
  public static OsgFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsgFilterPriceBinding>inflateInternal(inflater, R.layout.osg_filter_price, root, attachToRoot, component);
  }

  @NonNull
  public static OsgFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static OsgFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsgFilterPriceBinding>inflateInternal(inflater, R.layout.osg_filter_price, null, false, component);
  }

  public static OsgFilterPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static OsgFilterPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsgFilterPriceBinding)bind(component, view, R.layout.osg_filter_price);
  }
}
