/*
 * Opens a function page described by a FuncsBean, which is found by id or given as JSON. It picks
 * the handler by the bean's type: one of three agent callbacks or, for native pages with no agent,
 * MADPRouter. Agents are set through the setters and may be absent. openFuncPage and
 * openFuncPageByJson share the same dispatch and return a FuncsResult whose message explains a
 * failure. Success is set only when an agent receives the page.
 */
package com.jalmetec.madp.upgrade.task;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.upgrade.bean.FuncsBean;
import com.jalmetec.madp.upgrade.bean.FuncsResult;
import com.jalmetec.madp.upgrade.callback.EEUIFuncAgent;
import com.jalmetec.madp.upgrade.callback.H5FuncAgent;
import com.jalmetec.madp.upgrade.callback.NativeFuncAgent;
import com.jalmetec.madp.upgrade.common.CommonContent;
import com.jalmetec.madp.upgrade.common.MADPRouter;

/**
 * function 操作
 */
public class FunctionManager {

    /**
     * Each agent is optional: with no agent, eeui, vue, web and tiny pages end with a failure
     * message, while native pages go to the router.
     */
    private EEUIFuncAgent eeuiFuncAgent;
    private H5FuncAgent h5FuncAgent;
    private NativeFuncAgent nativeFuncAgent;
    private Gson gson = new Gson();

    /**
     * 启动eeui页面
     */
    private void startEEUI(FuncsResult funcsResult) {
        if (funcsResult.getResult().getPath().startsWith("root://") || funcsResult.getResult().getPath().startsWith("http")) {
            if (eeuiFuncAgent != null) {
                funcsResult.setSuccess(true);
                eeuiFuncAgent.onPage(funcsResult.getResult());
            } else {
                funcsResult.setMsg("请添加 EEUIFuncAgent 代理方法");
            }
        } else {
            funcsResult.setMsg("不支持该类型跳转：" + funcsResult.getResult().getPath());
        }
    }

    /**
     * 启动H5页面
     */
    private void startOfflinePackage(FuncsResult funcsResult) {
        if (h5FuncAgent != null) {
            funcsResult.setSuccess(true);
            h5FuncAgent.onPage(funcsResult.getResult());
        } else {
            funcsResult.setMsg("请添加 H5FuncAgent 代理方法");
        }
    }

    /**
     * 根据功能id跳转页面
     *
     * @param id 功能id
     * @return FuncsResult
     */
    public FuncsResult openFuncPage(String id) {
        FuncsResult funcsResult = new FuncsResult();
        // The in-memory map is checked first; the preferences key "funcs_" plus the id in
        // SP_MADP_USER is read only when the map gives null or an empty string.
        String json = CommonContent.funcMap.get(id);
        if (TextUtils.isEmpty(json)) {
            //缓存中没有  从sp中获取
            json = SharedPreferencesManager.getInstance(MadpManager.getInstance().getFrameworkApplication(), "SP_MADP_USER").getString("funcs_" + id, "");
        }

        // An id found in neither place returns at once, without setting success and with an
        // explanatory message.
        if (TextUtils.isEmpty(json)) {

            funcsResult.setMsg("未查询到当前功能id");
            return funcsResult;
        }
        // Gson throws on malformed JSON and the exception reaches the caller; the parsed bean is
        // stored before dispatch so every branch reads it from funcsResult.
        funcsResult.setResult(gson.fromJson(json, FuncsBean.class));
        // Each type is compared with equals on the literal, so a null type is not an error and
        // falls to the unsupported branch; vue, web and tiny all go to the H5 agent.
        if ("eeui".equals(funcsResult.getResult().getType())) {
            //eeUI
            startEEUI(funcsResult);

        } else if ("native".equals(funcsResult.getResult().getType())) {
            // native
            startNative(funcsResult);
        } else if ("vue".equals(funcsResult.getResult().getType())) {
            //vue
            startOfflinePackage(funcsResult);
        } else if ("web".equals(funcsResult.getResult().getType())) {
            //web
            startOfflinePackage(funcsResult);
        } else if ("tiny".equals(funcsResult.getResult().getType())) {
            //tiny
            startOfflinePackage(funcsResult);
        } else {
            String msg = String.format("不支持当前类型功能:%s", funcsResult.getResult().getType());
            LogUtils.d(msg);
            funcsResult.setMsg(msg);
        }
        return funcsResult;
    }

    /**
     * 根据json跳转页面
     *
     * @param action 功能json
     * @return FuncsResult
     */
    public FuncsResult openFuncPageByJson(String action) {
        FuncsResult funcsResult = new FuncsResult();
        // Null or empty JSON is rejected before parsing; otherwise this runs the same dispatch as
        // openFuncPage.
        if (TextUtils.isEmpty(action)) {
            funcsResult.setMsg("action不能为空");
            return funcsResult;
        }
        //解析json
        funcsResult.setResult(gson.fromJson(action, FuncsBean.class));
        if ("eeui".equals(funcsResult.getResult().getType())) {
            //eeUI
            startEEUI(funcsResult);

        } else if ("native".equals(funcsResult.getResult().getType())) {
            // native
            startNative(funcsResult);
        } else if ("vue".equals(funcsResult.getResult().getType())) {
            //vue
            startOfflinePackage(funcsResult);
        } else if ("web".equals(funcsResult.getResult().getType())) {
            //web
            startOfflinePackage(funcsResult);
        } else if ("tiny".equals(funcsResult.getResult().getType())) {
            //tiny
            startOfflinePackage(funcsResult);
        } else {
            String msg = String.format("不支持当前类型功能:%s", funcsResult.getResult().getType());
            LogUtils.d(msg);
            funcsResult.setMsg(msg);
        }
        return funcsResult;
    }

    public void setEEUIFuncAgent(EEUIFuncAgent eeuiFuncAgent) {
        this.eeuiFuncAgent = eeuiFuncAgent;
    }

    public void setH5FuncAgent(H5FuncAgent h5FuncAgent) {
        this.h5FuncAgent = h5FuncAgent;
    }

    public void setNativeFuncAgent(NativeFuncAgent nativeFuncAgent) {
        this.nativeFuncAgent = nativeFuncAgent;
    }

    /**
     * 启动native页面
     */
    public void startNative(FuncsResult funcsResult) {
        if (nativeFuncAgent != null) {
            funcsResult.setSuccess(true);
            nativeFuncAgent.onPage(funcsResult.getResult());
        } else {
            // Without a native agent, the bean and its path are bundled as "funcsBean" and
            // "routerName", and the path is opened through MADPRouter from the current activity;
            // this branch does not set success.
            Bundle bundle = new Bundle();
            bundle.putSerializable("funcsBean", funcsResult.getResult());
            bundle.putString("routerName", funcsResult.getResult().getPath());
            // With no current activity there is nothing to open from, so the call only logs and
            // returns.
            if (MadpManager.getInstance().getCurrentActivity() == null) {
                LogUtils.d("FunctionManager:startNative:context is null");
                return;
            }
            MADPRouter.sharedRouter().open(funcsResult.getResult().getPath(), bundle, MadpManager.getInstance().getCurrentActivity());
        }
    }
}
