package com.galnovex.ebroker.ptlrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.ptlrecyclerview.AutoLoad.AutoLoadFooterCreator;
import com.galnovex.ebroker.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToRefresh.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh and load-more.
 *
 * Pulling down from the top and releasing calls the OnRefreshListener; the view stays refreshing
 * until completeRefresh. Scrolling to the last row calls the OnLoadListener; the view stays loading
 * until completeLoad, and no load starts once setNoMore(true) was called. Once a footer creator is
 * set, a footer row under the adapter's rows shows its load view, or its no-more view after
 * setNoMore(true). The adapter given to setAdapter is wrapped to add that row.
 */
public class AutoLoadRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    /**
     * How far, in dp, a pull from the top must go to start a refresh.
     */
    private static final int PULL_DISTANCE_DP = 64;

    private final int pullDistance;

    private FooterAdapter footerAdapter;
    private AutoLoadFooterCreator footerCreator;
    private View loadView;
    private View noMoreView;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private OnItemClickListener onItemClickListener;

    private boolean refreshing;
    private boolean loading;
    private boolean noMore;

    private float downY;
    private boolean pulled;

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pullDistance = Math.round(PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Also called after a layout that changes the visible rows, so a page that does
                // not fill the view loads the next one as well.
                startLoadIfAtEnd();
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (footerAdapter != null) {
            footerAdapter.unregister();
        }
        footerAdapter = adapter != null ? new FooterAdapter(adapter) : null;
        super.setAdapter(footerAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (footerAdapter != null && !footerAdapter.registered) {
            footerAdapter.register();
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (footerAdapter != null) {
            footerAdapter.unregister();
        }
    }

    /**
     * On a grid the footer row takes the whole width.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return footerAdapter != null && footerAdapter.isFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setAutoLoadViewCreator(AutoLoadFooterCreator creator) {
        footerCreator = creator;
        loadView = null;
        noMoreView = null;
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Ends the refreshing state. A refresh replaces the rows, so a load still marked as running is
     * ended as well and loading can start again.
     */
    public void completeRefresh() {
        refreshing = false;
        loading = false;
    }

    /**
     * Ends the loading state and redraws the rows. loadedCount is how many rows the finished
     * request brought; none means there is nothing more to load.
     */
    public void completeLoad(int loadedCount) {
        loading = false;
        if (loadedCount == 0) {
            noMore = true;
        }
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With true no further load starts and the footer shows the no-more view; false re-enables
     * loading.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (footerAdapter != null && footerAdapter.hasFooter()) {
            footerAdapter.notifyItemChanged(footerAdapter.getItemCount() - 1);
        }
    }

    /**
     * Watches every gesture, including those a row consumes, for a pull down from the top.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canScrollVertically(-1) && ev.getY() - downY >= pullDistance) {
                    pulled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulled && !refreshing && onRefreshListener != null) {
                    refreshing = true;
                    onRefreshListener.onStartRefreshing();
                }
                pulled = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulled = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadIfAtEnd() {
        if (onLoadListener == null || footerAdapter == null || loading || noMore || refreshing) {
            return;
        }
        int count = footerAdapter.inner.getItemCount();
        if (count == 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= count - 1) {
            loading = true;
            onLoadListener.onStartLoading(count);
        }
    }

    private View footerView() {
        if (noMore) {
            if (noMoreView == null) {
                noMoreView = footerCreator.getNoMoreView(getContext(), this);
            }
            return noMoreView;
        }
        if (loadView == null) {
            loadView = footerCreator.getLoadView(getContext(), this);
        }
        return loadView;
    }

    /**
     * The caller's adapter plus one footer row when a creator is set. Positions below the footer
     * are the caller's positions, and the caller's change notifications are passed on unchanged.
     */
    private class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer;
        private boolean registered;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter inner) {
            this.inner = inner;
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            };
            register();
        }

        void register() {
            if (!registered) {
                inner.registerAdapterDataObserver(observer);
                registered = true;
            }
        }

        void unregister() {
            if (registered) {
                inner.unregisterAdapterDataObserver(observer);
                registered = false;
            }
        }

        boolean hasFooter() {
            return footerCreator != null;
        }

        boolean isFooter(int position) {
            return hasFooter() && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        /**
         * The row click is set here, before the caller's adapter binds, so a click handler that
         * adapter sets on the row itself takes precedence.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(container) {
                };
            }
            final ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != NO_POSITION) {
                        onItemClickListener.OnItemClick(position);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isFooter(position)) {
                FrameLayout container = (FrameLayout) holder.itemView;
                View view = footerView();
                if (view.getParent() != container) {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.removeAllViews();
                    container.addView(view);
                }
                return;
            }
            inner.onBindViewHolder(holder, position);
        }
    }
}
