// Stand-in for the Baidu map SDK (a renderer): base type of what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
