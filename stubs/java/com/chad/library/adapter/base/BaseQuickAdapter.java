// Replacement for the BaseRecyclerViewAdapterHelper 2.x adapter: a RecyclerView.Adapter over a data list with
// one layout per row, optional header views (shown together in one row at the top), load-more paging (the
// listener is called when the last data row is bound), item / item-child click listeners, a fade-in load
// animation and expand/collapse of AbstractExpandableItem rows. Positions given to callers are data positions.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    static final int HEADER_VIEW = 0x10000111;

    protected Context mContext;
    List<T> mData;
    private final int mLayoutResId;
    private final List<View> mHeaderViews = new ArrayList<>();
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;

    private boolean mAnimationEnable;
    private int mLastAnimatedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when the position is outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (kept by reference) and re-opens paging when a load-more listener is set. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mNextLoadEnable = true;
            mLoading = false;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    // ---- headers ----

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        if (mHeaderViews.size() == 1) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    public void removeAllHeaderView() {
        if (mHeaderViews.isEmpty()) {
            return;
        }
        mHeaderViews.clear();
        notifyItemRemoved(0);
    }

    /** 1 while header views exist (they share one row at adapter position 0), else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderViews.isEmpty() ? 0 : 1;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** The current page arrived; the next one may be requested. */
    public void loadMoreComplete() {
        mLoading = false;
        mNextLoadEnable = true;
    }

    /** The page failed; it is asked for again the next time the last row is bound. */
    public void loadMoreFail() {
        mLoading = false;
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There are no more pages; gone only concerns the footer view, which this adapter does not draw. */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mNextLoadEnable = false;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    // ---- misc ----

    /** Fades rows in the first time each position is shown. */
    public void openLoadAnimation() {
        mAnimationEnable = true;
    }

    /** The child view viewId of the row at a data position, or null when that row is not laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Shows the sub items of the AbstractExpandableItem at an adapter position below it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (expandable.isExpanded()) {
            return;
        }
        expandable.setExpanded(true);
        List<?> subItems = expandable.getSubItems();
        if (subItems != null && !subItems.isEmpty()) {
            mData.addAll(position - getHeaderLayoutCount() + 1, (List<T>) subItems);
            notifyItemRangeInserted(position + 1, subItems.size());
        }
        notifyItemChanged(position);
    }

    /** Removes the rows that expand(position) inserted. */
    public void collapse(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (!expandable.isExpanded()) {
            return;
        }
        expandable.setExpanded(false);
        List<?> subItems = expandable.getSubItems();
        if (subItems != null && !subItems.isEmpty()) {
            int first = position - getHeaderLayoutCount() + 1;
            mData.subList(first, first + subItems.size()).clear();
            notifyItemRangeRemoved(position + 1, subItems.size());
        }
        notifyItemChanged(position);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    /** View type of the row at a data position. */
    int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout inflated for a (non-header) view type. */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /** Fills a data row; sectioned adapters dispatch headers here. */
    void bindItem(K helper, T item) {
        convert(helper, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            LinearLayout headerLayout = new LinearLayout(mContext);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(headerLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            ViewGroup headerLayout = (ViewGroup) holder.itemView;
            headerLayout.removeAllViews();
            for (View header : mHeaderViews) {
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                headerLayout.addView(header);
            }
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition == mData.size() - 1) {
            autoLoadMore();
        }
        bindItem(holder, mData.get(dataPosition));
    }

    private void autoLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnable || !mNextLoadEnable || mLoading) {
            return;
        }
        mLoading = true;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        if (!mAnimationEnable || holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = position;
        }
    }
}
