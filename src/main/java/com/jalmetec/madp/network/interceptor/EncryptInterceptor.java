/*
 * Encrypts request bodies, adds HMAC signature headers, and decrypts responses. A request opts
 * into encryption with a Madp-Crypt header whose value parses as true. Its body is then replaced
 * by encodeBody's output and its response body goes through decodeBody. When RpcConfig.hmacAuth is
 * set (RpcInit sets it from the auth config), addSignHeaders signs the plain-text body and the
 * request's original headers and strips Madp-Crypt. Without hmacAuth, the Madp-Crypt header is
 * sent on to the server.
 */
package com.jalmetec.madp.network.interceptor;

import com.jalmetec.madp.framework.util.common.DateUtil;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.encrypt.EncryptHelper;
import com.jalmetec.madp.network.exception.RpcException;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/***
 * EncryptInterceptor
 * 1. 处理加密 响应解密
 * 2. 处理签名
 */
public class EncryptInterceptor extends EncryptHandle implements Interceptor {


    /**
     * The value is parsed with Boolean.valueOf, so only "true" in any case enables encryption; a
     * missing header gives false.
     */
    public static final String MADP_CRYPT = "Madp-Crypt";

    public Headers addSignHeaders(HttpUrl httpUrl,String method,String requestJsonBody, Headers headers){
        // This requires hmacAuth to be non-null; intercept checks that before calling.
        String SecretKey = RpcConfig.hmacAuth.getSecretKey();

        String AccessKey = RpcConfig.hmacAuth.getAccessKey();

        String Date = DateUtil.getGMTDate();

        // Both strings stay empty when no signed headers are configured.
        String signedHeadersStr = "";
        String headerLineStr = "";
        if(RpcConfig.hmacAuth.getSignedHeaders() != null && RpcConfig.hmacAuth.getSignedHeaders().size() > 0){
            StringBuffer sb = new StringBuffer();
            StringBuffer sbLine = new StringBuffer();

            for (String name : RpcConfig.hmacAuth.getSignedHeaders()) {
                sb.append(name).append(";");
                // For example, signed headers [Content-Type, X-Foo] give "Content-Type;X-Foo;" and
                // "Content-Type:application/json\nX-Foo:null\n". A header absent from the request
                // appends the literal "null".
                sbLine.append(name).append(":").append(headers.get(name)).append("\n");
            }
            signedHeadersStr = sb.toString();
            headerLineStr = sbLine.toString();
        }

        String Algorithm = RpcConfig.hmacAuth.getAlgorithm();

        // The signature covers the path, the query (null when there is none), the method, the
        // plain body (null for bodyless requests), the date and the header lines. The semicolon
        // list goes only into its own header.
        String Signature = EncryptHelper.signMAC256(SecretKey,AccessKey,httpUrl.encodedPath(),httpUrl.query(),method,requestJsonBody,Date,headerLineStr,Algorithm);

        // set() replaces existing values of these headers. The Madp-Crypt marker is removed so it
        // never reaches the server once signing is on.
        Headers.Builder builder = headers.newBuilder();
        builder.set("X-HMAC-SIGNATURE",Signature);
        builder.set("X-HMAC-ALGORITHM",Algorithm);
        builder.set("X-HMAC-SIGNED-HEADERS",signedHeadersStr);
        builder.set("X-HMAC-ACCESS-KEY",AccessKey);
        builder.set("Date",Date);
        builder.removeAll(MADP_CRYPT);

        return builder.build();
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {

        Request request = chain.request();

        RequestBody requestBody = request.body();
        String method = request.method();
        //requestBody转字符串
        String requestJsonBody = null;

        Headers  headers = request.headers();
        String enctypHeaderValue = headers.get(MADP_CRYPT);
        boolean isEncryptRequest = Boolean.valueOf(enctypHeaderValue);
        Request.Builder requestBuilder = request.newBuilder();

        // Bodyless requests skip both reading and encryption, so requestJsonBody stays null for
        // signing.
        if(requestBody != null) {
            requestJsonBody= bodyToString(requestBody);

            if (isEncryptRequest) {
                try{
                    requestBody = encodeBody(requestJsonBody);
                }catch (Exception e){
                    // Any failure inside encodeBody, including key problems, becomes an
                    // RpcException with ENCRYPT_FAILED.
                    throw new RpcException(RpcException.ErrorCode.ENCRYPT_FAILED,"加密失败："+e.getMessage());
                }

            }

            // The possibly encrypted body is re-attached only for these methods. For any other
            // method, the builder keeps the original body from newBuilder().
            if("POST".equals(request.method())){
                requestBuilder.post(requestBody);
            }
            if("PUT".equals(request.method())){
                requestBuilder.put(requestBody);
            }
            if("DELETE".equals(request.method())){
                requestBuilder.delete(requestBody);
            }
            if("PATCH".equals(request.method())){
                requestBuilder.patch(requestBody);
            }
        }

        /**
         * new HMAC Signature
         */
        if(RpcConfig.hmacAuth != null){
            // This signs request.url() and the original headers and plain-text body, not the
            // encrypted body.
            requestBuilder.headers(addSignHeaders(request.url(),method,requestJsonBody,request.headers()));
        }

        //处理返回
        Response response = chain.proceed(requestBuilder.build());
        ResponseBody srcResponseBody = response.body();
        if(srcResponseBody != null) {
            // Whether to decrypt is decided by the request's marker, not by anything in the
            // response.
            if (isEncryptRequest) {
                // string() consumes the source body, so every branch below must build a
                // replacement body from this text.
                String responseBodyStr = srcResponseBody.string();
                try{
                    ResponseBody decodeBody = decodeBody(responseBodyStr);
                    // only AES answers are encrypted: the others are handed on as they came
                    if (decodeBody == null) {
                        decodeBody = ResponseBody.create(srcResponseBody.contentType(), responseBodyStr);
                    }
                    response = response.newBuilder().body(decodeBody).build();
                }catch (Exception e){
                    e.printStackTrace();
                    // a success that fails to decrypt is an error; an error answer is handed on as it came
                    if (response.isSuccessful()) {
                        throw new IOException("解密失败：" + e.getMessage(), e);
                    }
                    // For an unsuccessful response, the body is rebuilt from the text already
                    // read, because the original stream is spent.
                    response = response.newBuilder().body(ResponseBody.create(srcResponseBody.contentType(), responseBodyStr)).build();
                }

            }
        }

        return response;
    }

}
