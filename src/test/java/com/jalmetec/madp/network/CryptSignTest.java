/*
 * Checks CryptSign.cryptTypeHandle, which takes an algorithm name, an operation word, a text and a
 * key. Each cipher must turn TEXT into something different and back again, and the two digest
 * names must yield fixed hex strings.
 */
package com.jalmetec.madp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmetec.madp.network.airspace.CryptSign;
import com.jalmetec.madp.network.encrypt.SM4Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptSignTest {

    /**
     * Non-ASCII characters make the round trip also prove that multibyte UTF-8 text survives
     * encryption and decryption.
     */
    private static final String TEXT = "{\"name\":\"特资\",\"n\":1}";

    /** the container's crypt bridge: each cipher turns text into cipher text and back, signs are fixed digests */
    @Test
    public void cryptTypesRoundTripAndSign() throws Exception {
        // The SM2 and RSA key pairs are read from the server's gateway.json data.
        JsonObject keys = JsonParser.parseString(StandInServer.data("gateway.json")).getAsJsonObject();
        CryptSign crypt = new CryptSign();
        String[][] cases = {
                {"SM2", keys.getAsJsonObject("sm2").get("publicKey").getAsString(), keys.getAsJsonObject("sm2").get("privateKey").getAsString()},
                {"RSA", keys.getAsJsonObject("rsa").get("publicKey").getAsString(), keys.getAsJsonObject("rsa").get("privateKey").getAsString()},
                {"AES", "0123456789abcdef", "0123456789abcdef"},
                {"SM4", SM4Utils.createHexSM4Key(), null},
        };
        for (String[] c : cases) {
            // Asymmetric rows encrypt with the public key and decrypt with the private key. The
            // SM4 row has no second key, so its one generated key serves both ways.
            String decryptKey = c[2] == null ? c[1] : c[2];
            // The operation word is "ENCRYPT" here and "decrypt" below, so both spellings must be
            // accepted.
            String sealed = crypt.cryptTypeHandle(c[0], "ENCRYPT", TEXT, c[1]);
            assertNotEquals(c[0], TEXT, sealed);
            assertEquals(c[0], TEXT, crypt.cryptTypeHandle(c[0], "decrypt", sealed, decryptKey));
        }
        // The text is null, so the fixed result can only come from the fourth argument, "abc", as
        // a lowercase hex digest.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", crypt.cryptTypeHandle("SHA", "sign", null, "abc"));
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", crypt.cryptTypeHandle("SM3", "sign", null, "abc"));
        // "hash" is not an operation SM2 accepts, so the call must throw rather than return.
        assertThrows(Exception.class, () -> crypt.cryptTypeHandle("SM2", "hash", TEXT, "k"));
    }
}
