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
 * Binding for R.layout.activity_edit_take_look: the fields of a viewing plan (picked texts and
 * typed edit fields) and the save and share buttons. The ToolbarUtil bar of the layout is found
 * by id, not through this class. It has no layout variables.
 */
public abstract class ActivityEditTakeLookBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etWellmadestarm;

  @NonNull
  public final TextView tvAssemblingPlace;

  @NonNull
  public final TextView tvTakeLookPeople;

  @NonNull
  public final TextView tvTakeLookProject;

  @NonNull
  public final TextView tvTakeLookTime;

  @NonNull
  public final TextView tvWaktuBerkumpul;

  protected ActivityEditTakeLookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Button btnShare, EditText etCustomerName, EditText etPhoneNumber,
      EditText etRemark, EditText etWellmadestarm, TextView tvAssemblingPlace,
      TextView tvTakeLookPeople, TextView tvTakeLookProject, TextView tvTakeLookTime,
      TextView tvWaktuBerkumpul) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.etCustomerName = etCustomerName;
    this.etPhoneNumber = etPhoneNumber;
    this.etRemark = etRemark;
    this.etWellmadestarm = etWellmadestarm;
    this.tvAssemblingPlace = tvAssemblingPlace;
    this.tvTakeLookPeople = tvTakeLookPeople;
    this.tvTakeLookProject = tvTakeLookProject;
    this.tvTakeLookTime = tvTakeLookTime;
    this.tvWaktuBerkumpul = tvWaktuBerkumpul;
  }

  @NonNull
  public static ActivityEditTakeLookBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityEditTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditTakeLookBinding>inflateInternal(inflater, R.layout.activity_edit_take_look, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditTakeLookBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityEditTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityEditTakeLookBinding>inflateInternal(inflater, R.layout.activity_edit_take_look, null, false, component);
  }

  public static ActivityEditTakeLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityEditTakeLookBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_edit_take_look layout; the result is cast to this type.
    return (ActivityEditTakeLookBinding)bind(component, view, R.layout.activity_edit_take_look);
  }
}
