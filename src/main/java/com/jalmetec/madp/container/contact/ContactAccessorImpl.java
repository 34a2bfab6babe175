package com.jalmetec.madp.container.contact;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录读写
 */
public class ContactAccessorImpl {

    private final Context context;

    public ContactAccessorImpl(Context context) {
        this.context = context;
    }

    /**
     * 新增联系人：姓名(firstName、lastName)、手机号(mobilePhoneNumber)、工作电话(workPhoneNumber)、邮箱(email)、公司(organization)
     *
     * @return 是否写入成功
     */
    public boolean addContact(JSONObject contact) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        String name = (contact.optString("lastName") + contact.optString("firstName")).trim();
        addData(ops, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.DISPLAY_NAME, name, null, 0);
        addData(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.optString("mobilePhoneNumber"),
                CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE);
        addData(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.optString("workPhoneNumber"),
                CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_WORK);
        addData(ops, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS, contact.optString("email"),
                CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_WORK);
        addData(ops, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.COMPANY, contact.optString("organization"),
                CommonDataKinds.Organization.TITLE, 0);
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void addData(ArrayList<ContentProviderOperation> ops, String mimeType, String column, String value, String typeColumn, int type) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType)
                .withValue(column, value);
        if (typeColumn != null && type != 0) {
            builder.withValue(typeColumn, type);
        }
        ops.add(builder.build());
    }

    /**
     * 读取选中的联系人：{name, phone}
     */
    public JSONObject getPhoneContact(Uri contactUri) {
        JSONObject result = new JSONObject();
        String[] projection = {CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                result.put("name", cursor.getString(0));
                result.put("phone", cursor.getString(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
