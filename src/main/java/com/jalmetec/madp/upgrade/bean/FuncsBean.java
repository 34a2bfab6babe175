/*
 * Describes one function entry parsed from a reply: its id, name, type, package paths, sign-in
 * flag and screenshot settings. It is Serializable, and its toString covers every field except
 * brickBoxAlias.
 */
package com.jalmetec.madp.upgrade.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 解析返回的json数据类
 */

public class FuncsBean implements Serializable{
    /**
     * zipPath : pkg_wdqb.zip
     * path : app/zip/pkg_wdqb.zip
     * signIn : 1
     * name : 我的钱包
     * id : wdqb
     * type : 3
     * screenShot : -1
     * screenRange : ["str1","str2"]
     */

    private String zipPath;
    /**
     * Per the sample, path is the relative location (app/zip/pkg_wdqb.zip) and zipPath only its
     * final file name (pkg_wdqb.zip).
     */
    private String path;
    private String signIn;
    private String name;
    private String id;
    private String type;
    /**
     * An int, with -1 in the sample, while the other flags such as signIn and type are strings.
     */
    private int screenShot;
    private String[] screenRange;
    private String brickBoxAlias;

    public String getBrickBoxAlias() {
        return brickBoxAlias;
    }

    public void setBrickBoxAlias(String brickBoxAlias) {
        this.brickBoxAlias = brickBoxAlias;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this bean; a caller that
     * needs to edit it should copy it first.
     */
    public String[] getScreenRange() {
        return screenRange;
    }

    public int getScreenShot() {
        return screenShot;
    }

    /**
     * 是否需要登录鉴权（"0"表示不需鉴权 "1"表示需要鉴权）
     */
    public String getSignIn() {
        return signIn;
    }

    public String getType() {
        return type;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScreenRange(String[] screenRange) {
        this.screenRange = screenRange;
    }

    public void setScreenShot(int screenShot) {
        this.screenShot = screenShot;
    }

    public void setSignIn(String signIn) {
        this.signIn = signIn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents, e.g. ["str1","str2"] as [str1, str2] and a
        // null array as null, instead of the array's identity hash.
        return "FuncsBean{" +
                "zipPath='" + zipPath + '\'' +
                ", path='" + path + '\'' +
                ", signIn='" + signIn + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", screenShot=" + screenShot +
                ", screenRange=" + Arrays.toString(screenRange) +
                '}';
    }
}
