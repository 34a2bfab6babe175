/*
 * Decides whether the app is licensed. It reads a string embedded in the bundled asset image
 * through LSBTools, parses it as JSON into LicenseModel, and then checks its form, the package
 * name and the validity period in turn. Each failing check logs its own error code and passes
 * false with a fixed message to the callback. The callback gets true with a null message only when
 * every check passes, and a null callback is allowed.
 */
package com.jalmetec.madp.framework.baseapp.lic;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.common.BoolCallback;
import com.jalmetec.madp.framework.util.common.DateUtil;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.io.LSBTools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class LicenseChecker {
	
	public void checkLicense(Context context, BoolCallback callback){
		AssetManager am = context.getResources().getAssets();
		String licInfo="";
		try {
			InputStream inputStream = am.open("madp-license.png");
			licInfo = LSBTools.readDataFromImage(inputStream);
			LogUtils.d("lic:"+licInfo);
			// Error codes by step: 001 no data read, 002 null model or failing isValid, 003
			// package mismatch, 004 current date outside the period, 005 an IOException while
			// opening or reading the asset, 006 any other exception.
			if(TextUtils.isEmpty(licInfo)){
				//未读取到授权信息
				LogUtils.e(String.format("MADP产品未授权，请联系示例科技重新获取授权[errorCode=%s]","001"));
				if(callback!=null){
					callback.onResult(false, "该应用未授权，请知悉");
				}
				return ;
			}
			
			Gson gson = new Gson();
			LicenseModel lic = gson.fromJson(licInfo, LicenseModel.class);
			//授权信息不符合规则
			if(lic==null || !lic.isValid()){
				LogUtils.e(String.format("MADP产品未授权，请联系示例科技重新获取授权[errorCode=%s]","002"));
				if(callback!=null){
					callback.onResult(false, "该应用未授权，请知悉");
				}
				return ;
			}
			String bundle = lic.getBundleId();
			String packageName = context.getPackageName();
			//包名不一致
			if(!"*".equals(bundle) && !bundle.contains(packageName)){
				LogUtils.e(String.format("MADP产品未授权，请联系示例科技重新获取授权[errorCode=%s]","003"));
				if(callback!=null){
					callback.onResult(false, "该应用未授权，请知悉");
				}
				return ;
			}
			
			if(!"*".equals(lic.getExpiration())){
				// A period that passed isValid has exactly one hyphen, so this split gives the
				// yyyyMMdd start and end, and DateUtil checks the current date against them.
				String[] expirationArr = lic.getExpiration().split("-");
				Date nowDate = new Date();
				if(!DateUtil.checkSomeDateWithinDateAndDate(nowDate, DateUtil.getYYYYMMDDDate(expirationArr[0]), DateUtil.getYYYYMMDDDate(expirationArr[1]))){
					LogUtils.e(String.format("MADP产品未授权，请联系示例科技重新获取授权[errorCode=%s]","004"));
					if(callback!=null){
						callback.onResult(false, "该应用未授权，请知悉");
					}
					return ;
				}
			}
			
			LogUtils.d(String.format("MADP产品已授权"));
			
			if(callback!=null){
				callback.onResult(true, null);
			}
		} catch (IOException e) {
			LogUtils.e(String.format("MADP产品未授权，请联系示例科技重新获取授权[errorCode=%s]","005"));
			if(callback!=null){
				callback.onResult(false, "该应用未授权，请知悉");
			}
			return ;
		}catch (Exception e) {
			LogUtils.e(String.format("MADP产品未授权，请联系示例科技重新获取授权[errorCode=%s]","006"));
			if(callback!=null){
				callback.onResult(false, "该应用未授权，请知悉");
			}
			return ;
		}
	}
}
