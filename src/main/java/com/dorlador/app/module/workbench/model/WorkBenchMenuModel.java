/*
 * Describes one workbench menu entry: its id, name, picture, type and URL, per-platform download
 * addresses, an Android key, assemType and assemSign strings, and five boolean state flags. The
 * flags for downloaded, opened, downloading, in-app and installed are plain independent fields.
 * Setting one never changes another, and nothing here keeps them consistent. All values start at
 * Java defaults: null strings, an id of 0 and false flags.
 */
package com.dorlador.app.module.workbench.model;

public class WorkBenchMenuModel {

    private int Id;
    private String MenuName;
    private String MenuPic;
    private String MenuType;
    private String MenuUrl;
    /**
     * A caller that moves an entry from downloading to downloaded has to update both isDownloading
     * and hasDownload itself.
     */
    private boolean hasDownload;
    private boolean hasOpened;
    private boolean isDownloading;
    private boolean isInApp;
    private boolean hasInstalled;
    /**
     * AndroidKey, DownloadAddress, DownloadiOS, assemType and assemSign share names with fields of
     * WorkBenchBrandAssemModel, but no code here copies values between the two classes.
     */
    private String AndroidKey;

    private String DownloadAddress;
    private String DownloadiOS;
    private String assemType;
    private String assemSign;

    /**
     * The empty explicit constructor keeps a no-argument constructor available, so instances can
     * be created bare and then filled through the setters.
     */
    public WorkBenchMenuModel() {

    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public String getMenuPic() {
        return MenuPic;
    }

    public void setMenuPic(String menuPic) {
        MenuPic = menuPic;
    }

    public String getMenuType() {
        return MenuType;
    }

    public void setMenuType(String menuType) {
        MenuType = menuType;
    }

    public String getMenuUrl() {
        return MenuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        MenuUrl = menuUrl;
    }

    public boolean isHasDownload() {
        return hasDownload;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    public boolean isHasOpened() {
        return hasOpened;
    }

    public void setHasOpened(boolean hasOpened) {
        this.hasOpened = hasOpened;
    }

    /**
     * isDownloading and isInApp drop the is prefix in their setters, so the bean properties are
     * downloading and inApp.
     */
    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public boolean isInApp() {
        return isInApp;
    }

    public void setInApp(boolean inApp) {
        isInApp = inApp;
    }

    public boolean isHasInstalled() {
        return hasInstalled;
    }

    public void setHasInstalled(boolean hasInstalled) {
        this.hasInstalled = hasInstalled;
    }

    public String getAndroidKey() {
        return AndroidKey;
    }

    public void setAndroidKey(String androidKey) {
        AndroidKey = androidKey;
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

    public String getAssemType() {
        return assemType;
    }

    public void setAssemType(String assemType) {
        this.assemType = assemType;
    }

    public String getAssemSign() {
        return assemSign;
    }

    public void setAssemSign(String assemSign) {
        this.assemSign = assemSign;
    }
}
