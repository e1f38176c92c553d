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
 * Binding for R.layout.osg_filter_area. Each public field is a non-null view with an id in that
 * layout, in alphabetical order to match the positional constructor. The layout declares no
 * variables.
 */
public abstract class OsgFilterAreaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClean;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etMaxArea;

  @NonNull
  public final EditText etMinArea;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton rbArea1;

  @NonNull
  public final RadioButton rbArea2;

  @NonNull
  public final RadioButton rbArea3;

  @NonNull
  public final RadioButton rbArea4;

  @NonNull
  public final RadioButton rbArea5;

  @NonNull
  public final RadioButton rbArea6;

  @NonNull
  public final RangeSelectionView rsvCommission;

  protected OsgFilterAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClean, Button btnSure, EditText etMaxArea, EditText etMinArea,
      RadioGroup radioGroup1, RadioGroup radioGroup2, RadioButton rbArea1, RadioButton rbArea2,
      RadioButton rbArea3, RadioButton rbArea4, RadioButton rbArea5, RadioButton rbArea6,
      RangeSelectionView rsvCommission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.btnSure = btnSure;
    this.etMaxArea = etMaxArea;
    this.etMinArea = etMinArea;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.rbArea1 = rbArea1;
    this.rbArea2 = rbArea2;
    this.rbArea3 = rbArea3;
    this.rbArea4 = rbArea4;
    this.rbArea5 = rbArea5;
    this.rbArea6 = rbArea6;
    this.rsvCommission = rsvCommission;
  }

  @NonNull
  public static OsgFilterAreaBinding inflate(@NonNull LayoutInflater inflater,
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
  public static OsgFilterAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsgFilterAreaBinding>inflateInternal(inflater, R.layout.osg_filter_area, root, attachToRoot, component);
  }

  @NonNull
  public static OsgFilterAreaBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static OsgFilterAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsgFilterAreaBinding>inflateInternal(inflater, R.layout.osg_filter_area, null, false, component);
  }

  public static OsgFilterAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static OsgFilterAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsgFilterAreaBinding)bind(component, view, R.layout.osg_filter_area);
  }
}
