// Stand-in for the DCloud 5+ SDK (a host program): a web view of a running web app.
package io.dcloud.common.DHInterface;

public interface IWebview {
    IApp obtainApp();
}
