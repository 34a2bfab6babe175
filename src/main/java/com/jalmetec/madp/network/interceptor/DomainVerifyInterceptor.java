/*
 * An OkHttp interceptor that, when domain checking is on in RpcDomainConfigHelper, lets a request
 * through only if its first-level domain matches that of a configured domain entry. Otherwise it
 * shows a toast on the main thread and throws RpcException. On every path that proceeds,
 * saveFromResponse stores the response's Set-Cookie values in RpcCookieJar's shared store.
 * loadForRequest attaches the stored cookies to the outgoing request only when checking is off or
 * the matched entry's trust type is "2".
 */
package com.jalmetec.madp.network.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.NetUtils;
import com.jalmetec.madp.network.R;
import com.jalmetec.madp.network.cookie.RpcCookieJar;
import com.jalmetec.madp.network.domain.RpcDomainConfig;
import com.jalmetec.madp.network.domain.RpcDomainConfigHelper;
import com.jalmetec.madp.network.exception.RpcException;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainVerifyInterceptor implements Interceptor {


    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        if(RpcDomainConfigHelper.getInstance().getDomainState()){
                // A Toast must be shown from the UI thread, but intercept may run on an OkHttp
                // worker thread, so the message is posted to the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                //1、提取域名
                String topOneLevelDomain = NetUtils.extractDomain(httpUrl.toString(),1);
                LogUtils.d(String.format("DomainCheck:url=%s domain=%s",httpUrl.toString(),topOneLevelDomain));
                // An empty extraction is only logged: the match below requires a non-empty domain,
                // so such a request always ends in the not-trusted exception.
                if(TextUtils.isEmpty(topOneLevelDomain)){
                    LogUtils.d("DomainCheck:url="+httpUrl.toString()+" 未提取出一级域名");
                }
                //2、匹配配置,检查域名
                List<RpcDomainConfig> domainConfigs = RpcDomainConfigHelper.getInstance().getDomainConfigs();
                if(domainConfigs != null && domainConfigs.size() != 0){
                    for (RpcDomainConfig domainConfig : domainConfigs) {
                        String configTopOneLevelDomain = NetUtils.extractDomain(domainConfig.getDomainName(),1);
                        LogUtils.d(String.format("DomainCheck:configDomain=%s configTopOneLevelDomain=%s",domainConfig.getDomainName(),configTopOneLevelDomain));
                        // The comparison ignores case, and the first matching entry decides the
                        // outcome; later entries are never examined.
                        if(!TextUtils.isEmpty(topOneLevelDomain) && topOneLevelDomain.equalsIgnoreCase(configTopOneLevelDomain)){
                            // Trust type "2" proceeds with stored cookies attached. Any other
                            // trust type proceeds without them, but response cookies are still
                            // saved in both cases.
                            if("2".equals(domainConfig.getTrustType())){
                                return saveFromResponse(httpUrl,chain.proceed(loadForRequest(request)));
                            }else{
                                return saveFromResponse(httpUrl,chain.proceed(request));
                            }
                        }
                    }
                }
                //未匹配,不通过
                handler.post(() -> Toast.makeText(AppUtil.getApplicationContext(), AppUtil.getApplicationContext().getResources().getString(R.string.http_not_trusted), Toast.LENGTH_SHORT).show());
                // This is reached when the config list is null or empty or no entry matched. The
                // exception leaves intercept before chain.proceed, so nothing is sent.
                throw new RpcException(RpcException.ErrorCode.RESPONSE_NOT_TRUSTED, AppUtil.getApplicationContext().getResources().getString(R.string.http_not_trusted));
        }else{
            return saveFromResponse(httpUrl,chain.proceed(loadForRequest(request)));
        }
    }

    /**
     * The Cookie header is built from the store for this exact URL. header() replaces any Cookie
     * value already on the request. An empty or null store result returns the original request
     * unchanged.
     */
    public Request loadForRequest(Request original) {
        // 添加Cookie
        String cookie = RpcCookieJar.getInstance().getCookieStore().getFormatCookie(original.url());
        if (!TextUtils.isEmpty(cookie)) {
            return original.newBuilder().header("Cookie", cookie).build();
        }
        return original;
    }

    public Response saveFromResponse(HttpUrl url,Response response) {
        // Set-Cookie headers are parsed against the request URL, so OkHttp's domain and path rules
        // apply. The response itself is returned unchanged either way.
        List<Cookie> cookies = Cookie.parseAll(url,response.headers());
        if (cookies.isEmpty()) {
            return response;
        }
        RpcCookieJar.getInstance().getCookieStore().add(url, cookies);
        return response;
    }
}
