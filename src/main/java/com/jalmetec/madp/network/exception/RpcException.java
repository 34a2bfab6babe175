/*
 * Unchecked RPC-layer error that carries a numeric code, a raw message and a client-or-server
 * classification. Constructors given a code call setErrorSource() to derive that classification
 * from the code alone: below 1000 is client, above 1000 is server, and 1000, the success code,
 * leaves -1. Constructors given a message log it through LogUtils.e as soon as the object is
 * built. ErrorCode holds the codes: 0 to 25 for client-side failures, then gateway and server
 * codes from 1001 up, including the 7000 and 8000 series.
 */
package com.jalmetec.madp.network.exception;

import com.jalmetec.madp.framework.util.common.LogUtils;

public class RpcException extends RuntimeException{

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2875437994101380406L;

    /**
     * The full class name serves as the log tag for every LogUtils.e call below.
     */
    private static final String TAG = RpcException.class.getName();

    public static final int NO_ALERT = 0;

    public static final int TOAST_ALERT = 1;

    public static final int INIT_ALERT = -100;

    /**
     * ERROR_SOURCE_CLIENT and ERROR_SOURCE_SERVER are the values setErrorSource() writes to
     * errorSource; -1 stands for neither.
     */
    public static final int ERROR_SOURCE_CLIENT = 1;

    public static final int ERROR_SOURCE_SERVER = 2;

    /**
     * The message-only constructor sets this to 0, the same value as
     * ErrorCode.CLIENT_UNKNOWN_ERROR.
     */
    protected int mCode;

    /**
     * Raw message without the format() prefix; it stays null when the exception is built from a
     * code and a throwable only.
     */
    protected String mMsg;

    /**
     * Starts at -1; the message-only constructor never calls setErrorSource(), so that form keeps
     * -1 even though its code is 0.
     */
    protected int errorSource = -1;

    /**
     * Fields of an interface are implicitly public static final, so every member here is a
     * constant whether or not it is marked static.
     */
    public interface ErrorCode{
        //Exception错误码

        /**
         * 成功
         */
        public final int OK = 1000;

        /**
         * 客户端未知错误
         */
        public final int CLIENT_UNKNOWN_ERROR = 0;

        /**
         * 客户端网络传输类不可用
         */
        public final int CLIENT_TRANSPORT_UNAVAILABAL_ERROR = 1;

        /**
         * 客户端网络不可用
         */
        public final int CLIENT_NETWORK_UNAVAILABLE_ERROR = 2;

        /**
         * 客户端SSL错误
         */
        public final int CLIENT_NETWORK_SSL_ERROR = 3;

        /**
         * 客户端网络连接错误
         */
        public final int CLIENT_NETWORK_CONNECTION_ERROR = 4;

        /**
         * 客户端网络Socket错误
         */
        public final int CLIENT_NETWORK_SOCKET_ERROR = 5;

        /**
         * 服务器连接失败
         */
        public final int CLIENT_NETWORK_SERVER_ERROR = 6;

        /**
         * 网络通道异常
         */
        public final int CLIENT_NETWORK_ERROR = 7;

        /**
         * socket网络调度失败
         */
        public final int CLIENT_NETWORK_SCHEDULE_ERROR = 8;

        /**
         * 客户端-调用handle异常
         */
        public final int CLIENT_HANDLE_ERROR = 9;

        /**
         * 客户端-反序列化异常
         */
        public final int CLIENT_DESERIALIZER_ERROR = 10;

        /**
         * 客户端-登录失败
         */
        public final int CLIENT_LOGIN_FAIL_ERROR = 11;

        /**
         * 客户端-变更用户失败
         */
        public final int CLIENT_USER_CHANGE_ERROR = 12;

        /**
         * 客户端-线程中断
         */
        public final int CLIENT_INTERUPTED_ERROR = 13;

        /**
         * 客户端-网络缓存失败
         */
        public final int CLIENT_NETWORK_CACHE_ERROR = 14;

        /**
         * 网络劫持验证失败
         */
        public final int CLIENT_NETWORK_AUTH_ERROR = 15;

        /**
         * dns劫持验证失败
         */
        public final int CLIENT_NETWORK_DNS_ERROR = 16;

        /**
         * dns不在白名单内
         */
        public final int CLIENT_NOTIN_WHITELIST = 17;

        /**
         * 流量超限错误
         */
        public final int NETWORK_TRAFIC_BEYOND_LIMIT = 18;
        /**
         * wifi阻断
         */
        public final int NETWORK_AUTH_WIFI = 19;

        /**
         * 客户端序列化错误
         */
        public final int CLIENT_SERIALIZER_ERROR = 20;

        /**
         * 业务拦截器异常
         */
        public final int BIZ_INTERCEPTOR_HANDLE_ERROR = 21;
        /**
         * 客户端请求超限错误
         */
        public static final int CLIENT_REQ_OVERSIZE_ERROR = 22;

        /**
         * 客户端响应超限错误
         */
        public static final int CLIENT_RES_OVERSIZE_ERROR = 23;

        /**
         * 刷新token
         */
        public final int LOGIN_REFRESH_ERROR = 24;


        /**
         * 参数错误
         */
        public final int CLIENT_PARAMS_ERROR = 25;


        /**
         * 以下是网关异常：1000(成功)-2000,2000-3000,3000-4000,4000,5000,6000中的异常
         */
        //该应用的调用量超过了阀值，请联系应用的技术支持人员
        public final int SERVER_INVOKEEXCEEDLIMIT = 1002;
        //应用在该区域没有权限访问
        public final int SERVER_APP_NO_PERMISSION_TO_ACCESS = 1005;

        //会话种种异常
        public final int SERVER_SESSIONSTATUS = 2000;

        // 非法请求 缺少operationType参数
        public final int SERVER_OPERATIONTYPEMISSED = 3000;
        //非法参数 RequestData参数为空
        public final int SERVER_REQUESTDATAMISSED = 3001;
        //非法参数 请求参数的值或类型非法
        public final int SERVER_VALUEINVALID = 3002;
        //非法参数 客户端公钥加密AES的key失败
        public final int SERVER_CRYPT_ERROR = 3003;

        //生成代理异常 生成代理异常，请联系技术支持
        public final int SERVER_CREATEPROXYERROR = 4003;
        //客户时间和云端超时  服务端请求超时
        public final int SERVER_REQUESTTIMEOUT = 4001;
        //远程访问异常信息
        public final int SERVER_REMOTEACCESSEXCEPTION = 4002;

        //未知错误码
        public final int SERVER_UNKNOWERROR = 5000;
        //找不到对应的服务
        public final int SERVER_SERVICENOTFOUND = 6000;
        public final int SERVER_ILLEGALACCESS = 6003;
        public final int SERVER_METHODNOTFOUND = 6001;
        public final int SERVER_PARAMMISSING = 6002;
        // 非法参数
        public final int SERVER_ILLEGALARGUMENT = 6005;
        //请求失败(json解析异常)
        public final int SERVER_JSONPARSEREXCEPTION = 6004;

        //请检查票据
        public final int SERVER_PERMISSIONDENY = 1001;

        // 业务异常
        public final int SERVER_BIZEXCEPTION = 6666;

        /**
         *================================网关错误码 s (7000系列)
         */
        public final int PUBLIC_KEY_NOT_FOUND = 7000;   // 未找到加密参数所需要的公钥信息

        public final int SIGNA_PARAM_MISSING = 7001; // 未携带签名参数对象

        public final int SIGN_VERIFY_FAILED = 7002; // 验签失败(请检查交易参数是否被篡改，如果仍然失败，请检查签名算法)

        public final int SIGN_TIME_STAMP_ERROR = 7003; // 验签失败(报文未携带签名时间戳，或签名时间戳校验失败)

        public final int PRC_OPERATIONTYPE_EMPTY = 7004; // 非法请求 缺少operationType参数

        public final int PRC_PRODCUTID_EMPTY = 7005; // 非法请求 缺少productId参数

        public final int PRC_DID_EMPTY = 7006; // 非法请求 缺少did参数，请检查请求参数

        public final int PRC_REQUESTTIME_EMPTY = 7007; // 非法请求 缺少requestTime参数，请检查请求参数

        public final int PRC_IMEI_EMPTY = 7008; // 非法请求 缺少imei参数，请检查请求参数

        public final int PRC_IMSI_EMPTY = 7009; // 非法请求 缺少imsi参数，请检查请求参数

        public final int PRC_APIVERSION_EMPTY = 7010; // 非法请求 缺少apiversion参数，请检查请求参数

        public final int PRC_NO_AUTHORIZED = 7011; // Product无授权的调用方

        public final int PRC_NO_PUBLISHED = 7012;

        public final int PRC_SECRET_EMPTY = 7013; // Did_SECRET_PWD_SIGN参数值为空

        public final int PRC_SIGN_EMPTY = 7014; // Did_SECRET_PWD_SIGN参数值为空

        public final int PRC_SIGN_INVALID = 7015; // Did_SECRET_PWD_SIGN盐值不匹配

        public final int PRC_SID_EMPTY = 7016; // SID不存在或长度非法，请检查请求参数

        public final int PRC_SID_INVALID = 7017; // SID非法或失效，请用有效SID重试

        public final int PRC_TOKEN_INVALID = 7018; // Token非法或失效，请用有效Token重試

        public final int PRC_TOKEN_ALIPAYUSER_EMPTY = 7019; // 客户端请回传token或uid，再重试

        public final int PRC_PATH_EMPTY = 7020; // 客户端请回传network参数

        public final int PRC_GATEWAY_ADDRESS_ERROR = 7021; // 网关地址错误

        public final int SIGN_ERROR = 7022; // 签名失败

        /**
         * =================================网关错误码 e
         */


        /**
         * ===============================加密（加签） s
         */
        public final int ENCRYPT_FAILED = 8004;//加密失败
        /**
         * ===============================加密（加签） e
         */
        public final int RESPONSE_DATA_NOT_MODIFIED = 8001; // 服务器响应不是HTTPS(ssl证书问题)

        public final int RESPONSE_DATA_MODIFIED_ERROR = 8002; // 服务器响应被篡改（服务器响应数据被修改）

        public final int RESPONSE_NOT_TRUSTED = 8003; // 服务器不可信（服务器域名与证书不匹配）


    }

    /**
     * The exception text is msg exactly, without the format() prefix; because errorSource stays at
     * -1, isClientError() and isServerError() both return false.
     */
    public RpcException(String msg) {
        super(msg);
        mCode = 0;
        mMsg = msg;
        // Logging happens at construction, so an instance that is built but never thrown still
        // writes an error line.
        LogUtils.e(TAG, msg);
    }

    /**
     * The exception text comes from format(): code 3003 with "bad key" gives "RPCException: [3003]
     * : bad key", while getMsg() returns just "bad key". A null code makes the unboxing into mCode
     * throw NullPointerException.
     */
    public RpcException(Integer code,String msg) {
        super(format(code, msg));
        mCode = code;
        mMsg = msg;
        setErrorSource();
        LogUtils.e(TAG, msg);
    }

    /**
     * The exception text comes from the cause: its toString(), or null when the cause is null.
     * mMsg stays null and nothing is logged.
     */
    public RpcException(Integer code,Throwable throwable) {
        super(throwable);
        mCode = code;
        setErrorSource();
    }

    /**
     * Stores msg in mMsg and logs it, but getMessage() still comes from the cause, not from msg.
     */
    public RpcException(Integer code,String msg,Throwable throwable) {
        super(throwable);
        mCode = code;
        mMsg = msg;
        setErrorSource();
        LogUtils.e(TAG, msg);

    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getErrorSource() {
        return errorSource;
    }

    /**
     * Stores any value without checking it; anything other than 1 or 2 makes both isServerError()
     * and isClientError() false. A later setErrorSource() call overwrites it from the code.
     */
    public void setErrorSource(int errorSource) {
        this.errorSource = errorSource;
    }

    public boolean isServerError() {
        return errorSource == ERROR_SOURCE_SERVER;
    }

    public boolean isClientError() {
        return errorSource == ERROR_SOURCE_CLIENT;
    }

    /**
     * Classifies by mCode only: code 7002 gives ERROR_SOURCE_SERVER, code 4 gives
     * ERROR_SOURCE_CLIENT, and negative codes also count as client.
     */
    public void setErrorSource(){
        //小于1000为客户端异常，大于1000为服务端异常，1000为成功
        int code = mCode;
        if(code < 1000){
            errorSource = ERROR_SOURCE_CLIENT;
        }else if(code > 1000){
            errorSource = ERROR_SOURCE_SERVER;
        }else{
            // Code 1000 means success, so it belongs to neither side.
            errorSource = -1;
        }
    }

    /**
     * 可能是网络不可用
     */
    public boolean maybeNetworkUnavailableError(){
        // True for codes 1 to 999. It excludes 0, which is CLIENT_UNKNOWN_ERROR and the code of
        // each instance built from a message alone, yet it includes non-network codes such as
        // CLIENT_PARAMS_ERROR, 25.
        return mCode > 0 && mCode < 1000;
    }

    public boolean isNetworkUnavailableError(){
        // Exact match on code 2, narrower than the range test above.
        return mCode == ErrorCode.CLIENT_NETWORK_UNAVAILABLE_ERROR;
    }
    /**
     * Changes only what getMsg() returns; getMessage() keeps the text fixed at construction.
     */
    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    /**
     * Builds the text for the code-and-message constructor. A null code drops the bracket part and
     * a null msg leaves the text ending in " : ", so format(null, null) gives "RPCException:  : ".
     */
    protected static String format(Integer code,String msg){
        StringBuilder builder = new StringBuilder();
        builder.append("RPCException: ");
        if(code != null){
            builder.append("[").append(code).append("]");
        }
        builder.append(" : ");
        if(msg != null){
            builder.append(msg);
        }
        return builder.toString();
    }
}
