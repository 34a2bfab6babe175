package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.sdk.MPLaunchConfiguration;
import com.belnetro.sdk.mp.sdk.api.IMiniProgramSDKAPI;

/**
 * Entry point that turns an appid or launch configuration into a start of MiniProgramActivity.
 */
public final class MiniProgramSDKProxy implements IMiniProgramSDKAPI {

    @Override
    public String getVersion(){
        return "1.0.7";
    }

    @Override
    public void openMiniProgram(Context context, String appid){
        if (context == null || TextUtils.isEmpty(appid))return;
        // Null context or empty appid returns without a toast; otherwise a configuration is built
        // from the appid alone.
        launchMiniProgram(context,new MPLaunchConfiguration(appid,"",null));
    }

    public void launchMiniProgram(Context context, MPLaunchConfiguration launchConfig){
        if (context == null)return;
        // A null configuration is replaced by a default one, so the checks below still run on a
        // real object.
        MPLaunchConfiguration configuration = launchConfig == null ? new MPLaunchConfiguration() : launchConfig;

        if (configuration.getRemoteDebuggerConfig() != null)
            if (TextUtils.isEmpty(configuration.getRemoteDebuggerConfig().getRemoteAddress())) {
                Toast.makeText(context, "真机远程配置无效,请联系管理员", Toast.LENGTH_SHORT).show();
                return;
            }else {
                 boolean configValid = configuration.getRemoteDebuggerConfig().checkRemoteDebugConfigValid();
                 if (!configValid){
                     Toast.makeText(context, "真机远程配置无效,请联系管理员", Toast.LENGTH_SHORT).show();
                     return;
                 }
            }
         else if (TextUtils.isEmpty(configuration.getAppid())){
             Toast.makeText(context, "必要参数缺失[appId]", Toast.LENGTH_SHORT).show();
             return;
        }

        Intent i = new Intent(context, MiniProgramActivity.class);
        Bundle bundle = new Bundle();
        // The configuration travels as a Serializable extra, so everything it holds must
        // serialize.
        bundle.putSerializable("launchConfig", configuration);
        i.putExtras(bundle);
        context.startActivity(i);
    }
}
