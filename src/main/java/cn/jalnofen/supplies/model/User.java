/*
 * Realm-persisted account record; Realm needs the public no-argument constructor to create
 * instances, and both fields are plain strings with getter and setter pairs.
 */
package cn.jalnofen.supplies.model;

import io.realm.RealmObject;

/**
 * 本机登录过的账号（name 为手机号，password 为登录密码）
 */
public class User extends RealmObject {
    private String name;
    private String password;

    public User() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
