/*
 * Holds the views of fragment_general, two ListViews and six TextViews, as public final fields,
 * together with a GeneralInfo that a concrete subclass receives through setInfo. Instances come
 * from the static inflate and bind factories, which resolve the views through ViewDataBinding for
 * this layout. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.GeneralInfo;

public abstract class FragmentGeneralBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvGeneralContact;

  @NonNull
  public final ListView lvSameCompanyName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEffectiveRent;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvPurchasedPice;

  @NonNull
  public final TextView tvRentFree;

  /**
   * Holds the object last given to setInfo, and stays null until then.
   */
  @Bindable
  protected GeneralInfo mInfo;

  /**
   * Six parameters share the TextView type, so the argument order must match the field order or
   * fields silently point at the wrong views.
   */
  protected FragmentGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvGeneralContact, ListView lvSameCompanyName, TextView tvAddress, TextView tvArea,
      TextView tvEffectiveRent, TextView tvLicense, TextView tvPurchasedPice, TextView tvRentFree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvGeneralContact = lvGeneralContact;
    this.lvSameCompanyName = lvSameCompanyName;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvEffectiveRent = tvEffectiveRent;
    this.tvLicense = tvLicense;
    this.tvPurchasedPice = tvPurchasedPice;
    this.tvRentFree = tvRentFree;
  }

  public abstract void setInfo(@Nullable GeneralInfo info);

  @Nullable
  public GeneralInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a container.
    return ViewDataBinding.<FragmentGeneralBinding>inflateInternal(inflater, R.layout.fragment_general, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated root joins root; otherwise root only shapes the
    // layout parameters.
    return ViewDataBinding.<FragmentGeneralBinding>inflateInternal(inflater, R.layout.fragment_general, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from fragment_general for this cast to succeed.
    return (FragmentGeneralBinding)bind(bindingComponent, view, R.layout.fragment_general);
  }
}
