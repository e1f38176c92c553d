/*
 * Holds typed references to the views of the popwindow_stock_filter layout: a search box and
 * checkbox, a choice area, labelled rows, from/to text fields for floor, area, rental and selling
 * price, and clear and search buttons. The static inflate and bind factories go through
 * ViewDataBinding to inflate or attach to that layout and return a concrete subclass. That
 * subclass finds each view in the tree and hands it to the protected constructor. Callers then
 * read the public final fields to set text, read input and attach listeners, and no field changes
 * after the constructor returns.
 */
package com.galnovex.ebroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.view.AutoLinefeedLayout;

/**
 * Abstract, so only a subclass that has already located the views in an inflated tree can build
 * it; every factory below returns that subclass typed as this class.
 */
public abstract class PopwindowStockFilterBinding extends ViewDataBinding {

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final CheckBox cbSerch;

    /**
     * The eight EditText fields from here to etSellingPriceTo form four from/to pairs, for area,
     * floor, rental and selling price, and each topic also has a LinearLayout field of the same
     * name below.
     */
    @NonNull
    public final EditText etAreaFrom;

    @NonNull
    public final EditText etAreaTo;

    @NonNull
    public final EditText etFloorFrom;

    @NonNull
    public final EditText etFloorTo;

    @NonNull
    public final EditText etRentalFrom;

    @NonNull
    public final EditText etRentalTo;

    @NonNull
    public final EditText etSellingPriceFrom;

    @NonNull
    public final EditText etSellingPriceTo;

    @NonNull
    public final TextView etSerch;

    @NonNull
    public final AutoLinefeedLayout glChoice;

    /**
     * One LinearLayout per topic; purpose, district, building name, building type and grade match
     * TextView fields by name further down, and district has two of them.
     */
    @NonNull
    public final LinearLayout llArea;

    @NonNull
    public final LinearLayout llBuildingName;

    @NonNull
    public final LinearLayout llBuildingType;

    @NonNull
    public final LinearLayout llDistrict;

    @NonNull
    public final LinearLayout llFloor;

    @NonNull
    public final LinearLayout llGrade;

    @NonNull
    public final LinearLayout llPurpose;

    @NonNull
    public final LinearLayout llRental;

    @NonNull
    public final LinearLayout llSellingPrice;

    @NonNull
    public final TextView tvBuildingName;

    @NonNull
    public final TextView tvBuildingType;

    @NonNull
    public final TextView tvDistrict1;

    @NonNull
    public final TextView tvDistrict2;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvPurpose;

    /**
     * The subclass passes _localFieldCount as the number of observable fields it watches. The view
     * arguments must arrive in exactly this order, since each is stored in the field of the same
     * name, and a swap between two views of the same type still compiles but points a field at the
     * wrong view.
     */
    protected PopwindowStockFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button btnClear, Button btnSearch, CheckBox cbSerch, EditText etAreaFrom,
                                          EditText etAreaTo, EditText etFloorFrom, EditText etFloorTo, EditText etRentalFrom,
                                          EditText etRentalTo, EditText etSellingPriceFrom, EditText etSellingPriceTo,
                                          TextView etSerch, AutoLinefeedLayout glChoice, LinearLayout llArea,
                                          LinearLayout llBuildingName, LinearLayout llBuildingType, LinearLayout llDistrict,
                                          LinearLayout llFloor, LinearLayout llGrade, LinearLayout llPurpose, LinearLayout llRental,
                                          LinearLayout llSellingPrice, TextView tvBuildingName, TextView tvBuildingType,
                                          TextView tvDistrict1, TextView tvDistrict2, TextView tvGrade, TextView tvPurpose) {
        // The superclass stores the root view and binding component before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.cbSerch = cbSerch;
        this.etAreaFrom = etAreaFrom;
        this.etAreaTo = etAreaTo;
        this.etFloorFrom = etFloorFrom;
        this.etFloorTo = etFloorTo;
        this.etRentalFrom = etRentalFrom;
        this.etRentalTo = etRentalTo;
        this.etSellingPriceFrom = etSellingPriceFrom;
        this.etSellingPriceTo = etSellingPriceTo;
        this.etSerch = etSerch;
        this.glChoice = glChoice;
        this.llArea = llArea;
        this.llBuildingName = llBuildingName;
        this.llBuildingType = llBuildingType;
        this.llDistrict = llDistrict;
        this.llFloor = llFloor;
        this.llGrade = llGrade;
        this.llPurpose = llPurpose;
        this.llRental = llRental;
        this.llSellingPrice = llSellingPrice;
        this.tvBuildingName = tvBuildingName;
        this.tvBuildingType = tvBuildingType;
        this.tvDistrict1 = tvDistrict1;
        this.tvDistrict2 = tvDistrict2;
        this.tvGrade = tvGrade;
        this.tvPurpose = tvPurpose;
    }

    /**
     * Uses the component set on DataBindingUtil as the default; with attachToRoot false, the
     * parent only supplies layout parameters for the inflated root.
     */
    @NonNull
    public static PopwindowStockFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowStockFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.popwindow_stock_filter and returns the binding created
        // for its root view.
        return ViewDataBinding.<PopwindowStockFilterBinding>inflateInternal(inflater, R.layout.popwindow_stock_filter, root, attachToRoot, component);
    }

    @NonNull
    public static PopwindowStockFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the root in the layout file are not
        // applied until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowStockFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the result is a detached tree, the same as the
        // one-argument overload but with a caller-chosen component.
        return ViewDataBinding.<PopwindowStockFilterBinding>inflateInternal(inflater, R.layout.popwindow_stock_filter, null, false, component);
    }

    /**
     * Builds a binding over a view tree already inflated from popwindow_stock_filter instead of
     * inflating a new one.
     */
    public static PopwindowStockFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopwindowStockFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding choose this layout's binding for the view; the cast
        // only narrows the returned ViewDataBinding.
        return (PopwindowStockFilterBinding)bind(component, view, R.layout.popwindow_stock_filter);
    }
}
