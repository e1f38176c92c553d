package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.ContactInfo;

/**
 * Binding for R.layout.activity_contact: five views with ids plus one ContactInfo variable, whose
 * text fields fill the views when bindings run.
 */
public abstract class ActivityContactBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView appToolbarTitle;

  @NonNull
  public final TextView tvDirectTel;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMobile;

  /**
   * May be null; the text views are then bound to null for every contact field.
   */
  @Bindable
  protected ContactInfo mContact;

  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, TextView appToolbarTitle, TextView tvDirectTel, TextView tvEmail,
      TextView tvMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appToolbarTitle = appToolbarTitle;
    this.tvDirectTel = tvDirectTel;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
  }

  /**
   * Implementations store the contact and schedule a rebind rather than updating the views at
   * once.
   */
  public abstract void setContact(@Nullable ContactInfo contact);

  @Nullable
  public ContactInfo getContact() {
    return mContact;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; the default component is used.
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
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, null, false, component);
  }

  public static ActivityContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityContactBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_contact layout; the result is cast to this type.
    return (ActivityContactBinding)bind(component, view, R.layout.activity_contact);
  }
}
