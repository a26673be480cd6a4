// Stand-in for the Baidu map SDK (a renderer): an image for the map, kept as its source (a drawable id or a View).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
