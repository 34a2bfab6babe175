/*
 * Checks several utilities, each test on its own: NetUtils domain extraction, inclusive date
 * ranges in DateUtil, file name, type and size formatting in FileUtil, AES-CBC decryption and MD5
 * hex output in RxEncryptTool, and the per-name preference instances of SharedPreferencesManager.
 */
package com.jalmetec.madp.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.jalmetec.madp.framework.util.common.DateUtil;
import com.jalmetec.madp.framework.util.common.NetUtils;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.framework.util.tool.RxEncryptTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void extractDomainKeepsTheRegistrableDomainOfAHost() {
        // With a second argument of 1, the scheme, path, query and subdomains are dropped down to
        // the last two labels; an IP address is kept whole without its port, and an empty input
        // gives an empty result.
        assertEquals("example.com", NetUtils.extractDomain("https://a.b.example.com/x?y=1", 1));
        assertEquals("example.com", NetUtils.extractDomain("example.com", 1));
        assertEquals("127.0.0.1", NetUtils.extractDomain("http://127.0.0.1:8080/p", 1));
        assertEquals("", NetUtils.extractDomain("", 1));
    }

    @Test
    public void licenceDatesIncludeBothEndDays() throws Exception {
        Date start = DateUtil.getYYYYMMDDDate("20240101");
        Date end = DateUtil.getYYYYMMDDDate("20241231");
        assertTrue(DateUtil.checkSomeDateWithinDateAndDate(DateUtil.getYYYYMMDDDate("20240101"), start, end));
        // A time 23 hours into the end day is still inside the range, so the whole end day counts,
        // while midnight of the next day is outside.
        assertTrue(DateUtil.checkSomeDateWithinDateAndDate(new Date(end.getTime() + 23 * 3600 * 1000L), start, end));
        assertFalse(DateUtil.checkSomeDateWithinDateAndDate(DateUtil.getYYYYMMDDDate("20250101"), start, end));
    }

    @Test
    public void fileNamesTypesAndSizes() {
        // getFileName takes the last path segment without the query and keeps its case, while
        // getFileType lower-cases the extension.
        assertEquals("a.PDF", FileUtil.getFileName("http://h/p/a.PDF?x=1"));
        assertEquals("pdf", FileUtil.getFileType("/sd/a.PDF"));
        // Sizes below 1024 print as plain bytes; 1536 / 1024 = 1.5 prints with two decimals as
        // "1.50KB".
        assertEquals("12B", FileUtil.formetFileSize(12));
        assertEquals("1.50KB", FileUtil.formetFileSize(1536));
    }

    @Test
    public void aesCbcDecryptionReversesEncryptionAndRefusesAWrongKey() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] iv = "madp0123456789ab".getBytes(StandardCharsets.UTF_8);
        // The ciphertext comes from the JDK Cipher rather than from RxEncryptTool, so decryption
        // is checked against standard AES/CBC/PKCS5Padding.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] secret = cipher.doFinal("payload".getBytes(StandardCharsets.UTF_8));

        assertArrayEquals("payload".getBytes(StandardCharsets.UTF_8), RxEncryptTool.decryptAES_CBC_PKCS5(secret, key, iv));
        // With a different key, decryptAES_CBC_PKCS5 returns null rather than throwing.
        assertNull(RxEncryptTool.decryptAES_CBC_PKCS5(secret, "fedcba9876543210".getBytes(StandardCharsets.UTF_8), iv));
        // An MD5 digest is 16 bytes, so its hex form has 32 characters; the literal only supplies
        // that length.
        assertEquals("E1D1E3D4D0D4B9F8C1C9B0D7C7A1E0E4".length(), RxEncryptTool.encryptMD5ToString("x").length());
    }

    @Test
    public void preferencesOfOneNameAreSharedAndWrittenOnCommit() {
        Context context = RuntimeEnvironment.getApplication();
        MADPSharedPreferences first = SharedPreferencesManager.getInstance(context, "madp_content");
        // The same name returns the same instance, so writes made through one handle are seen
        // through the other.
        assertSame(first, SharedPreferencesManager.getInstance(context, "madp_content"));

        first.putString("resVersion", "1.2.3");
        // putString only buffers the value; reads still give the default until commit.
        assertEquals("0.0.0", first.getString("resVersion", "0.0.0"));
        // commit writes the buffer into the platform preferences of the same name and returns true
        // on success.
        assertTrue(first.commit());
        assertEquals("1.2.3", context.getSharedPreferences("madp_content", Context.MODE_PRIVATE).getString("resVersion", null));
    }
}
