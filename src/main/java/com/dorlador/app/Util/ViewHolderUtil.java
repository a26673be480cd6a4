/*
 * Helpers for finding child views: get caches each lookup in a SparseArray stored as the holder
 * view's tag, while find calls findViewById every time.
 */
package com.dorlador.app.Util;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
    private ViewHolderUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View holderView, int id) {
        // The cache takes the view's single tag slot, so holderView must carry no other tag; a tag
        // of a different type makes this cast throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) holderView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            holderView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id that is not found is searched for again on each call, because a cached null looks
        // the same as a missing entry.
        if (childView == null) {
            childView = holderView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View holderView, int id) {
        return holderView.findViewById(id);
    }
}
