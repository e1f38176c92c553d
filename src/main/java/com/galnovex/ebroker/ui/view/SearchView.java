/*
 * Wires an inflated layout into this horizontal bar and routes the city tap, the search button and
 * the keyboard's search action to one optional listener. Each handler reads the listener field
 * when it fires, so the listener can be set or replaced after construction.
 */
package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.ebroker.R;

/**
 * Home search bar: the current city on the left, a keyword field and a search button. Tapping the
 * city asks the listener to pick another one; the button and the keyboard's search action hand
 * the typed keyword (possibly empty) to the listener.
 */
public class SearchView extends LinearLayout {

    private TextView cityText;
    private EditText keywordEdit;
    private OnSearchViewClickListener onSearchViewClickListener;

    public SearchView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so initView runs on both paths and cityText
     * exists before setCity can be called.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // Inflates straight into this view, so the findViewById calls below search this bar's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.views_search_view, this);
        cityText = (TextView) findViewById(R.id.views_search_city);
        keywordEdit = (EditText) findViewById(R.id.views_search_edit);
        View searchButton = findViewById(R.id.views_search_button);

        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchViewClickListener != null) {
                    onSearchViewClickListener.onCityClicked();
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action, such as
                // Done or Next, leaves the field's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared by the button and the keyboard action. The keyword is trimmed, so "  villa " becomes
     * "villa" and spaces alone give "". Without a listener nothing happens.
     */
    private void search() {
        if (onSearchViewClickListener != null) {
            onSearchViewClickListener.onSearch(keywordEdit.getText().toString().trim());
        }
    }

    public void setCity(String city) {
        cityText.setText(city);
    }

    public void setOnSearchViewClickListener(OnSearchViewClickListener onSearchViewClickListener) {
        this.onSearchViewClickListener = onSearchViewClickListener;
    }

    public interface OnSearchViewClickListener {
        void onCityClicked();

        void onSearch(String keyword);
    }
}
