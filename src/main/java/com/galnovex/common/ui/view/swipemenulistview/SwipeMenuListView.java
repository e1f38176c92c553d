/*
 * Wraps whatever adapter is set in MenuAdapter, which pairs each row's content with a second,
 * hidden horizontal layout holding freshly made menu items. A gesture detector sees each touch
 * first, and a mostly horizontal fling shows or hides that second child of the row under the
 * finger. Rows are rebuilt from the creator on every getView, so a recycled row never keeps an old
 * menu or an open state.
 */
package com.galnovex.common.ui.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows show the menu that the SwipeMenuCreator makes when they are swiped to the
 * left (and hide it when swiped back); a tap on a menu item reaches the OnMenuItemClickListener
 * with the row's position, the menu and the item's index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final GestureDetector gestures;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Flings that are mostly vertical, or that have no down event, stay with the list:
                // a velocity of -1200 across and 300 down counts as horizontal, while 200 across
                // and 900 down does not.
                if (down == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int position = pointToPosition((int) down.getX(), (int) down.getY());
                // Child indexes count from the first visible row, so position 12 with row 10 first
                // on screen is child 2.
                View row = position < 0 ? null : getChildAt(position - getFirstVisiblePosition());
                // Needs the two-child row built by MenuAdapter; any other view is left alone.
                if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
                    return false;
                }
                ((ViewGroup) row).getChildAt(1).setVisibility(velocityX < 0 ? VISIBLE : GONE);
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A fling the detector consumes is not passed on to the list.
        return gestures.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Puts each row of the given adapter beside its (hidden) menu. */
    private class MenuAdapter extends android.widget.BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's change notices, so the list redraws when the wrapped
            // data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            // The inner adapter recycles only the content, which is child 0 of a recycled row.
            View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null) {
                row = new LinearLayout(getContext());
                // Zero width with weight 1 lets the content take all the width the menu leaves.
                row.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                row.addView(new LinearLayout(getContext()), new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            } else if (content != row.getChildAt(0)) {
                // Runs when the inner adapter returned a new view instead of reusing child 0; the
                // new view takes index 0, so the menu stays at index 1.
                row.removeViewAt(0);
                row.addView(content, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            final LinearLayout menuView = (LinearLayout) row.getChildAt(1);
            menuView.removeAllViews();
            // A recycled row may come with its menu open, so each bind starts with the menu
            // hidden.
            menuView.setVisibility(GONE);
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                // Without a creator the menu stays empty, and a swipe shows an empty layout.
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                View item = menu.items.get(i).createView();
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuView.setVisibility(GONE);
                        if (menuItemClickListener != null) {
                            // Indexes count from 0, in the order the creator added the items.
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuView.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            return row;
        }
    }
}
