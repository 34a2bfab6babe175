/*
 * Handles the storage bridge call from web pages by routing a JSON request, according to its
 * storageType, to one of three backends: named SharedPreferences groups, files under the unified
 * storage folder, or rows reached through UnifiedStorageConfigDao. Each backend reads
 * operationType, key, value, business, encryptionType and secretKey, rejects bad combinations
 * through the callback, and then inserts, reads, deletes or clears. When encryptionType is
 * non-empty, values go through getEncryptString or CryptHandle with "encrypt" before being stored
 * and with "decrypt" after being read. File and preference work runs in the calling method, while
 * database work runs inside a Runnable handed to ThreadPoolManager.
 */
package com.jalmetec.madp.container.api;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.jalmetec.madp.container.bean.EncryptBean;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.utils.CryptHandle;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.db.UnifiedStorageDBInstance;
import com.jalmetec.madp.framework.db.bean.UnifiedStorageConfig;
import com.jalmetec.madp.framework.db.dao.UnifiedStorageConfigDao;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.tool.RxFileTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Storage APi
 */

public class StorageApi implements IBridgeImpl {

    /**
     * Default business name, used when the request has no "business": for key-value storage it is
     * the preferences group name, and for file storage it is the subfolder.
     */
    private static final String SP_GROUP = "container_group";
    public static String RegisterName = "storage";

    /**
     * With an empty cryptModel, secretResult comes back unchanged, even when it is null. Otherwise
     * the model, the direction ("encrypt" or "decrypt"), the key and the content go into an
     * EncryptBean, and the cryptAndSign output is returned. Any exception is reported through
     * callback.applyFail and turned into null. Callers test for null together with a non-empty
     * encryption type, so that a failure already reported ends the request without a second
     * callback. Example: cryptModel "" and secretResult "abc" return "abc".
     */
    private static String getEncryptString(String secretResult, String cryptModel, String secretKey, Callback callback, String cryptType) {
        String encode = secretResult;
        if (!TextUtils.isEmpty(cryptModel)) {
            try {
                EncryptBean bean = new EncryptBean();
                bean.setCryptModel(cryptModel);
                bean.setCryptType(cryptType);
                bean.setSecretKey(secretKey);
                bean.setContent(encode);
                encode = new CryptHandle().cryptAndSign(bean);
            }catch (Exception e) {
                e.printStackTrace();
                callback.applyFail(e.getMessage());
                return null;
            }
        }
        return encode;
    }

    /**
     * Both paths are resolved canonically, which collapses "." and ".." and follows symlinks. The
     * file must then start with the folder path plus a separator, so the folder itself does not
     * count. Example: for folder "/data/store", the file "/data/store2/x" fails because its path
     * does not start with "/data/store/". An IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(File file, String folder) {
        try {
            String base = new File(folder).getCanonicalPath();
            // The separator is added only when it is missing, since a canonical root such as "/"
            // already ends with one.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Wraps the pair in a new UnifiedStorageConfig row, inserts it and reports success once insert
     * returns. An exception from insert skips the success call; on the encrypted path the caller
     * catches it and reports failure.
     */
    private static void insertDB(String key, String value, UnifiedStorageConfigDao unifiedStorageConfigDao, Callback callback){
        UnifiedStorageConfig dbBean = new UnifiedStorageConfig();
        dbBean.setStoragekey(key);
        dbBean.setStoragevalue(value);
        unifiedStorageConfigDao.insert(dbBean);
        callback.applySuccess();
    }

    /**
     * Entry point for the storage bridge; the webView parameter is not read here.
     */
    public static void shareStorage(IAirspaceFragment fragment,
                                    WebView webView,
                                    JSONObject jsonObject,
                                    Callback callback) {
        String storageType = jsonObject.optString("storageType");
        // optString returns "" for a missing field, so the switch never sees null. "key_value", a
        // missing type and any unknown type all reach storageSP, because default shares that case.
        switch (storageType) {
            case "key_value":
            default:
                storageSP(fragment, jsonObject, callback);
                break;
            case "file":
                storageFile(fragment, jsonObject, callback);
                break;
            case "sql":
                storageSQL(fragment, jsonObject, callback);
                break;
        }
    }

    /**
     * Each business and key pair maps to one file, <unified folder><business>/<key>. After
     * validation, the insert, delete and clear operations return early, so query and info both end
     * up reading that file.
     */
    private static void storageFile(IAirspaceFragment fragment, JSONObject jsonObject, Callback callback) {
        String operationType = jsonObject.optString("operationType");//动作类型：新增、查询、删除（key存在时）、清空
        String business = jsonObject.optString("business", SP_GROUP);//业务类型
        String key = jsonObject.optString("key");//必须，存储key
        // Built by plain string concatenation, so ".." segments in business or key could lead
        // outside the folder; the isInsideFolder check below rejects such paths. Example: business
        // "a" and key "b" give the folder string + "a/b".
        String fileName = FileSavePath.getUnifiedStorageFolder() + business + File.separator + key;
        String encryptionType = jsonObject.optString("encryptionType", "");//加密类型
        String secretKey = jsonObject.optString("secretKey", "");//密钥key
        String value = jsonObject.optString("value");
        // Only five operation names are accepted, and an empty operationType fails here.
        if (!operationType.equals("insert") && !operationType.equals("query") && !operationType.equals("delete") && !operationType.equals("clear") && !operationType.equals("info")) {
            callback.applyFail("operationType参数不匹配");
            return;
        }
        // clear is the only operation allowed without a key.
        if (!operationType.equals("clear") && TextUtils.isEmpty(key)) {
            callback.applyFail("缺少必要参数:key 或不能为空");
            return;
        }
        // insert needs a non-empty value, and a missing value reads as "".
        if (TextUtils.isEmpty(value) && operationType.equals("insert")) {
            callback.applyFail("缺少必要参数:value 或不能为空");
            return;
        }
        // Example: key "../../x" resolves above the storage folder and is rejected. clear skips
        // this check because it never uses fileName.
        if (!operationType.equals("clear")
                && !isInsideFolder(new File(fileName), FileSavePath.getUnifiedStorageFolder())) {
            callback.applyFail("参数不合法:business 或 key");
            return;
        }
        //新增
        if (operationType.equals("insert")) {
            value = getEncryptString(value, encryptionType, secretKey, callback, "encrypt");
            // Null together with an encryption type means getEncryptString has already sent the
            // failure, so the method returns without calling back again.
            if (value == null && !TextUtils.isEmpty(encryptionType)) {
                return;
            }
            File file = new File(fileName);
            if(FileUtil.string2File(value, file)){
                callback.applySuccess();
            }else {
                callback.applyFail("插入文件失败");
            }

            return;
        }
        //删除
        if (operationType.equals("delete")) {
            File file = new File(fileName);
            // Success is reported without looking at what deleteFile returns.
            FileUtil.deleteFile(file);
            callback.applySuccess();
            return;
        }
        //清空
        if (operationType.equals("clear")) {
            // Deletes the whole unified storage folder, which covers every business and not only
            // the one in the request.
            File folder = new File(FileSavePath.getUnifiedStorageFolder());
            FileUtil.deleteFile(folder);
            callback.applySuccess();
            return;
        }
        // Reached by both query and info.
        String result = FileUtil.readFile(fileName);
        result = getEncryptString(result, encryptionType, secretKey, callback, "decrypt");
        if (result == null && !TextUtils.isEmpty(encryptionType)) {
            return;
        }
        // The reply has the shape {"result": value}. org.json's put drops the name when the value
        // is null, so a null read with no encryption gives {}.
        JSONObject resultJ = new JSONObject();
        try {
            resultJ.put("result", result);
            callback.applySuccess(resultJ);
        } catch (JSONException e) {
            callback.applyFail(e.getMessage());
        }
    }

    /**
     * The business value names the SharedPreferences group, so keys in different businesses do not
     * collide. Validation is the same as for file storage, without the path check.
     */
    private static void storageSP(IAirspaceFragment fragment, JSONObject jsonObject, Callback callback) {
        String operationType = jsonObject.optString("operationType");//动作类型：新增、查询、删除（key存在时）、清空
        String business = jsonObject.optString("business", SP_GROUP);//业务类型
        String key = jsonObject.optString("key");//必须，存储key
        String value = jsonObject.optString("value");
        String encryptionType = jsonObject.optString("encryptionType", "");//加密类型
        String secretKey = jsonObject.optString("secretKey", "");//密钥key
        if (!operationType.equals("insert") && !operationType.equals("query")
                && !operationType.equals("delete") && !operationType.equals("clear") && !operationType.equals("info")) {
            callback.applyFail("operationType参数不匹配");
            return;
        }
        if (!operationType.equals("clear") && TextUtils.isEmpty(key)) {
            callback.applyFail("缺少必要参数:key 或不能为空");
            return;
        }
        if (TextUtils.isEmpty(value) && operationType.equals("insert")) {
            callback.applyFail("缺少必要参数:value 或不能为空");
            return;
        }
        // Opened with the page's context, using business as the group name and private mode.
        MADPSharedPreferences sharedPreferences =
                new MADPSharedPreferences(fragment.getPageControl().getContext(), business, Context.MODE_PRIVATE);
        //新增
        if (operationType.equals("insert")) {
            value = getEncryptString(value, encryptionType, secretKey, callback, "encrypt");
            if (value == null && !TextUtils.isEmpty(encryptionType)) {
                return;
            }
            sharedPreferences.putString(key, value);
            sharedPreferences.commit();
            callback.applySuccess();
            return;
        }
        //删除
        if (operationType.equals("delete")) {
            sharedPreferences.remove(key);
            sharedPreferences.commit();
            callback.applySuccess();
            return;
        }
        //清空
        if (operationType.equals("clear")) {
            // Clears only the group named by business.
            sharedPreferences.clear();
            sharedPreferences.commit();
            callback.applySuccess();
            return;
        }
        //信息
        if (operationType.equals("info")) {
            // Replies with a JSON array of the group's key names, without their values, in the
            // map's iteration order. Example: keys "a" and "b" give ["a","b"].
            Map map = sharedPreferences.getAll();
            List keyList = new ArrayList();
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                keyList.add((String) entry.getKey());
                String object = entry.getKey() + ": " + entry.getValue().toString() + "====" + new Gson().toJson(keyList);
            }
            callback.applySuccess(new Gson().toJson(keyList));
            return;
        }
        // A missing key reads as "", and that empty string is still passed to decryption when an
        // encryption type is set.
        String result = sharedPreferences.getString(key, "");
        result = getEncryptString(result, encryptionType, secretKey, callback, "decrypt");
        if (result == null && !TextUtils.isEmpty(encryptionType)) {
            return;
        }
        JSONObject resultJ = new JSONObject();
        try {
            resultJ.put("result", result);
            callback.applySuccess(resultJ);
        } catch (JSONException e) {
            callback.applyFail(e.getMessage());
        }
    }

    /**
     * Stores each key as one UnifiedStorageConfig row. All argument checks run on the calling
     * thread, and only the database work runs in the queued task, which uses the captured final
     * values.
     */
    private static void storageSQL(IAirspaceFragment fragment, JSONObject jsonObject, Callback callback) {
        final Context context = fragment.getPageControl().getContext();
        final UnifiedStorageConfigDao unifiedStorageConfigDao = UnifiedStorageDBInstance.getDatabase(context).getUnifiedStorageConfigDao();
        final String operationType = jsonObject.optString("operationType");
        jsonObject.optString("business", SP_GROUP);//业务类型
        final String encryptionType = jsonObject.optString("encryptionType", "");//加密类型
        final String secretKey = jsonObject.optString("secretKey", "");//密钥key
        final String key = jsonObject.optString("key");
        final String value = jsonObject.optString("value");
        //新增，查询，删除，清空
        if (!operationType.equals("insert") && !operationType.equals("query")
                && !operationType.equals("delete") && !operationType.equals("clear")
                && !operationType.equals("info")) {
            callback.applyFail("operationType参数不匹配");
            return;
        }
        if (!operationType.equals("clear") && TextUtils.isEmpty(key)) {
            callback.applyFail("缺少必要参数:key 或不能为空");
            return;
        }
        if (TextUtils.isEmpty(value) && operationType.equals("insert")) {
            callback.applyFail("缺少必要参数:value 或不能为空");
            return;
        }
        // Unlike the other backends, this one requires a secretKey whenever an encryption type is
        // given, and the check runs before any work is queued.
        if(TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(encryptionType)){
            callback.applyFail("缺少必要参数:有加密类型时，secretKey不能为空");
            return;
        }
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                if (operationType.equals("insert")) {//新增
                    // Encryption is done inline rather than through getEncryptString, so an
                    // exception from either cryptAndSign or insertDB is caught here and reported
                    // as failure.
                    if (!TextUtils.isEmpty(encryptionType)) {//加密
                        try {
                            EncryptBean bean = new EncryptBean();
                            bean.setCryptModel(encryptionType);
                            bean.setCryptType("encrypt");
                            bean.setSecretKey(secretKey);
                            bean.setContent(value);
                            String insertValue = new CryptHandle().cryptAndSign(bean);
                            insertDB(key, insertValue, unifiedStorageConfigDao, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.applyFail(e.getMessage());
                        }
                    } else {
                        insertDB(key, value, unifiedStorageConfigDao, callback);
                    }
                } else if (operationType.equals("delete")) {//删除
                    // A key with no row fails instead of deleting anything. The row is looked up a
                    // second time for the delete itself.
                    if (unifiedStorageConfigDao.findByStorageKey(key) == null) {
                        callback.applyFail("数据库查询key为null");
                        return;
                    }
                    unifiedStorageConfigDao.delete(unifiedStorageConfigDao.findByStorageKey(key));
                    callback.applySuccess();
                } else if (operationType.equals("clear")) {//清空
                    // Asks RxFileTool to clean the internal database by the name
                    // "unified_storage_db", rather than deleting rows one by one.
                    RxFileTool.cleanInternalDbByName(context, "unified_storage_db");
                    callback.applySuccess();
                } else {
                    // Both query and info read the single row stored for the key.
                    if (unifiedStorageConfigDao.findByStorageKey(key) == null) {
                        callback.applyFail("数据库查询key为null");
                        return;
                    }
                    String result = unifiedStorageConfigDao.findByStorageKey(key).getStoragevalue();
                    // Decrypted with the same model and key that were supplied on insert; a
                    // failure is reported inside getEncryptString.
                    result = getEncryptString(result, encryptionType, secretKey, callback, "decrypt");
                    if (result == null && !TextUtils.isEmpty(encryptionType)) {
                        return;
                    }
                    JSONObject resultJ = new JSONObject();
                    try {
                        resultJ.put("result", result);
                        callback.applySuccess(resultJ);
                    } catch (JSONException e) {
                        callback.applyFail(e.getMessage());
                    }
                }
            }
        });


    }
}
