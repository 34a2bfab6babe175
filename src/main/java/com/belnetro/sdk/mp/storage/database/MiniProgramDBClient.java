/*
 * Wraps the shared Room database in one method per operation. Each public method resolves the
 * application context from AnoleInternalClient, gets the single MiniProgramDatabase from
 * MiniProgramDBInstance, takes its one DAO and issues one or a few DAO calls. Most methods return
 * early, with null or with no effect, when a required id, keyword or object is null or empty, so
 * the DAO never sees those values. Calls run on whatever thread the caller uses, since the
 * database allows main-thread queries. App rows are keyed by appId alone, while favorites, search
 * history and recently used rows also carry a userId.
 */
package com.belnetro.sdk.mp.storage.database;

import android.content.Context;
import android.text.TextUtils;

import com.belnetro.sdk.mp.component.search.RecentUsedInfo;
import com.belnetro.sdk.mp.component.search.SearchListoryInfo;
import com.belnetro.sdk.mp.component.search.UserFavoriteInfo;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;

import java.util.List;

/**
 * @desc 小程序数据库访问客户端
 */
public class MiniProgramDBClient {

    /**
     * @param appInfo 指定应用信息
     * @desc 替换应用表数据
     */
    public void updateAppInfo(MiniProgramAnoleInfo appInfo) {

        // The context is resolved again on every call rather than cached; getDatabase uses it only
        // when the singleton does not yet exist.
        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.updateMiniProgram(appInfo);
    }

    /**
     * @param appId 指定应用
     * @desc 获取应用表信息
     */
    public MiniProgramAnoleInfo getAppInfo(String appId) {

        // A null or empty appId returns null without a query, the same result a caller handles for
        // an app with no stored row.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        return miniProgramAnoleDao.getAppInfo(appId);
    }

    /**
     * @param appInfo 指定应用信息
     * @desc 保存应用表数据
     */
    public void saveAppInfo(MiniProgramAnoleInfo appInfo) {

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.insertMiniProgram(appInfo);

    }

    /**
     * Only the search-history rows for this userId are targeted; a null or empty userId deletes
     * nothing.
     */
    public void clearSearchListory(String userId) {

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.deleteSearchHistoryByUser(userId);
    }

    /**
     * Unlike the other delete methods, this one takes no userId and calls the DAO's all-rows
     * favorite delete with no user filter.
     */
    public void clearUserFavorites(){

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.deleteAllFavorites();
    }

    public void deleteSearchListory(SearchListoryInfo info) {
        // A null entity is ignored, so the DAO never receives null here.
        if (info == null) {
            return;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.deleteSearchHistory(info);
    }

    /**
     * Only the app table is touched; the schema declares no foreign keys, so favorites and
     * recently used rows with the same appId stay in their own tables.
     */
    public void deleteAppInfo(String appId) {

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.deleteAppInfo(appId);
    }

    /**
     * Only appId reaches the DAO, so this delete cannot be narrowed to one user.
     */
    public void deleteRecentUsed(String appId) {

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.deleteRecentUsedByAppId(appId);
    }

    /**
     * Only the search-history delete is limited to userId; favorites and recently used rows are
     * cleared through the DAO's all-rows calls. setAnoleGrayUserId calls this with the previous
     * userId when the user changes.
     */
    public void replaceSearchHistory(String userId) {

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        // The three deletes act on separate tables and no transaction wraps them, so a failure
        // part-way leaves the earlier deletes in effect.
        miniProgramAnoleDao.deleteAllFavorites();
        miniProgramAnoleDao.deleteSearchHistoryByUser(userId);
        miniProgramAnoleDao.deleteAllRecentUsed();
    }

    public void deleteUserFavorite(String userId, String appId) {

        // Both ids are required because a favorite is addressed by the user and app pair.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId)) {
            return;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.deleteFavorite(userId, appId);
    }

    public List<UserFavoriteInfo> getUserFavorites(String userId) {

        // Returns null for an empty userId, which callers must tell apart from a list the DAO
        // returns for a known user.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        return miniProgramAnoleDao.getFavoritesByUser(userId);
    }

    public UserFavoriteInfo getUserFavorite(String userId, String appId) {

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId)) {
            return null;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        return miniProgramAnoleDao.getFavorite(userId, appId);
    }


    public List<SearchListoryInfo> querySearchListory(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        return miniProgramAnoleDao.getSearchHistoryByUser(userId);
    }


    public void saveUserFavorites(String userId, List<UserFavoriteInfo> favorites) {

        // A null or empty list is ignored, so the DAO never receives an empty batch.
        if (TextUtils.isEmpty(userId) || favorites == null || favorites.isEmpty()) {
            return;
        }

        // Every item is stamped with this userId and overwrites whatever user it carried, so the
        // whole batch is saved under one user; the caller's objects keep the new userId after this
        // returns.
        for (UserFavoriteInfo info : favorites) {
            info.setUserId(userId);
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.insertFavorites(favorites);
    }

    public void insertSearchListory(String userId, String keyword) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(keyword)) {
            return;
        }

        // The id stays unset so that the history table's AUTOINCREMENT id column supplies it on
        // insert.
        SearchListoryInfo info = new SearchListoryInfo();
        info.setUserId(userId);
        info.setKeyword(keyword);

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.insertSearchHistory(info);
    }

    public void saveUserFavorite(String userId, UserFavoriteInfo info) {
        if (info == null || TextUtils.isEmpty(userId)) {
            return;
        }

        // As in saveUserFavorites, the caller's object is changed in place before insert.
        info.setUserId(userId);

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        miniProgramAnoleDao.insertFavorite(info);
    }


    /**
     * Returns the user's recently used entries with their display fields refreshed from the app
     * table. Avatar, description, title and group values therefore follow the latest stored app
     * info rather than whatever was saved with the usage row.
     */
    public List<RecentUsedInfo> getRecentUsedInfos(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        List<RecentUsedInfo> list = miniProgramAnoleDao.getRecentUsedByUser(userId);

        for (RecentUsedInfo info : list) {
            // There is one app lookup per entry, so 10 recent entries cost 1 + 10 queries.
            MiniProgramAnoleInfo appInfo = miniProgramAnoleDao.getAppInfo(info.getAppId());

            // An entry whose app no longer has a row in the app table keeps the values stored with
            // it.
            if (appInfo == null) continue;

            info.setAppAvatar(appInfo.getAppAvatar());
            info.setAppDescription(appInfo.getAppDescription());
            info.setAppTitle(appInfo.getAppTitle());
            info.setGroupId(appInfo.getGroupId());
            info.setGroupName(appInfo.getGroupName());
        }

        return list;
    }

    public void saveRecentUsed(RecentUsedInfo info) {
        // Entries that fail checkDataValied are dropped without touching the database.
        if (info == null || !info.checkDataValied()) {
            return;
        }

        Context context = AnoleInternalClient.getInstance().getApplication().getApplicationContext();

        MiniProgramDatabase miniProgramDatabase = MiniProgramDBInstance.getDatabase(context);

        MiniProgramAnoleDao miniProgramAnoleDao = miniProgramDatabase.getMiniProgramDao();

        // All rows for the (userId, appId) pair are fetched only to decide whether one already
        // exists.
        List<RecentUsedInfo> list = miniProgramAnoleDao.getRecentUsed(info.getUserId(), info.getAppId());

        // Example: a user's first launch of an app finds an empty list and inserts. A second
        // launch finds one row and updates it instead of inserting a second.
        if (list != null && !list.isEmpty()) {
            miniProgramAnoleDao.updateRecentUsed(info);
        } else {
            //没有数据，需要插入
            miniProgramAnoleDao.insertRecentUsed(info);
        }
    }

}
