package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;

/**
 * Binding for R.layout.activity_score_template_list: the template list and the score button. The
 * ToolbarUtil bar of the layout is found by id, not through this class. It has no layout
 * variables.
 */
public abstract class ActivityScoreTemplateListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScoreTemplate;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityScoreTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScoreTemplate, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScoreTemplate = btnScoreTemplate;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityScoreTemplateListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityScoreTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreTemplateListBinding>inflateInternal(inflater, R.layout.activity_score_template_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityScoreTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ActivityScoreTemplateListBinding>inflateInternal(inflater, R.layout.activity_score_template_list, null, false, component);
  }

  public static ActivityScoreTemplateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityScoreTemplateListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_score_template_list layout; the result is cast to this type.
    return (ActivityScoreTemplateListBinding)bind(component, view, R.layout.activity_score_template_list);
  }
}
