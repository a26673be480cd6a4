package com.dorlador.app.cachedatabase.model;

/**
 * One userinfo row: the saved account and its password.
 */
public class UserModel {

    private String name;
    private String password;

    public UserModel(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
