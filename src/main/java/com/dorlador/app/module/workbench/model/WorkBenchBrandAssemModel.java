/*
 * Holds one workbench item record as plain mutable state: an integer id, a name, version, type and
 * sign strings, separate Android and iOS download addresses and keys, an image URL and a core
 * flag. Each accessor reads or writes its backing field directly, with no checks, copies or
 * defaults. Unset strings stay null, the id stays 0 and the flag stays false.
 */
package com.dorlador.app.module.workbench.model;

public class WorkBenchBrandAssemModel {

    private int CompanyAssemId;

    private String AssemName;

    private String version;

    private String AssemType;

    private String AssemSign;

    private String DownloadAddress;

    /**
     * DownloadiOS and DownloadAddress are independent fields, and nothing here fills one from the
     * other.
     */
    private String DownloadiOS;

    private String AndroidKey;

    private String iOSKey;

    private String PhotoUrl;

    /**
     * The getter isCore and the setter setCore drop the field's own prefix, so bean-style tools
     * that go by accessor names see a property called core, not isCore.
     */
    private boolean isCore;


    public int getCompanyAssemId() {
        return CompanyAssemId;
    }

    public void setCompanyAssemId(int companyAssemId) {
        CompanyAssemId = companyAssemId;
    }

    public String getAssemName() {
        return AssemName;
    }

    public void setAssemName(String assemName) {
        AssemName = assemName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAssemType() {
        return AssemType;
    }

    public void setAssemType(String assemType) {
        AssemType = assemType;
    }

    public String getAssemSign() {
        return AssemSign;
    }

    public void setAssemSign(String assemSign) {
        AssemSign = assemSign;
    }

    public String getDownloadAddress() {
        return DownloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        DownloadAddress = downloadAddress;
    }

    public String getDownloadiOS() {
        return DownloadiOS;
    }

    public void setDownloadiOS(String downloadiOS) {
        DownloadiOS = downloadiOS;
    }

    public String getAndroidKey() {
        return AndroidKey;
    }

    public void setAndroidKey(String androidKey) {
        AndroidKey = androidKey;
    }

    public String getIOSKey() {
        return iOSKey;
    }

    public void setIOSKey(String iOSKey) {
        this.iOSKey = iOSKey;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public boolean isCore() {
        return isCore;
    }

    public void setCore(boolean core) {
        isCore = core;
    }
}
