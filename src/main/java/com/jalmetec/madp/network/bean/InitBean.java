/*
 * Plain data holder for the result of initialisation. It holds server time, a certificate token,
 * an expiry and the fields s1 and s2, all kept as strings with no parsing or checks. toString
 * prints each of the five fields, including the token.
 */
package com.jalmetec.madp.network.bean;

/**
 *
 * 功能描述：初始化结果实体类
 */
public class InitBean {

	private String serverTime;
	private String certToken;
	private String expire;
	private String s1;
	private String s2;

	public String getCertToken() {
		return certToken;
	}

	public String getExpire() {
		return expire;
	}

	public String getS1() {
		return s1;
	}

	public String getS2() {
		return s2;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setCertToken(String certToken) {
		this.certToken = certToken;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public void setS1(String s1) {
		this.s1 = s1;
	}

	public void setS2(String s2) {
		this.s2 = s2;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	@Override
	public String toString() {
		return "InitBean{" +
				"serverTime='" + serverTime + '\'' +
				", certToken='" + certToken + '\'' +
				", expire='" + expire + '\'' +
				", s1='" + s1 + '\'' +
				", s2='" + s2 + '\'' +
				'}';
	}
}
