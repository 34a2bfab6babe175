/*
 * Stores, replaces and deletes one key through UnifiedStorageConfigDao on a single worker thread.
 * It checks the value read after the second insert, that the row is gone after the delete, and
 * that the database file unified_storage_db was created.
 */
package com.jalmetec.madp.framework.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.jalmetec.madp.framework.db.bean.UnifiedStorageConfig;
import com.jalmetec.madp.framework.db.dao.UnifiedStorageConfigDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnifiedStorageDatabaseTest {

    /**
     * Builds an entity from a key and a value; the delete below passes a null value and still
     * removes the row, so rows are matched by key.
     */
    private static UnifiedStorageConfig row(String key, String value) {
        UnifiedStorageConfig config = new UnifiedStorageConfig();
        config.setStoragekey(key);
        config.setStoragevalue(value);
        return config;
    }

    @Test
    public void keyValuesAreStoredReplacedAndDeletedInUnifiedStorageDb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnifiedStorageConfigDao dao = UnifiedStorageDBInstance.getDatabase(app).getUnifiedStorageConfigDao();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // Room refuses the main thread, as the container's StorageApi does its work off it.
        Callable<String[]> work = () -> {
            dao.insert(row("biz/key", "one"));
            // The second insert with the same key replaces the first instead of failing or adding
            // a duplicate, so the lookup returns "two".
            dao.insert(row("biz/key", "two"));
            String replaced = dao.findByStorageKey("biz/key").getStoragevalue();
            dao.delete(row("biz/key", null));
            UnifiedStorageConfig gone = dao.findByStorageKey("biz/key");
            return new String[]{replaced, gone == null ? null : gone.getStoragevalue()};
        };
        // get() blocks until the worker finishes and rethrows any DAO failure wrapped in an
        // ExecutionException, which fails the test.
        String[] result = worker.submit(work).get();
        worker.shutdown();

        assertEquals("two", result[0]);
        assertNull(result[1]);
        assertEquals(true, app.getDatabasePath("unified_storage_db").exists());
    }
}
