/*
 * Builds a tab bar of three labelled cells above a hidden drop-down panel that holds a title
 * toggle and a grid of options. A cell tap goes through clickListener, which records the cell in
 * currSelect and opens or closes the panel via pushContent. It then calls the host's
 * PushClickListener. Picking a grid option or the title toggle goes through onOptionClicked, which
 * writes the option onto the selected cell's label, closes the panel and reports the choice.
 * currSelect, isPush and the left/center/right flags are the shared state, and the host fills the
 * panel with setPushDownData and the labels with setTitleItems.
 */
package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.PuchDownListAdapter;
import com.galnovex.ebroker.module.condition.Condition;
import com.galnovex.ebroker.module.condition.ConditionOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉列表
 */
public class PuchDownLayout extends LinearLayout {
    /**
     * Arrow holders for the three cells; setIsSelect hides each one whose flag is set.
     */
    private LinearLayout l_view1;
    private LinearLayout l_view2;

    public int getCurrSelect() {
        return currSelect;
    }

    /**
     * Recolours the labels only while at least one cell is in select mode, so in plain drop-down
     * mode the label colours are left alone.
     */
    public void setCurrSelect(int currSelect) {
        this.currSelect = currSelect;
        if(isSelectState)setSelectColor();
    }

    /**
     * Selected cell: 1 left, 2 center, 3 right. It starts at 0, meaning none, so until a cell is
     * tapped onOptionClicked writes no label and setSelectColor whitens none.
     */
    private int currSelect;

    public boolean isPush() {
        return isPush;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    /**
     * True while the content panel ll_Content is shown; every visibility change of the panel
     * updates it too, which pushContent relies on to toggle.
     */
    private boolean isPush;
    private LinearLayout l_view3;
    private LinearLayout layout_1;
    private LinearLayout layout_2;
    private LinearLayout layout_3;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private Context context;
    /**
     * Per-cell select-mode flags set by setIsSelect; a flagged left or right cell closes the panel
     * on tap instead of opening it.
     */
    private boolean left;
    private boolean center;
    private boolean right;
    private boolean isSelectState;
    private LinearLayout ll_view_layout;
    /**
     * Host callback; while it is null, clickListener ignores every cell tap, including the panel
     * toggle.
     */
    private PushClickListener pushClickListener;

    /**
     * 并显示是否有小箭头
     *
     * @param left
     * @param center
     * @param right
     */
    public void setIsSelect(boolean left, boolean center, boolean right) {
        this.left = left;
        this.center = center;
        this.right = right;
        // Makes all three arrows visible first so a flag cleared by a later call shows its arrow
        // again, then hides each flagged one.
        l_view1.setVisibility(View.VISIBLE);
        l_view2.setVisibility(View.VISIBLE);
        l_view3.setVisibility(View.VISIBLE);
        if (left) l_view1.setVisibility(View.GONE);
        if (center) l_view2.setVisibility(View.GONE);
        if (right) l_view3.setVisibility(View.GONE);
        // Select mode holds if any flag is true; e.g. (false, true, false) hides only the center
        // arrow and turns on select mode for the whole bar.
        isSelectState = false;
        if (left || center || right) isSelectState = true;
    }

    /**
     * Greys all three labels, then whitens only the one for currSelect; with currSelect 0 all stay
     * grey.
     */
    public void setSelectColor() {
        tv_1.setTextColor(Color.parseColor("#BFBEBD"));
        tv_2.setTextColor(Color.parseColor("#BFBEBD"));
        tv_3.setTextColor(Color.parseColor("#BFBEBD"));
        if (currSelect == 1) tv_1.setTextColor(Color.WHITE);
        else if (currSelect == 2) tv_2.setTextColor(Color.WHITE);
        else if (currSelect == 3) tv_3.setTextColor(Color.WHITE);
    }

    /**
     * Takes exactly three options in left, center, right order; null or any other size leaves the
     * labels untouched. Each option becomes its label's tag, which the get...SelectedOption
     * methods read back.
     */
    public void setTitleItems(List<ConditionOption> options) {
        if (options == null || options.size() != 3)
            return;

        tv_1.setText(options.get(0).getName());
        tv_1.setTag(options.get(0));

        tv_2.setText(options.get(1).getName());
        tv_2.setTag(options.get(1));

        tv_3.setText(options.get(2).getName());
        tv_3.setTag(options.get(2));
    }

    public PuchDownLayout(Context context) {
        this(context, null);
    }

    public PuchDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initView finds the child views, initData creates the adapter, and
     * initListener needs both. clickListener is already assigned when initView attaches it,
     * because field initializers run after super() and before the rest of the constructor.
     */
    public PuchDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initData();
        initListener();
    }

    /**
     * Grid item clicks and the title toggle both end in onOptionClicked; items that are not
     * ConditionOption and an untagged title are ignored.
     */
    private void initListener() {
        pdAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object item) {
                if (item == null || !(item instanceof ConditionOption))
                    return;
                ConditionOption option = (ConditionOption) item;
                onOptionClicked(option);
            }
        });

        tb_Title_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the condition's title option set by setPushDownData, so tapping the
                // title picks it like any grid option.
                Object title = tb_Title_Name.getTag();
                if (title != null && title instanceof ConditionOption) {
                    ConditionOption option = (ConditionOption) title;
                    onOptionClicked(option);
                }
            }
        });
    }

    /**
     * Creates an empty adapter only if none exists yet; setPushDownData refills it later.
     */
    private void initData() {
        if (pdAdapter == null)
            pdAdapter = new PuchDownListAdapter(context, new ArrayList<>());
        gv_Pd_Content.setAdapter(pdAdapter);
    }

    private void initView() {
        // Inflates with this as root, so the layout's views become children of this LinearLayout.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_push_down, this);
        ll_view_layout = (LinearLayout) view.findViewById(R.id.ll_view_layout);
        layout_1 = (LinearLayout) view.findViewById(R.id.ll_push_1);
        layout_2 = (LinearLayout) view.findViewById(R.id.ll_push_2);
        layout_3 = (LinearLayout) view.findViewById(R.id.ll_push_3);
        tv_1 = (TextView) view.findViewById(R.id.tv_push_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_push_2);
        tv_3 = (TextView) view.findViewById(R.id.tv_push_3);
        layout_1.setOnClickListener(clickListener);
        layout_2.setOnClickListener(clickListener);
        layout_3.setOnClickListener(clickListener);
        l_view1 = (LinearLayout) view.findViewById(R.id.l_view1);
        l_view2 = (LinearLayout) view.findViewById(R.id.l_view2);
        l_view3 = (LinearLayout) view.findViewById(R.id.l_view3);
        ll_Content = (LinearLayout) view.findViewById(R.id.ll_pdl_content);
        tb_Title_Name = (ToggleButton) view.findViewById(R.id.tb_title_name);
        gv_Pd_Content = (GridView) view.findViewById(R.id.gv_pd_content);

    }
    /**
     * Shifts ll_view_layout by the given left margin in pixels and does nothing if that view was
     * not found.
     */
    public void setMarginLeft(int Margin){
        if(ll_view_layout!=null){
            LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) ll_view_layout.getLayoutParams();
            params.leftMargin = Margin;
            ll_view_layout.setLayoutParams(params);
        }
    }

    private LinearLayout ll_Content;
    private ToggleButton tb_Title_Name;
    private GridView gv_Pd_Content;
    private PuchDownListAdapter pdAdapter;

    /**
     * The grid takes the condition's column count and options, and the adapter marks the option
     * whose value equals currOption's. The title toggle keeps the title option as its tag, shows
     * its name in both states, and is checked only when currOption has the title's value.
     */
    public void setPushDownData(Condition condition, ConditionOption currOption) {
        gv_Pd_Content.setNumColumns(condition.getColumn());
        pdAdapter.updateData(condition.getOptions());
        pdAdapter.setSelecetedId(currOption.getValue());

        tb_Title_Name.setTag(condition.getTitle());
        tb_Title_Name.setText(condition.getTitle().getName());
        tb_Title_Name.setTextOn(condition.getTitle().getName());
        tb_Title_Name.setTextOff(condition.getTitle().getName());
        if (currOption.getValue().equals(condition.getTitle().getValue())) {
            tb_Title_Name.setChecked(true);
        } else {
            tb_Title_Name.setChecked(false);
        }
    }

    /**
     * Runs before setCurrSelect, so currSelect still holds the previously tapped cell. A closed
     * panel opens; an open panel closes only when the same cell is tapped again. E.g. open on cell
     * 2: tapping 2 closes it, tapping 1 leaves it open.
     */
    private void pushContent(int position) {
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
     * Each returns the option last written to that label by setTitleItems or onOptionClicked, or
     * null if none.
     */
    public ConditionOption getLeftSelectedOption() {
        return tv_1.getTag() == null ? null : (ConditionOption) tv_1.getTag();
    }

    public ConditionOption getCenterSelectedOption() {
        return tv_2.getTag() == null ? null : (ConditionOption) tv_2.getTag();
    }

    public ConditionOption getRightSelectedOption() {
        return tv_3.getTag() == null ? null : (ConditionOption) tv_3.getTag();
    }

    /**
     * Writes the picked option onto the label for currSelect; the panel still closes and the host
     * is still told when currSelect is 0 and no label changed.
     */
    public void onOptionClicked(ConditionOption opt) {
        if (currSelect == 1) {
            tv_1.setText(opt.getName());
            tv_1.setTag(opt);
        } else if (currSelect == 2) {
            tv_2.setText(opt.getName());
            tv_2.setTag(opt);
        } else if (currSelect == 3) {
            tv_3.setText(opt.getName());
            tv_3.setTag(opt);
        }
        closePdLayout();
        if (pushClickListener != null) {
            pushClickListener.onOptionClicked(currSelect, opt);
        }
    }

    /**
     * Hides the panel and clears isPush together so the next tap on an unflagged cell reopens it.
     */
    public void closePdLayout() {
        ll_Content.setVisibility(GONE);
        setIsPush(false);
    }

    /**
     * In select mode, tapping a cell other than the current one only selects it, closing the panel
     * if that cell is flagged, then notifies the host and returns. Otherwise an unflagged cell
     * toggles the panel through pushContent before currSelect is updated, and the host is
     * notified.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (pushClickListener != null) {
                if (id == R.id.ll_push_1) {
                    if (isSelectState && currSelect != 1) {
                        setCurrSelect(1);
                        if (left) {
                            ll_Content.setVisibility(GONE);
                            setIsPush(false);
                        }
                        pushClickListener.leftClick();
                        return;
                    }
                    // A flagged left cell closes the panel instead of toggling it.
                    if (!left) pushContent(1);
                    else {
                        ll_Content.setVisibility(GONE);
                        setIsPush(false);
                    }
                    setCurrSelect(1);
                    pushClickListener.leftClick();
                } else if (id == R.id.ll_push_2) {
                    if (isSelectState && currSelect != 2) {
                        setCurrSelect(2);
                        if (center) {
                            ll_Content.setVisibility(GONE);
                            setIsPush(false);
                        }
                        pushClickListener.centerClick();
                        return;
                    }
                    if (!center) pushContent(2);
                    setCurrSelect(2);
                    pushClickListener.centerClick();
                } else if (id == R.id.ll_push_3) {
                    if (isSelectState && currSelect != 3) {
                        setCurrSelect(3);
                        if (right) {
                            ll_Content.setVisibility(GONE);
                            setIsPush(false);
                        }
                        pushClickListener.rightClick();
                        return;
                    }
                    if (!right) pushContent(3);
                    setCurrSelect(3);
                    pushClickListener.rightClick();
                }
            }
        }
    };

    public void setPushClickListener(PushClickListener pushClickListener) {
        this.pushClickListener = pushClickListener;
    }

    /**
     * The host gets one callback per cell tap, and onOptionClicked with the selected cell number
     * (1 to 3, or 0 if none) and the chosen option.
     */
    public interface PushClickListener {
        void leftClick();

        void centerClick();

        void rightClick();


        void onOptionClicked(int currSelect, ConditionOption opt);
    }
}
