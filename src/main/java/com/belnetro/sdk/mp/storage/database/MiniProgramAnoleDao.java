/*
 * Room data-access interface over a local mini-program store: app info rows keyed by appId, plus
 * per-user favorites, recent-used entries and search history keyed by userId and often appId. Room
 * generates the implementation. Some inserts replace on conflict and others use the default abort
 * strategy, so callers must pick the method that matches whether a row may already exist.
 */
package com.belnetro.sdk.mp.storage.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belnetro.sdk.mp.component.search.RecentUsedInfo;
import com.belnetro.sdk.mp.component.search.SearchListoryInfo;
import com.belnetro.sdk.mp.component.search.UserFavoriteInfo;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;

import java.util.List;

@Dao
public interface MiniProgramAnoleDao {

    @Update
    void updateMiniProgram(MiniProgramAnoleInfo miniProgram);

    /**
     * Removes this app's recent-used rows for every user, not just one.
     */
    @Query("DELETE FROM miniprogram_user_recent_used WHERE appId=:appId")
    void deleteRecentUsedByAppId(String appId);

    /**
     * REPLACE makes this an upsert: a row with the same primary key is deleted and written again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMiniProgram(MiniProgramAnoleInfo miniProgram);

    // 删除用户个人收藏
    @Query("DELETE FROM miniprogram_user_favorite")
    void deleteAllFavorites();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecentUsed(RecentUsedInfo recentUsedInfo);

    @Query("DELETE FROM miniprogram_user_favorite WHERE userId = :userId and appId = :appId")
    void deleteFavorite(String userId, String appId);

    @Query("SELECT * FROM miniprogram_user_favorite WHERE userId = :userId")
    List<UserFavoriteInfo> getFavoritesByUser(String userId);


    /**
     * Room matches the row by the entity's primary key and ignores its other fields.
     */
    @Delete
    void deleteSearchHistory(SearchListoryInfo searchListoryInfo);

    @Query("DELETE FROM miniprogram_user_search_history WHERE userId = :userId")
    void deleteSearchHistoryByUser(String userId);

    // 删除用户最近使用表数据
    @Query("DELETE FROM miniprogram_user_recent_used")
    void deleteAllRecentUsed();

    /**
     * No conflict strategy is given, so Room's default ABORT applies and a duplicate key throws.
     */
    @Insert
    void insertFavorite(UserFavoriteInfo userFavoriteInfo);

    @Query("SELECT * FROM miniprogram_user_recent_used WHERE userId = :userId")
    List<RecentUsedInfo> getRecentUsedByUser(String userId);

    @Query("SELECT * FROM miniprogram_user_search_history WHERE userId = :userId order by id desc")
    List<SearchListoryInfo> getSearchHistoryByUser(String userId);

    /**
     * Returns a list, which is empty when no row matches.
     */
    @Query("SELECT * FROM miniprogram_user_recent_used WHERE userId = :userId and appId=:appId")
    List<RecentUsedInfo> getRecentUsed(String userId, String appId);
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateRecentUsed(RecentUsedInfo existRecentUsedInfo);
    @Query("DELETE FROM miniprogram_app_info WHERE appId=:appId")
    void deleteAppInfo(String appId);

    /**
     * The same default ABORT rule as insertFavorite applies to each row of the list.
     */
    @Insert
    void insertFavorites(List<UserFavoriteInfo> dataList);

    @Insert
    void insertSearchHistory(SearchListoryInfo searchListoryInfo);

    /**
     * Returns null when no row has this appId.
     */
    @Query("SELECT * FROM miniprogram_app_info WHERE appId = :appId")
    MiniProgramAnoleInfo getAppInfo(String appId);
    @Query("SELECT * FROM miniprogram_user_favorite WHERE userId = :userId and appId = :appId")
    UserFavoriteInfo getFavorite(String userId, String appId);
}
