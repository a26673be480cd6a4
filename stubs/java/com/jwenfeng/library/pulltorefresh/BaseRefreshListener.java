package com.jwenfeng.library.pulltorefresh;

/**
 * Replacement for the PullToRefresh library's listener: refresh() on a pull down at the top,
 * loadMore() on a pull up at the bottom.
 */
public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
