/*
 * Carries one brand's data as a Serializable bean: an integer id, name and code, logo and theme
 * images, a core flag, several URL and identifier strings, and a token. Accessors pass values
 * straight through with no validation. Implementing Serializable lets the whole object be written
 * by Java serialization, which works because every field is a String, int or boolean.
 */
package com.dorlador.app.module.workbench.model;

import java.io.Serializable;

public class WorkBenchBrandModel implements Serializable {

    private int CompanyBrandId;

    private String name;

    private String code;

    private String logo_photo;

    private String theme_photo;

    /**
     * IsCore is exposed through isCore and setCore, so by accessor naming the bean property is
     * core.
     */
    private boolean IsCore;

    private String ApiUrl;

    private String HelpId;

    private String MsgUrl;

    private String ManageUrl;

    private String wise;

    private String ishanggangCode;

    /**
     * The token is held as a plain string, and because the class is Serializable it is written out
     * along with every other field whenever an instance is serialized.
     */
    private String token;

    public int getCompanyBrandId() {
        return CompanyBrandId;
    }

    public void setCompanyBrandId(int companyBrandId) {
        CompanyBrandId = companyBrandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This getter is declared to return Object although the field is a String, so callers must
     * cast it or call toString to use it as text.
     */
    public Object getLogo_photo() {
        return logo_photo;
    }

    public void setLogo_photo(String logo_photo) {
        this.logo_photo = logo_photo;
    }

    public String getTheme_photo() {
        return theme_photo;
    }

    public void setTheme_photo(String theme_photo) {
        this.theme_photo = theme_photo;
    }

    public boolean isCore() {
        return IsCore;
    }

    public void setCore(boolean core) {
        IsCore = core;
    }


    public String getApiUrl() {
        return ApiUrl;
    }

    public void setApiUrl(String apiUrl) {
        ApiUrl = apiUrl;
    }

    public String getHelpId() {
        return HelpId;
    }

    public void setHelpId(String helpId) {
        HelpId = helpId;
    }

    public String getMsgUrl() {
        return MsgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        MsgUrl = msgUrl;
    }

    public String getManageUrl() {
        return ManageUrl;
    }

    public void setManageUrl(String manageUrl) {
        ManageUrl = manageUrl;
    }

    public String getWise() {
        return wise;
    }

    public void setWise(String wise) {
        this.wise = wise;
    }

    public String getIshanggangCode() {
        return ishanggangCode;
    }

    public void setIshanggangCode(String ishanggangCode) {
        this.ishanggangCode = ishanggangCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
