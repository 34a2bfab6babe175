/*
 * Verifies the installed APK's signing certificate: check reads the first signature from the
 * package manager, hashes it with SHA-1, formats the digest as colon-separated upper-case hex
 * pairs and compares that with the expected string given to the constructor.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Compares the SHA-1 fingerprint of the certificate the installed app is signed with against the
 * expected one (upper-case hex pairs joined by ':'). Any failure to read it counts as a mismatch.
 */
public class SignCheck {
    private final Context context;
    private final String expectedSha1;

    public SignCheck(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    public boolean check() {
        String actual = getCertificateSha1();
        // The expected value is trimmed and upper-cased first, so a lower-case fingerprint with
        // surrounding spaces still matches; a null on either side fails.
        return actual != null && expectedSha1 != null && actual.equals(expectedSha1.trim().toUpperCase());
    }

    private String getCertificateSha1() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is hashed; a package without signatures reads as no
            // fingerprint.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as
                // "FF"; %02X pads 10 to "0A", and a 20-byte digest gives a 59-character string.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
