/*
 * Wraps one footer view holding a progress bar and a text line, and shows it in a loading, result
 * or error state on a HeaderFooterListAdapter. setList attaches the adapter. setVisible adds or
 * removes the view as a footer only when the visible flag actually changes, so repeated calls add
 * no duplicates. The show and hide methods combine the visibility, progress and text setters,
 * which return this for chaining.
 */
package com.galnovex.ebroker.util.dataset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.widget.ContentLoadingProgressBar;

import com.galnovex.ebroker.R;

public class ResourceLoadingIndicator {
    private final View view;
    private final ContentLoadingProgressBar progressBar;
    private final TextView textView;

    private HeaderFooterListAdapter<?> adapter;
    /**
     * Tracks whether the view counts as attached as a footer. It is updated even when no adapter
     * is set, so a later setList call with the same visibility adds nothing.
     */
    private boolean showing;
    private String noMoreText = "没有更多了";

    public ResourceLoadingIndicator(View view) {
        this.view = view;
        // Expects the view to contain android.R.id.progress and android.R.id.text1. If either is
        // missing, findViewById returns null and the matching setter throws.
        progressBar = view.findViewById(android.R.id.progress);
        textView = view.findViewById(android.R.id.text1);
    }

    public ResourceLoadingIndicator(Context context) {
        // Inflates with no parent, so the layout root's parameters are not resolved against a
        // container.
        this(LayoutInflater.from(context), null);
    }


    public ResourceLoadingIndicator(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.common__loading_item, parent, false));
    }

    /**
     * loadingText shows only until a show or hide call replaces it, since showLoading always swaps
     * in R.string.loading.
     */
    public ResourceLoadingIndicator(Context context, String loadingText, String noMoreText) {
        this(context);
        textView.setText(loadingText);
        this.noMoreText = noMoreText;
    }

    public View getView() {
        return view;
    }

    public ResourceLoadingIndicator setList(HeaderFooterListAdapter<?> adapter) {
        return setList(adapter, true);
    }

    public ResourceLoadingIndicator setList(HeaderFooterListAdapter<?> adapter, boolean add) {
        this.adapter = adapter;
        return setVisible(add);
    }

    public ResourceLoadingIndicator setVisible(boolean visible) {
        if (showing != visible && adapter != null) {
            if (visible) {
                adapter.addFooter(view);
            } else {
                adapter.removeFooter(view);
            }
        }
        showing = visible;

        return this;
    }

    public ResourceLoadingIndicator setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Resource text always makes the text view visible.
     */
    public ResourceLoadingIndicator setText(@StringRes int resId) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(resId);
        return this;
    }

    public ResourceLoadingIndicator setText(CharSequence text) {
        // Null text keeps the text view hidden
        textView.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        textView.setText(text);
        return this;
    }


    public void hide() {
        setVisible(false);
        setProgressVisible(false);
        setText(null);
    }


    public void showLoading() {
        setVisible(true);
        setProgressVisible(true);
        setText(R.string.loading);
    }

    public void showResult(boolean hasMore) {
        setVisible(true);
        setProgressVisible(false);
        if (hasMore) {
            // With more pages the text is cleared and made INVISIBLE, leaving a blank footer row
            // that still takes its space.
            setText(null);
        } else {
            setText(noMoreText);
        }
    }


    public void showError(Exception e) {
        setVisible(true);
        setProgressVisible(false);
        setText("加载失败");
    }

    public ResourceLoadingIndicator setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
        return this;
    }
}
