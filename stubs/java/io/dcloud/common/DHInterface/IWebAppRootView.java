// Stand-in for the DCloud 5+ SDK (a host program): the root of a web app's views.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IWebAppRootView {
    View obtainMainView();
}
