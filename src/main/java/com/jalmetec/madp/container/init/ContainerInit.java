/*
 * Registers, during framework initialization, a page callback with the container upgrade manager.
 * The callback turns each FuncsBean it receives into an AirspaceBean and opens it through
 * MADPAirspaceImpl from the current activity. A "web" type launches by page URL alone. Any other
 * type launches an offline app identified by the zip path, with or without a page URL.
 */
package com.jalmetec.madp.container.init;

import android.app.Application;
import android.text.TextUtils;

import com.belnetro.madp.container_upgrade.ContainerUpgradeManager;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.framework.inter.InitializerInterface;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.upgrade.bean.FuncsBean;
import com.jalmetec.madp.upgrade.callback.H5FuncAgent;

import java.util.HashMap;
import java.util.Map;

public class ContainerInit implements InitializerInterface {
    public static final String RPC_CLASS = "com.jalmetec.madp.network.airspace.RpcRequest";

    @Override
    public void init(Application mContext) {
        setH5FuncAgent();
    }

    @Override
    public int getPriority() {
        return 5;
    }

    private void setH5FuncAgent() {
        ContainerUpgradeManager.getInstance().setH5FuncAgent(new H5FuncAgent() {
            @Override
            public void onPage(FuncsBean funcsBean) {
                LogUtils.d("funcsBean:" + funcsBean.toString());
                // In this branch appId stays unset, so the launch depends entirely on the bean's
                // pageUrl being the function's path.
                if ("web".equals(funcsBean.getType())) {
                    AirspaceBean airspaceBean = new AirspaceBean();
                    airspaceBean.pageUrl = funcsBean.getPath();
                    // Every branch copies the screenshot and screen range from the FuncsBean so
                    // the loader gets them whichever way the page is opened.
                    airspaceBean.setScreenShot(funcsBean.getScreenShot());
                    airspaceBean.setScreenRange(funcsBean.getScreenRange());
                    MADPAirspaceImpl.getInstance().startUrl(MadpManager.getInstance().getCurrentActivity(), airspaceBean);
                } else {
                    // With no path, only appId is set and pageUrl keeps the empty string given to
                    // the constructor, so startUrl launches by appId alone.
                    if (TextUtils.isEmpty(funcsBean.getPath())) {
                        AirspaceBean airspaceBean = new AirspaceBean("");
                        airspaceBean.appId = funcsBean.getZipPath();
                        airspaceBean.setScreenShot(funcsBean.getScreenShot());
                        airspaceBean.setScreenRange(funcsBean.getScreenRange());
                        MADPAirspaceImpl.getInstance().startUrl(MadpManager.getInstance().getCurrentActivity(), airspaceBean);
                    } else {
                        // Passing the path under the url key through generateParam returns the
                        // path itself when it is the only entry: index.html becomes index.html?
                        // and the trailing character is cut, giving index.html.
                        Map<String, Object> params = new HashMap<>();
                        params.put("url", funcsBean.getPath());
                        AirspaceBean airspaceBean = new AirspaceBean("");
                        airspaceBean.appId = funcsBean.getZipPath();
                        airspaceBean.pageUrl = MADPAirspaceImpl.getInstance().generateParam(params);
                        airspaceBean.setScreenShot(funcsBean.getScreenShot());
                        airspaceBean.setScreenRange(funcsBean.getScreenRange());
                        MADPAirspaceImpl.getInstance().startUrl(MadpManager.getInstance().getCurrentActivity(), airspaceBean);
                    }
                }
            }
        });
    }
}
