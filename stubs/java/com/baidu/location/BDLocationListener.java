// Stand-in for the Baidu location SDK (a device): the callback through which LocationClient hands over each fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
