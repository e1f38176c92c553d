package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.CollectionsCompanyItem;

/**
 * Binding for R.layout.item_collection_company. Each public field is a non-null view with an id in
 * that layout, in alphabetical order to match the positional constructor. The item variable fills
 * the views that have expressions; setting it schedules a rebind rather than updating the views at
 * once.
 */
public abstract class ItemCollectionCompanyBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvAvailableTime;

  @Bindable
  protected CollectionsCompanyItem mItem;

  protected ItemCollectionCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, SwipeLayout swipe, TextView tvAvailableTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.swipe = swipe;
    this.tvAvailableTime = tvAvailableTime;
  }

  public abstract void setItem(@Nullable CollectionsCompanyItem item);

  @Nullable
  public CollectionsCompanyItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCollectionCompanyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemCollectionCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionCompanyBinding>inflateInternal(inflater, R.layout.item_collection_company, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionCompanyBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemCollectionCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionCompanyBinding>inflateInternal(inflater, R.layout.item_collection_company, null, false, component);
  }

  public static ItemCollectionCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemCollectionCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCollectionCompanyBinding)bind(component, view, R.layout.item_collection_company);
  }
}
