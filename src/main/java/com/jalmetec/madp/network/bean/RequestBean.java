/*
 * Envelope for an outgoing request: the encrypted payload in secret, with optional symKey and
 * sign. getJsonStr serialises it with a default Gson, which omits null fields, so the one-argument
 * constructor produces JSON with secret only.
 */
package com.jalmetec.madp.network.bean;

import com.google.gson.Gson;
import com.jalmetec.madp.network.config.RpcConfig;

/**
 * 功能描述： 所有请求的基带
 */
public class RequestBean {

	/**
	 * secret 加密信息
	 * symKey 密钥类型加秘钥
	 * sign 签名
	 */
	private String secret;
	private String symKey;
	private String sign;

	public RequestBean( String secret) {
		this.secret = secret;
	}

	public RequestBean( String secret,String secretKey,String sign) {
		this.secret = secret;
		// RpcConfig.keyType is prefixed directly to secretKey with no separator.
		this.symKey = RpcConfig.keyType + secretKey;
		this.sign = sign;
	}

	public String getJsonStr() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	public String getSecret() {
		return secret;
	}

	public String getSign() {
		return sign;
	}

	public String getSymKey() {
		return symKey;
	}



	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSymKey(String symKey) {
		this.symKey = symKey;
	}
}
