/*
 * Pairs a success flag and a message with a FuncsBean result; result stays null unless setResult
 * is called.
 */
package com.jalmetec.madp.upgrade.bean;

/**
 * 解析返回网络结果
 */

public class FuncsResult {

    private boolean isSuccess;
    private String msg;
    private FuncsBean result;

    public String getMsg() {
        return msg;
    }

    public FuncsBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(FuncsBean result) {
        this.result = result;
    }

    /**
     * Named setSuccess to match isSuccess(), the JavaBean pattern for a boolean field.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
