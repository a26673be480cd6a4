// Stand-in for the Baidu location SDK (a device): the settings a LocationClient is started with.
package com.baidu.location;

public class LocationClientOption {
    public static final int NetWorkFirst = 2;

    /**
     * Only scanSpan and the address settings change what LocationClient reports here; the SDK
     * honours the rest too, for example coorType, which chooses the coordinate system of the fix.
     */
    boolean openGps;
    String coorType;
    /** Milliseconds between periodic fixes; below 1000 the client gives one fix per start/request. */
    int scanSpan;
    String addrType;
    int priority;
    String prodName;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean locationNotify;
    boolean needDeviceDirect;
    boolean ignoreKillProcess;
    boolean ignoreCacheException;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    /** Address fields are filled only when asked for, by setIsNeedAddress(true) or setAddrType("all"). */
    boolean wantsAddress() {
        return isNeedAddress || "all".equals(addrType);
    }
}
