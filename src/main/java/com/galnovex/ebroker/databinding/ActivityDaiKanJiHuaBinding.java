/*
 * Holds direct references to twenty views of the activity_dai_kan_ji_hua layout and offers static
 * ways to inflate or bind it. The view fields are set once through the protected constructor, and
 * the class declares no bindable variables. Each inflate overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to a deprecated overload. That overload calls
 * inflateInternal with this layout's id. bind(View) follows the same route to bind(component,
 * view, layout id) and casts the result to this type.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;

/**
 * Abstract, so a subclass supplies the views through the constructor, and callers get instances
 * from the static factories below.
 */
public abstract class ActivityDaiKanJiHuaBinding extends ViewDataBinding {
  @NonNull
  public final AutoLoadRecyclerView autoLoadRecyclerView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnEmpet;

  @NonNull
  public final Button btnResetting;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbFollowStatus;

  @NonNull
  public final CheckBox cbSort;

  @NonNull
  public final CheckBox cbTime;

  @NonNull
  public final ImageView ivAddPlan;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterTime;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button rightMenu;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTakeLookTimeMax;

  @NonNull
  public final TextView tvTakeLookTimeMin;

  /**
   * The twenty view arguments are stored in the same order as they are declared.
   */
  protected ActivityDaiKanJiHuaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLoadRecyclerView autoLoadRecyclerView, Button btnBack, Button btnEmpet,
      Button btnResetting, Button btnSure, CheckBox cbFollowStatus, CheckBox cbSort,
      CheckBox cbTime, ImageView ivAddPlan, LinearLayout linearlayout, LinearLayout llFilter,
      LinearLayout llFilterTime, RadioButton radioButton, RadioButton radioButton1,
      RadioButton radioButton2, RadioGroup radioGroup, Button rightMenu, RelativeLayout rlTitle,
      TextView tvTakeLookTimeMax, TextView tvTakeLookTimeMin) {
    // _localFieldCount goes straight to ViewDataBinding, and the Java rules require this call
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLoadRecyclerView = autoLoadRecyclerView;
    this.btnBack = btnBack;
    this.btnEmpet = btnEmpet;
    this.btnResetting = btnResetting;
    this.btnSure = btnSure;
    this.cbFollowStatus = cbFollowStatus;
    this.cbSort = cbSort;
    this.cbTime = cbTime;
    this.ivAddPlan = ivAddPlan;
    this.linearlayout = linearlayout;
    this.llFilter = llFilter;
    this.llFilterTime = llFilterTime;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.rightMenu = rightMenu;
    this.rlTitle = rlTitle;
    this.tvTakeLookTimeMax = tvTakeLookTimeMax;
    this.tvTakeLookTimeMin = tvTakeLookTimeMin;
  }

  @NonNull
  public static ActivityDaiKanJiHuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The four-argument overload does the actual inflation.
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
  public static ActivityDaiKanJiHuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityDaiKanJiHuaBinding>inflateInternal(inflater, R.layout.activity_dai_kan_ji_hua, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDaiKanJiHuaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout params are not resolved against any container.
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
  public static ActivityDaiKanJiHuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the inflated tree detached, for the caller to
    // add later.
    return ViewDataBinding.<ActivityDaiKanJiHuaBinding>inflateInternal(inflater, R.layout.activity_dai_kan_ji_hua, null, false, component);
  }

  public static ActivityDaiKanJiHuaBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityDaiKanJiHuaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view came from the activity_dai_kan_ji_hua layout.
    return (ActivityDaiKanJiHuaBinding)bind(component, view, R.layout.activity_dai_kan_ji_hua);
  }
}
