/*
 * Builds a bottom-anchored dialog whose vertical white layout holds plain text rows. builder()
 * creates the dialog and the layout and must run first, since every other method uses them. Each
 * addSheetItem appends a row, and show() displays the sheet.
 */
package com.galnovex.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen, built with builder(), setTitle() and
 * addSheetItem(); a tap on an item calls its listener with the item's number (from 1) and closes
 * the sheet.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * ARGB values with alpha 0xFF, so both colours are opaque.
         */
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    /**
     * Counts the items added so far; the title row does not count.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        TextView view = row(title, Color.GRAY);
        // Inserted at index 0, so the title sits on top even when it is set after the items.
        content.addView(view, 0);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Pre-increment numbers the items from 1: the first addSheetItem gets 1, the second gets
        // 2.
        final int which = ++itemCount;
        TextView view = row(name, color.color);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the sheet closes whatever the listener did.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        content.addView(view);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // Size 18 is in scaled pixels, the unit setTextSize uses when none is given; the padding
        // of 30 above and below is in raw pixels.
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        return view;
    }
}
