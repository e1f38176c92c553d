/*
 * Arranges child views left to right and wraps onto a new row when the next child is wider than
 * the space left on the current row, much like text wrapping. onMeasure measures every child
 * first; when the height is not fixed, getDesiredHeight runs a wrapping pass to total the row
 * heights and pins the layout's own height to that sum. onLayout then repeats the same wrapping
 * pass to place the children, so both passes must keep identical wrapping rules or rows will land
 * outside the measured height.
 */
package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinefeedLayout extends ViewGroup {
  public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public AutoLinefeedLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoLinefeedLayout(Context context) {
    this(context, null);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    layoutHorizontal();
  }

  private void layoutHorizontal() {
    int startLeft = getPaddingLeft();
    int startTop = getPaddingTop();
    int lineHeight = 0;
    // Width available to each row; remainWidth counts down from it as children are placed.
    int lineWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int childCount = getChildCount();
    int remainWidth = lineWidth;

    View child;
    int childWidth;
    int childHeight;
    for (int i = 0; i < childCount; ++i) {
      child = getChildAt(i);
      if (child == null || child.getVisibility() == GONE) {
        continue;
      }
      childWidth = child.getMeasuredWidth();
      childHeight = child.getMeasuredHeight();

      // Wraps when the child does not fit, e.g. lineWidth 300 with children 120, 120, 120: after
      // two, 60 remains, so the third starts a new row below the tallest of the first two. A child
      // wider than the whole row is still placed and overflows, and the next child wraps again.
      if (remainWidth < childWidth) {
        remainWidth = lineWidth;
        startTop += lineHeight;
        startLeft = getPaddingLeft();
        lineHeight = 0;
      }

      setChildFrame(child, startLeft, startTop, childWidth, childHeight);
      // Children sit edge to edge; no margins or spacing are added.
      startLeft += childWidth;
      remainWidth -= childWidth;
      lineHeight = Math.max(lineHeight, childHeight);
    }
  }

  private void setChildFrame(View child, int left, int top, int width, int height) {
    child.layout(left, top, left + width, top + height);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

    int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      // Children are measured before the height pass, which reads their measured sizes.
      measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
    }

    // With AT_MOST or UNSPECIFIED the height comes from the content and is passed as EXACTLY, so
    // it is not clamped to an AT_MOST limit; an EXACTLY spec keeps the parent's height.
    if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
      int desiredHeight = getDesiredHeight(MeasureSpec.getSize(widthMeasureSpec));
      heightMeasureSpec =
              MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  private int getDesiredHeight(int widthSize) {
    int desiredHeight = getPaddingTop() + getPaddingBottom();
    int lineWidth = widthSize - getPaddingLeft() - getPaddingRight();
    int lineHeight = 0;
    int remainWidth = lineWidth;
    int childWidth, childHeight;
    View child;
    for (int i = 0; i < getChildCount(); ++i) {
      child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      childWidth = child.getMeasuredWidth();
      childHeight = child.getMeasuredHeight();
      if (remainWidth < childWidth) {
        remainWidth = lineWidth;
        desiredHeight += lineHeight;
        lineHeight = 0;
      }
      remainWidth -= childWidth;
      lineHeight = Math.max(childHeight, lineHeight);
    }
    // Rows are only added to the total when a wrap happens, so the last row's height is added
    // here.
    desiredHeight += lineHeight;
    return desiredHeight;
  }
}
