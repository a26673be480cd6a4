// Replacement for the BaseRecyclerViewAdapterHelper 2.x multi-type row contract: the row's view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
