/*
 * Holds process-wide security settings in a lazily created singleton and hands out resource
 * processors configured from them. A name-to-processor registry starts with RSA, AES and Unknown
 * entries and can be extended through addResourceProcessor(). Both getResourceProcessor() variants
 * look up a processor by name, fall back to a new UnknownResourceProcessor, and copy the current
 * secret key and decrypt flag into it, so setSecretKey() and setOpenDecryptMode() must be called
 * first. Registered processors are single shared instances, so each lookup reconfigures the same
 * object.
 */
package com.jalmetec.madp.upgrade.common;

import android.text.TextUtils;

import com.jalmetec.madp.upgrade.bean.DomainConfig;
import com.jalmetec.madp.upgrade.install.inf.AESResourceProcessor;
import com.jalmetec.madp.upgrade.install.inf.AbsResouceProcessor;
import com.jalmetec.madp.upgrade.install.inf.RSAResourceProcessor;
import com.jalmetec.madp.upgrade.install.inf.UnknownResourceProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeConfigHelper {
	
	private static SafeConfigHelper instance;
	private String algorithm;
	private boolean openDecryptMode;
	private boolean domainState;
	private List<DomainConfig> domainConfigs;
	private String secretKey;
	
	private Map<String,AbsResouceProcessor> resourceProcessor = new HashMap<String,AbsResouceProcessor>();
	
	private SafeConfigHelper() {
		resourceProcessor.put("RSA", new RSAResourceProcessor());
		resourceProcessor.put("AES", new AESResourceProcessor());
		resourceProcessor.put("Unknown", new UnknownResourceProcessor());
		// Decryption is on until setOpenDecryptMode(false) is called.
		openDecryptMode = true;
	}
	
	/**
	 * The second null check under the class lock skips construction when another thread created
	 * the instance while this one waited.
	 */
	public static SafeConfigHelper getInstance() {
		if (instance == null) {
			synchronized (SafeConfigHelper.class) {
				if (instance == null) {
					instance = new SafeConfigHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Null or empty names are ignored; an existing name, including a built-in one, is replaced.
	 */
	public void addResourceProcessor(String name,AbsResouceProcessor processor) {
		if (TextUtils.isEmpty(name)) {
			return ;
		}
		resourceProcessor.put(name, processor);
	}
	
	/**
	 * Maps a type code to a name: "1" gives RSA, "2" gives MD5, "3" gives AES, and anything else,
	 * including null, gives Unknown. No MD5 processor is registered, so
	 * getResourceProcessor("MD5") falls back to UnknownResourceProcessor.
	 */
	public String getAlgorithm(String securityType) {
        String securityFlag = "Unknown";
        if ("1".equals(securityType)) {
            securityFlag = "RSA";
        } else if ("2".equals(securityType)) {
            securityFlag = "MD5";
        } else if ("3".equals(securityType)) {
        	securityFlag = "AES";
        }
        return securityFlag;
    }
	
	public List<DomainConfig> getDomainConfigs() {
		return domainConfigs;
	}

	public boolean getDomainState() {
		return domainState;
	}
	
	public AbsResouceProcessor getResourceProcessor() {
		// Until setAlgorithm() is called the algorithm is null, which finds no entry and yields a
		// new UnknownResourceProcessor.
		AbsResouceProcessor mAbsResouceProcessor = resourceProcessor.get(algorithm);
		if (mAbsResouceProcessor == null) {
			mAbsResouceProcessor = new UnknownResourceProcessor();
		}
		mAbsResouceProcessor.setSecretKey(this.secretKey);
		mAbsResouceProcessor.setOpenDecryptMode(openDecryptMode);
		return mAbsResouceProcessor;
	}

	public boolean isOpenDecryptMode() {
		return openDecryptMode;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setDomainConfigs(List<DomainConfig> domainConfigs) {
		this.domainConfigs = domainConfigs;
	}

	public void setDomainState(boolean domainState) {
		this.domainState = domainState;
	}

	public void setOpenDecryptMode(boolean openDecryptMode) {
		this.openDecryptMode = openDecryptMode;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	
	public AbsResouceProcessor getResourceProcessor(String mAlgorithm) {
		AbsResouceProcessor mAbsResouceProcessor = resourceProcessor.get(mAlgorithm);
		if (mAbsResouceProcessor == null) {
			mAbsResouceProcessor = new UnknownResourceProcessor();
		}
		mAbsResouceProcessor.setSecretKey(this.secretKey);
		mAbsResouceProcessor.setOpenDecryptMode(openDecryptMode);
		return mAbsResouceProcessor;
	}
	
}
