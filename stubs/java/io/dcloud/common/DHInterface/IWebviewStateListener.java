// Stand-in for the DCloud 5+ SDK (a host program): told of web view events. Types: -1 main view created (args: the
// IWebview), 0 page load started, 3 load progress (args: percent), 1 page loaded.
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int type, Object args);
}
