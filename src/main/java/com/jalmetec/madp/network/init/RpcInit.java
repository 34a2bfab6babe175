/*
 * Loads three asset-backed config objects at application start and copies their values into static
 * fields of RpcConfig, which the network interceptors read on every request. init runs the steps
 * in a fixed order: general settings, then encryption, then HMAC auth. Both of the first two steps
 * write RpcConfig.publicKey, so the value from the encryption config is the one left in place.
 * getPriority reports 1 to the initializer framework.
 */
package com.jalmetec.madp.network.init;

import android.app.Application;
import android.content.Context;

import com.jalmetec.madp.framework.config.AuthConfig;
import com.jalmetec.madp.framework.config.CryptConfig;
import com.jalmetec.madp.framework.config.MadpConfig;
import com.jalmetec.madp.framework.inter.InitializerInterface;
import com.jalmetec.madp.framework.util.io.AssetsUtil;
import com.jalmetec.madp.network.config.RpcConfig;

public class RpcInit implements InitializerInterface {


    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void init(Application app) {
        Context context = app.getApplicationContext();
        //init Madp Config info
        initMadpConfig(context);
        //init Encrypt Config info
        initEncryptConfig(context);
        //init HmacAuth info
        initAuthConfig(context);
    }

    /***
     * init Restful Auth Config
     * @param context
     */
    private void initAuthConfig(Context context) {
        AuthConfig authConfig = AssetsUtil.readAuthConfig(context);
        // The auth config may be absent; when it is null, hmacAuth keeps its previous value, and
        // EncryptInterceptor skips HMAC signing whenever hmacAuth is null.
        if (authConfig != null) {
            RpcConfig.hmacAuth = authConfig.getHmacauth();
        }
    }

    /***
     * init Restful Encrypt Config
     * @param context
     */
    private void initEncryptConfig(Context context) {
        CryptConfig encryptConfig = AssetsUtil.readNetConfig(context);
        RpcConfig.crypt = encryptConfig.isCrypt();
        RpcConfig.cryptModel = encryptConfig.getCryptModel();
        // When reached through init, this replaces the publicKey that initMadpConfig set from
        // getD1, because this step runs second.
        RpcConfig.publicKey = encryptConfig.getPubKey();
    }

    /***
     *  init Restful Madp Config
     * @param context
     */
    public void initMadpConfig(Context context) {

        MadpConfig madpConfig = AssetsUtil.readMadpConfig(context);
        RpcConfig.RPC_GW = madpConfig.getRestGW();
        // A public key set here survives only if initEncryptConfig does not run afterwards, and
        // init always runs it afterwards.
        RpcConfig.publicKey = madpConfig.getD1();
        RpcConfig.privateKey = madpConfig.getD2();
        RpcConfig.appId = madpConfig.getAppId();
        RpcConfig.appKey = madpConfig.getAppKey();
        RpcConfig.workspaceId = madpConfig.getWorkspaceId();
        RpcConfig.timeOut = madpConfig.getTimeOut();
        RpcConfig.appSecret = madpConfig.getAppSecret();
        RpcConfig.tenantId = madpConfig.getTenantId();
    }


}
