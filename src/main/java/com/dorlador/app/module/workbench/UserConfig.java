/*
 * Keeps the signed-in user's profile, session token and two on/off flags in a private
 * SharedPreferences file named "UserConfig", with one key per getter and setter pair. Each setter
 * writes through one shared Editor and commits synchronously, so the value is on disk when the
 * setter returns. The process-wide instance exists only after initUserConfig has run, and
 * getInstance returns null until then. The constructor is public, so other code can also build its
 * own instances, and every instance reads the same file. checkAutoLogin treats a non-empty stored
 * token as a remembered session, and clearAutoLogin ends that session.
 */
package com.dorlador.app.module.workbench;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConfig {
    private SharedPreferences sp;
    /**
     * Created once per instance and reused by every setter, so each commit writes whatever was put
     * just before it.
     */
    private SharedPreferences.Editor editor;

    private static UserConfig instance;

    /**
     * Returns null until initUserConfig has been called.
     */
    public static UserConfig getInstance() {
        return instance;
    }

    public UserConfig(Context context) {
        this.sp = context.getSharedPreferences("UserConfig", context.MODE_PRIVATE);
        this.editor = this.sp.edit();
        editor.commit();
    }

    /**
     * Only the first call creates the instance; the contexts passed to later calls are ignored.
     */
    public static void initUserConfig(Context context){
        if(instance == null){
            instance = new UserConfig(context);
        }
    }

    public String getID() {
        // A missing key reads as an empty string, never null, and the other string getters do the
        // same.
        return sp.getString("id", "");
    }

    public void setID(String id) {
        editor.putString("id", id);
        editor.commit();
    }

    public String getAccount() {
        return sp.getString("account", "");
    }

    public void setAccount(String account) {
        editor.putString("account", account);
        editor.commit();
    }

    public String getPassword() {
        return sp.getString("password", "");
    }


    public void setPassword(String password) {
        editor.putString("password", password);
        editor.commit();
    }



    public String getUserName() {
        return sp.getString("userName", "");
    }

    public void setUserName(String userName) {
        editor.putString("userName", userName);
        editor.commit();
    }


    public String getUserNo() {
        return sp.getString("userNo", "");
    }


    public void setUserNo(String userNo) {
        editor.putString("userNo", userNo);
        editor.commit();
    }

    public String getUserPosition() {
        return sp.getString("userPosition", "");
    }

    public void setUserPosition(String userPosition) {
        editor.putString("userPosition", userPosition);
        editor.commit();
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        editor.putString("token", token);
        editor.commit();
    }

    public Boolean getNotifyRedDot() {
        // An absent flag reads as false, and getJPushState does the same.
        return sp.getBoolean("notify_red_dot", false);
    }

    public void setNotifyRedDot(Boolean isChecked) {
        editor.putBoolean("notify_red_dot", isChecked);
        editor.commit();
    }

    public Boolean getJPushState() {
        return sp.getBoolean("jpush_state", false);
    }

    public void setJPushState(Boolean isChecked) {
        editor.putBoolean("jpush_state", isChecked);
        editor.commit();
    }

    public String getUserPhone() {
        return sp.getString("userPhone", "");
    }


    public void setUserPhone(String userPhone) {
        editor.putString("userPhone", userPhone);
        editor.commit();
    }


    public String getUniqueId() {
        return sp.getString("uniqueId", "");
    }


    public void setUniqueId(String uniqueId) {
        editor.putString("uniqueId", uniqueId);
        editor.commit();
    }

    public String getThemePhotoPath() {
        return sp.getString("themePhotoPath", "");
    }


    public void setThemePhotoPath(String themePhotoPath) {
        editor.putString("themePhotoPath", themePhotoPath);
        editor.commit();
    }



    /**
     * Returns true when a non-empty token is stored; a missing token reads as "", so this gives
     * false.
     */
    public Boolean checkAutoLogin() {
        String token = getToken();
        if (getAccount() != null && token != null && !token.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * SharedPreferences treats putString with null as removing the key, so getToken then returns
     * "" and checkAutoLogin returns false.
     */
    public void clearAutoLogin() {
        setToken(null);
    }
}
