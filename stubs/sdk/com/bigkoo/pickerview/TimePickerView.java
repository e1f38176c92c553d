// Stand-in for the Android-PickerView library, 3.x API (not served here): show() opens a small
// dialog with real NumberPickers (year, month and, unless Type.YEAR_MONTH, day) and cancel / OK
// buttons; OK passes the picked date to OnTimeSelectListener. The views carry the tags "year",
// "month", "day", "cancel" and "submit" so code can find, set and click them as a user would.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * Only two of the library's picker types exist here; the library's 3.x Type also has values
     * with hour and minute wheels, which this stub cannot show.
     */
    public enum Type { YEAR_MONTH_DAY, YEAR_MONTH }

    public interface OnTimeSelectListener {
        /** v is the view the picker was shown for; show() has none, so it is null. */
        void onTimeSelect(Date date, View v);
    }

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Builder b;

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        Context context = b.context;
        final Calendar start = Calendar.getInstance();
        if (b.date != null) {
            start.setTimeInMillis(b.date.getTimeInMillis());
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(context, "取消", b.cancelColor, "cancel");
        Button submit = button(context, "确定", b.submitColor, "submit");
        TextView title = new TextView(context);
        title.setText(b.titleText);
        title.setTextColor(b.titleColor);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);

        View divider = new View(context);
        divider.setBackgroundColor(b.dividerColor);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker year = picker(context, wheels, "year", MIN_YEAR, MAX_YEAR,
                start.get(Calendar.YEAR), b.labelYear);
        final NumberPicker month = picker(context, wheels, "month", 1, 12,
                start.get(Calendar.MONTH) + 1, b.labelMonth);
        final NumberPicker day = b.type == Type.YEAR_MONTH ? null : picker(context, wheels, "day",
                1, 31, start.get(Calendar.DAY_OF_MONTH), b.labelDay);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = (Calendar) start.clone();
            int dayOfMonth = day != null ? day.getValue() : start.get(Calendar.DAY_OF_MONTH);
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(Calendar.YEAR, year.getValue());
            picked.set(Calendar.MONTH, month.getValue() - 1);
            // The day wheel always runs from 1 to 31, unlike the library's day wheel, which
            // follows the chosen month's length; OK clamps the day instead, so day 31 with month 2
            // of 2023 gives 28 February.
            picked.set(Calendar.DAY_OF_MONTH,
                    Math.min(dayOfMonth, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            dialog.dismiss();
            if (b.listener != null) {
                b.listener.onTimeSelect(picked.getTime(), null);
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
    }

    private static Button button(Context context, String text, int color, String tag) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTag(tag);
        return button;
    }

    private NumberPicker picker(Context context, LinearLayout parent, String tag, int min, int max,
            int value, String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(b.cyclic);
        parent.addView(picker);
        if (label != null) {
            TextView text = new TextView(context);
            text.setText(label);
            // In this stub, textColorCenter and contentSize style only the label text beside a
            // wheel; the library applies them to the wheel items themselves.
            text.setTextColor(b.textColorCenter);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentSize);
            parent.addView(text);
        }
        return picker;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private Calendar date;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private int titleBgColor = Color.WHITE;
        private int cancelColor = Color.BLACK;
        private int submitColor = Color.BLACK;
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        /**
         * This flag is stored only, because labels here are always plain text beside each wheel;
         * the library draws labels on its wheels and uses this flag to choose between the centre
         * item alone and every item.
         */
        private boolean centerLabel = true;
        private boolean dialog;
        private String labelYear;
        private String labelMonth;
        private String labelDay;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Only the year, month and day labels are shown; hours, minutes, seconds have no wheel. */
        public Builder setLabel(String year, String month, String day, String hours, String mins,
                String seconds) {
            labelYear = year;
            labelMonth = month;
            labelDay = day;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /** Stored only: the picker is always shown as a dialog here. */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
