/*
 * Data holder for a version-check answer: the version string, download link, update notes and a
 * forced-update flag. With default settings, Gson matches the capitalised field names directly to
 * the JSON keys.
 */
package com.dorlador.app.Util;

/**
 * 版本检查返回的版本信息
 */
public class VersionModel {

    private String Version;
    private String DownloadUrl;
    private String UpdateLog;
    private boolean MustUpdate;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getUpdateLog() {
        return UpdateLog;
    }

    public void setUpdateLog(String updateLog) {
        UpdateLog = updateLog;
    }

    public boolean isMustUpdate() {
        return MustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        MustUpdate = mustUpdate;
    }
}
