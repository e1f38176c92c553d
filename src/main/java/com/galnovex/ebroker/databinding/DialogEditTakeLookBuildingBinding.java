package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.dialog_edit_take_look_building. Each public field is a non-null view with an
 * id in that layout, in alphabetical order to match the positional constructor. The layout declares
 * no variables.
 */
public abstract class DialogEditTakeLookBuildingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuildingName;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final TextView tvLookTime;

  protected DialogEditTakeLookBuildingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnSave, EditText etRemark, TextView tvAddress,
      TextView tvBuildingName, TextView tvLeaveTime, TextView tvLookTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etRemark = etRemark;
    this.tvAddress = tvAddress;
    this.tvBuildingName = tvBuildingName;
    this.tvLeaveTime = tvLeaveTime;
    this.tvLookTime = tvLookTime;
  }

  @NonNull
  public static DialogEditTakeLookBuildingBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogEditTakeLookBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditTakeLookBuildingBinding>inflateInternal(inflater, R.layout.dialog_edit_take_look_building, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditTakeLookBuildingBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogEditTakeLookBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditTakeLookBuildingBinding>inflateInternal(inflater, R.layout.dialog_edit_take_look_building, null, false, component);
  }

  public static DialogEditTakeLookBuildingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static DialogEditTakeLookBuildingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEditTakeLookBuildingBinding)bind(component, view, R.layout.dialog_edit_take_look_building);
  }
}
