/*
 * Gives typed access to the views of activity_osg. These include a FrameLayout and five
 * LinearLayouts named rb*, next to iv* ImageViews and tv* TextViews with the same suffixes. There
 * are also a CardView, a LinearLayout and an ImageView named for sharing, a count TextView, and
 * background views. Each field is final and set once by the subclass constructor from views
 * already found in the layout. Instances come from the inflate overloads or from bind on an
 * existing root. The overloads without a component take DataBindingUtil's default and forward to
 * the deprecated forms.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;

public abstract class ActivityOsgBinding extends ViewDataBinding {
  /**
   * Typed as CardView, so only CardView and View members are available without a cast.
   */
  @NonNull
  public final CardView fabShare;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClinchDeal;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivProject;

  @NonNull
  public final ImageView ivShare;

  /**
   * An ImageView despite its name, so it can show a drawable like the other iv* fields.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Typed as LinearLayout, not RadioGroup, so it holds no checked-item state.
   */
  @NonNull
  public final LinearLayout radioGroup;

  /**
   * The rb* fields are LinearLayouts, not RadioButtons, so they have no checked state of their
   * own; any selection among them must be tracked outside this class.
   */
  @NonNull
  public final LinearLayout rbClinchDeal;

  @NonNull
  public final LinearLayout rbHome;

  @NonNull
  public final LinearLayout rbMap;

  @NonNull
  public final LinearLayout rbMine;

  @NonNull
  public final LinearLayout rbProject;

  @NonNull
  public final TextView tvClinchDeal;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvProject;

  /**
   * Typed as plain View, so only View members apply.
   */
  @NonNull
  public final View viewBg;

  /**
   * Stores each view the subclass passes, unchanged and in parameter order, so a subclass that
   * mixes up the order mixes up the fields.
   */
  protected ActivityOsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView fabShare, FrameLayout fragment, ImageView ivBg, ImageView ivClinchDeal,
      ImageView ivHome, ImageView ivMap, ImageView ivMine, ImageView ivProject, ImageView ivShare,
      ImageView line, LinearLayout llShare, LinearLayout radioGroup, LinearLayout rbClinchDeal,
      LinearLayout rbHome, LinearLayout rbMap, LinearLayout rbMine, LinearLayout rbProject,
      TextView tvClinchDeal, TextView tvCount, TextView tvHome, TextView tvMap, TextView tvMine,
      TextView tvProject, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabShare = fabShare;
    this.fragment = fragment;
    this.ivBg = ivBg;
    this.ivClinchDeal = ivClinchDeal;
    this.ivHome = ivHome;
    this.ivMap = ivMap;
    this.ivMine = ivMine;
    this.ivProject = ivProject;
    this.ivShare = ivShare;
    this.line = line;
    this.llShare = llShare;
    this.radioGroup = radioGroup;
    this.rbClinchDeal = rbClinchDeal;
    this.rbHome = rbHome;
    this.rbMap = rbMap;
    this.rbMine = rbMine;
    this.rbProject = rbProject;
    this.tvClinchDeal = tvClinchDeal;
    this.tvCount = tvCount;
    this.tvHome = tvHome;
    this.tvMap = tvMap;
    this.tvMine = tvMine;
    this.tvProject = tvProject;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ActivityOsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_osg and returns its binding. With attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityOsgBinding>inflateInternal(inflater, R.layout.activity_osg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached until the caller adds it.
    return ViewDataBinding.<ActivityOsgBinding>inflateInternal(inflater, R.layout.activity_osg, null, false, component);
  }

  public static ActivityOsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_osg, because the layout id decides
    // which binding class is returned.
    return (ActivityOsgBinding)bind(component, view, R.layout.activity_osg);
  }
}
