// Stand-in for the DCloud 5+ SDK (a host program): the web-app runtime core, and the listener told of its state.
package io.dcloud.common.DHInterface;

public interface ICore {
    interface ICoreStatusListener {
        void onCoreInitEnd(ICore core);

        void onCoreReady(ICore core);

        boolean onCoreStop();
    }
}
