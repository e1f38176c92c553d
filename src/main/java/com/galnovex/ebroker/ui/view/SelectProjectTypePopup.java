/*
 * Shows a full-screen popup, animated with the bottom style, that lists one tappable row per
 * ProjectType labelled with its toString, over a translucent backdrop. A row tap passes that item
 * to the registered callback. The cancel button, or a touch released above the item list,
 * dismisses the popup. The tip line above the list shows the given or default text and is hidden
 * when Texts.isTrimmedEmpty reports it empty.
 */
package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.util.Texts;

public class SelectProjectTypePopup extends PopupWindow {

    private View menuView;
    private Button cancelBtn;
    private LinearLayout itemsLayout;
    private TextView tipText;
    /**
     * Read at tap time, so a callback set after construction still gets row clicks; with none set,
     * taps are ignored.
     */
    private OnItemClickCallback callback;

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    public SelectProjectTypePopup(Context context, ProjectType[] items) {
        // Uses the built-in Chinese prompt asking the user to choose a building type as the tip.
        this(context, "请选择楼宇类型", items);
    }

    public SelectProjectTypePopup(Context context, String tipStr, ProjectType[] items) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, since it becomes the popup's whole content.
        menuView = inflater.inflate(R.layout.company_type_pop, null);
        itemsLayout = (LinearLayout) menuView.findViewById(R.id.layout_items);
        tipText = (TextView) menuView.findViewById(R.id.tip_text);
        cancelBtn = (Button) menuView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(menuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_AnimBottom);
        // Focusable lets the popup take input focus, so key events such as back go to it rather
        // than the window underneath.
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // menuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        menuView.setOnTouchListener(new View.OnTouchListener() {
            // Compares the release point with the item list's top offset; a release above it, on
            // the dimmed area, dismisses. Returning true consumes every touch on the backdrop.
            public boolean onTouch(View v, MotionEvent event) {
                int height = menuView
                        .findViewById(R.id.layout_items).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        if (Texts.isTrimmedEmpty(tipStr)) tipText.setVisibility(View.GONE);
        else tipText.setText(tipStr);

        // items must be non-null. Each row is inflated against itemsLayout for its layout params
        // but attached explicitly, and tapping a row does not dismiss the popup.
        for (final ProjectType item : items) {
            View itemLayout = inflater.inflate(R.layout.item_company_type, itemsLayout, false);
            TextView textView = (TextView) itemLayout.findViewById(R.id.company_type_text);
            textView.setText(item.toString());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onItemClick(item);
                }
            });

            itemsLayout.addView(itemLayout);
        }
    }

    public interface OnItemClickCallback {
        void onItemClick(ProjectType item);
    }
}
