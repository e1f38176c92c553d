package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.activity_edit_take_look_feedback: the voice and file lists whose heights
 * follow the number of uploaded rows. It has no layout variables.
 */
public abstract class ActivityEditTakeLookFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAddFile;

  @NonNull
  public final RecyclerView rvAddVoice;

  protected ActivityEditTakeLookFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAddFile, RecyclerView rvAddVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAddFile = rvAddFile;
    this.rvAddVoice = rvAddVoice;
  }

  @NonNull
  public static ActivityEditTakeLookFeedbackBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityEditTakeLookFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditTakeLookFeedbackBinding>inflateInternal(inflater, R.layout.activity_edit_take_look_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditTakeLookFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityEditTakeLookFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityEditTakeLookFeedbackBinding>inflateInternal(inflater, R.layout.activity_edit_take_look_feedback, null, false, component);
  }

  public static ActivityEditTakeLookFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityEditTakeLookFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_edit_take_look_feedback layout; the result is cast to this type.
    return (ActivityEditTakeLookFeedbackBinding)bind(component, view, R.layout.activity_edit_take_look_feedback);
  }
}
