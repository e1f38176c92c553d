/*
 * A bar of three tabs above a drop-down panel that holds a two-column grid of options. Tab clicks
 * go through clickListener, which uses currSelect (the tab number 1, 2 or 3), isPush (whether the
 * panel is shown) and the per-tab flags from setIsSelect to decide whether to open or close the
 * panel, then reports the tab to MenuClickListener. Picking a grid option calls onOptionClicked,
 * which writes the option onto the current tab's title, closes the panel and forwards the choice.
 * Tab clicks do nothing until setMenuClickListener has been called.
 */
package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.module.condition.ConditionOption;
import com.galnovex.ebroker.ui.adapter.DropdownMenuAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class DropdownMenuLayout extends LinearLayout {

    private Context context;
    /**
     * Shared by the grid manager and the span lookup: view type 1 takes half a row, every other
     * type takes the full row.
     */
    private final int ITEM_COLUMN_COUNT = 2;

    private RecyclerView menuRecycler;
    private DropdownMenuAdapter adapter;

    private View ll_Content;
    private LinearLayout ll_view_layout;
    private LinearLayout layout_1, layout_2, layout_3;
    private TextView tv_1, tv_2, tv_3;
    private LinearLayout l_view1, l_view2, l_view3;
    /**
     * True while any of the three tab flags is set; it makes setCurrSelect recolor titles and lets
     * a click on a different tab switch tabs without toggling the panel.
     */
    private boolean isSelectState;

    /**
     * Per-tab flags from setIsSelect: a flagged tab hides its divider and closes the panel
     * whenever it is clicked.
     */
    private boolean left, center, right;
    /**
     * Tab number starting at 1; the default 0 or any other value matches no tab, so no title is
     * colored or rewritten, though onOptionClicked still closes the panel and notifies.
     */
    private int currSelect;
    private boolean isPush;

    public int getCurrSelect() {
        return currSelect;
    }

    public void setCurrSelect(int currSelect) {
        this.currSelect = currSelect;
        if (isSelectState) {
            setSelectColor();
        }
    }

    public boolean isPush() {
        return isPush;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    private MenuClickListener pushClickListener;

    public void setMenuClickListener(MenuClickListener pushClickListener) {
        this.pushClickListener = pushClickListener;
    }

    public DropdownMenuLayout(Context context) {
        this(context, null);
    }

    public DropdownMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dropdown_menu, this);

        ll_view_layout = view.findViewById(R.id.ll_view_layout);
        layout_1 = view.findViewById(R.id.ll_push_1);
        layout_2 = view.findViewById(R.id.ll_push_2);
        layout_3 = view.findViewById(R.id.ll_push_3);

        tv_1 = view.findViewById(R.id.tv_push_1);
        tv_2 = view.findViewById(R.id.tv_push_2);
        tv_3 = view.findViewById(R.id.tv_push_3);

        layout_1.setOnClickListener(clickListener);
        layout_2.setOnClickListener(clickListener);
        layout_3.setOnClickListener(clickListener);

        l_view1 = view.findViewById(R.id.l_view1);
        l_view2 = view.findViewById(R.id.l_view2);
        l_view3 = view.findViewById(R.id.l_view3);

        ll_Content = view.findViewById(R.id.ll_pdl_content);

        menuRecycler = view.findViewById(R.id.items_recycler);
        menuRecycler.addItemDecoration(new DividerGridItemDecoration(getContext(), 3));

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), ITEM_COLUMN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup( ) {
            @Override
            public int getSpanSize(int position) {
                // view type 1 takes one column, every other type spans the full row
                return adapter.getItemViewType(position) == 1 ? 1 : ITEM_COLUMN_COUNT;
            }
        });

        menuRecycler.setLayoutManager(layoutManager);

        //设置数据适配器
        adapter = new DropdownMenuAdapter(context);
        // Grid item selections are routed into onOptionClicked, the same path callers can use
        // directly.
        adapter.setCallback(new DropdownMenuAdapter.ItemSelectedCallback( ) {
            @Override
            public void onItemSelected(TypeItem selected) {
                onOptionClicked(selected);
            }
        });
        menuRecycler.setAdapter(adapter);
    }

    public void setMarginLeft(int margin) {
        if (ll_view_layout != null) {
            // The cast assumes the inner layout's parameters are LinearLayout parameters;
            // otherwise it throws.
            LayoutParams layoutParams = (LayoutParams) ll_view_layout.getLayoutParams();
            layoutParams.leftMargin = margin;
            ll_view_layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 菜单切换
     *
     * @param position
     */
    private void pushContent(int position) {
        // Panel closed: it opens whatever tab was clicked. Panel open: it closes only when the
        // clicked tab is already current, e.g. currSelect 2 and position 2 closes it, while
        // position 3 leaves it open for the new tab's content.
        if (isPush) {
            if (currSelect == position) {
                ll_Content.setVisibility(GONE);
                setIsPush(false);
            }
        } else {
            ll_Content.setVisibility(VISIBLE);
            setIsPush(true);
        }
    }

    /**
     * 关闭下拉菜单
     */
    public void closePdLayout() {
        ll_Content.setVisibility(GONE);
        setIsPush(false);
    }

    /**
     * 删选选中，边线
     *
     * @param left   是否选中左边
     * @param center 是否选中中间
     * @param right  是否选中右边
     */
    public void setIsSelect(boolean left, boolean center, boolean right) {
        this.left = left;
        this.center = center;
        this.right = right;
        l_view1.setVisibility(View.VISIBLE);
        l_view2.setVisibility(View.VISIBLE);
        l_view3.setVisibility(View.VISIBLE);

        if (left) {
            l_view1.setVisibility(View.GONE);
        }

        if (center) {
            l_view2.setVisibility(View.GONE);
        }

        if (right) {
            l_view3.setVisibility(View.GONE);
        }

        isSelectState = false;
        // Reset first so clearing all three flags also leaves select state.
        if (left || center || right) {
            isSelectState = true;
        }
    }


    /**
     * 设置标题字体颜色
     */
    public void setSelectColor() {
        // All titles go grey before the current one turns white, so at most one title is
        // highlighted.
        tv_1.setTextColor(Color.parseColor("#BFBEBD"));
        tv_2.setTextColor(Color.parseColor("#BFBEBD"));
        tv_3.setTextColor(Color.parseColor("#BFBEBD"));
        if (currSelect == 1) {
            tv_1.setTextColor(Color.WHITE);
        } else if (currSelect == 2) {
            tv_2.setTextColor(Color.WHITE);
        } else if (currSelect == 3) {
            tv_3.setTextColor(Color.WHITE);
        }
    }


    public void setTitleItems(List<ConditionOption> options) {
        // Titles are only replaced when exactly three options arrive; any other size leaves them
        // as they were.
        if (options != null && options.size() == 3) {
            tv_1.setText(options.get(0).getName());
            tv_2.setText(options.get(1).getName());
            tv_3.setText(options.get(2).getName());
        }
    }

    public void setDropDownData(List<TypeItem> data, String title, String selected) {
        adapter.setData(data, selected);
    }

    public void onOptionClicked(TypeItem option) {
        if (currSelect == 1) {
            tv_1.setText(option.codeValue);
            // The tag keeps the whole TypeItem so the choice can be read back from the title view.
            tv_1.setTag(option);
        } else if (currSelect == 2) {
            tv_2.setText(option.codeValue);
            tv_2.setTag(option);
        } else if (currSelect == 3) {
            tv_3.setText(option.codeValue);
            tv_3.setTag(option);
        }

        // The panel is closed before notifying, so the listener already sees isPush as false.
        closePdLayout();

        if (pushClickListener != null) {
            pushClickListener.onOptionClicked(currSelect, option);
        }
    }

    private OnClickListener clickListener = new OnClickListener( ) {
        @Override
        public void onClick(View view) {
            // Every path out of this method, including the early returns, calls the matching exit
            // once.
            NBSActionInstrumentation.onClickEventEnter(view);
            int id = view.getId();

            if (pushClickListener != null) {
                if (id == R.id.ll_push_1) {
                    // In select state, moving to another tab only updates currSelect and closes
                    // the panel if that tab is flagged, then returns without pushContent, so an
                    // open panel stays open.
                    if (isSelectState&&currSelect != 1) {
                        setCurrSelect(1);
                        if (left) {
                            ll_Content.setVisibility(View.GONE);
                            setIsPush(false);
                        }
                        pushClickListener.leftClick();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    } else {
                        if (!left) {
                            pushContent(1);
                        } else {
                            ll_Content.setVisibility(View.GONE);
                            setIsPush(false);
                        }
                    }
                    // Set after pushContent so pushContent compares the click against the
                    // previously current tab.
                    setCurrSelect(1);
                    pushClickListener.leftClick();
                } else if (id == R.id.ll_push_2) {
                    if (isSelectState&&currSelect != 2) {
                        setCurrSelect(2);
                        if (center) {
                            ll_Content.setVisibility(View.GONE);
                            setIsPush(false);
                        }
                        pushClickListener.centerClick();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    } else {
                        // Here a flagged center tab closes the panel, as a flagged left tab does.
                        if (!center) {
                            pushContent(2);
                        } else {
                            ll_Content.setVisibility(View.GONE);
                            setIsPush(false);
                        }
                    }
                    setCurrSelect(2);
                    pushClickListener.centerClick();
                } else if (id == R.id.ll_push_3) {
                    if (isSelectState&&currSelect != 3) {
                        setCurrSelect(3);
                        if (right) {
                            ll_Content.setVisibility(View.GONE);
                            setIsPush(false);
                        }
                        pushClickListener.rightClick();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    } else {
                        if (!right) {
                            pushContent(3);
                        } else {
                            ll_Content.setVisibility(View.GONE);
                            setIsPush(false);
                        }
                    }
                    setCurrSelect(3);
                    pushClickListener.rightClick();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 点击回调
     */
    public interface MenuClickListener {
        /**
         * menuIndex is the tab number, 1 to 3, that was current when the option was picked.
         */
        void onOptionClicked(int menuIndex, TypeItem selectedItem);

        void leftClick();

        void centerClick();

        void rightClick();
    }

}
