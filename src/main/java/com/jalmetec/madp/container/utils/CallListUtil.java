/*
 * Reads up to a requested number of recent call-log entries and returns them as a JSON array of
 * CallModel objects. getCallHistoryList requests call-log and contacts permissions, and only when
 * all are granted runs initGetCallList and hands the JSON to the PostEvent callback.
 * initGetCallList walks the call-log cursor and fills a missing name from the contacts table by
 * number. It also maps the call type to a label and formats the date and duration. Results
 * accumulate in the shared msgList field.
 */
package com.jalmetec.madp.container.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.jalmetec.madp.container.bean.CallModel;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallListUtil {
	/**
	 * Shared across calls and cleared only when the call-log query returns rows, so otherwise the
	 * returned JSON is whatever the list already held.
	 */
	private List<CallModel> msgList = new ArrayList<CallModel>();
	
	private String initGetCallList(Activity activity, int num) {

		// 得到ContentResolver对象
		ContentResolver cr = activity.getContentResolver();

		// 取得通话记录的光标，按日期倒序
		Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, new String[] {
			CallLog.Calls.CACHED_NAME, // 通话记录的联系人
			CallLog.Calls.NUMBER, // 通话记录的电话号码
			CallLog.Calls.TYPE, CallLog.Calls.DATE, // 通话记录的日期
			CallLog.Calls.DURATION } // 通话时长
			, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);

		if (cursor != null && cursor.getCount()>0){	
			Date now = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String nowDateStr = dateFormat.format(now);
			msgList.clear();
			cursor.moveToFirst();
			// i counts only kept entries, so rows are read until num entries are kept or the
			// cursor runs out.
			for (int i = 0; ((!cursor.isAfterLast()) && (i < num)); i++) {
				// 取出通话记录中的联系人名
				String strLinkName = cursor.getString(0);
				// 取出通话记录中的电话号码
				String strPhoneNumber = cursor.getString(1);
				
				// 通话记录中无联系人名时，从电话本中按号码查找
				if((strLinkName == null) || strLinkName.equals("")){
					String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME }; 
					String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + "=?";
					// Matches contacts whose number equals the call-log number exactly; if none
					// match, the name stays as it was read.
					Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
							projection, selection, new String[] { String.valueOf(strPhoneNumber) }, null);				
					
					int nameFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
					 if(phone.getCount() > 0) {
						 phone.moveToFirst();
						 strLinkName = phone.getString(nameFieldColumnIndex);
					 }
					 phone.close();
				}
				
				// 通话类型
				String strType = cursor.getString(2);
				String callType;
				switch (Integer.parseInt(strType)) {
				case CallLog.Calls.INCOMING_TYPE:
					callType = "\u547c\u5165";
					break;
					
				case CallLog.Calls.OUTGOING_TYPE:
					callType = "\u547c\u51fa";
					break;
				case CallLog.Calls.MISSED_TYPE:
					callType = "\u672a\u63a5";
					break;
					
				// For any other type code, i is decremented here and incremented again by the
				// loop, so it stays unchanged. With num 3 and rows incoming, other, outgoing,
				// missed, four rows are read to keep three.
				default:
					// 手机中的其他类型不计入结果
					i = i-1;
					cursor.moveToNext();
					continue;
				}
				
				// Column 3 holds epoch milliseconds, formatted in the device's default time zone.
				Date callDate = new Date(
						Long.parseLong(cursor.getString(3)));
				
				SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String dateStr = sfd.format(callDate);
				// 通话时长
				int duration = Integer.parseInt(cursor.getString(4));
				// Example: 125 seconds gives min 2 and sec 5 and a minutes-plus-seconds label; 45
				// gives only a seconds label; 0 or less gives an empty string.
				int min = duration / 60;
				int sec = duration % 60;
				String  durationStr = "";
				if (duration > 0 )
					durationStr = 	(min > 0 ? (min+"\u5206"+sec+"\u79d2") : (sec+"\u79d2"));
				else
					durationStr = "";
				
				CallModel call = new CallModel(strLinkName, strPhoneNumber, callType, dateStr, durationStr);
				
				msgList.add(call);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		
		Gson gson = new Gson();
		String result = gson.toJson(msgList);
		return result;
	}
	
	public interface PostEvent {
        void onPostEvent(String result);
    }
	
	public void getCallHistoryList(final Activity activity, final int num, final PostEvent event){
		
		String[] permissions = {Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CALL_LOG,
				   				Manifest.permission.READ_CONTACTS};
		
		PermissionsManager.with(activity)
		.permission(permissions)
		.request(new OnPermission() {
			@Override
			public void hasPermission(List<String> granted, boolean isAll) {
				// When any permission is denied, the list is not read and the callback is not
				// invoked.
				if (isAll) {
					String result = initGetCallList(activity, num);
					event.onPostEvent(result);
				}
			}
			
			@Override
			public void noPermission(List<String> denied, boolean quick) {
			}
		});		
	}
	
}
