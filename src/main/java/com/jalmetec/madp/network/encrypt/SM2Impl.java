/*
 * SM2 encryption and signatures using Bouncy Castle's lightweight classes. encrypt and verifySign
 * take an encoded public key, which publicKey parses. decrypt and sign take the raw private scalar
 * and pair it with DOMAIN, which is built once from the curve. genKeyPair goes through the JCA
 * with a provider instance passed in directly, and bigInteger2Bytes turns its BigInteger into the
 * byte form decrypt and sign expect. Engines and signers are created per call, so an instance
 * carries no state.
 */
package com.jalmetec.madp.network.encrypt;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.BigIntegers;

/**
 * SM2 (sm2p256v1) on Bouncy Castle: public keys are X.509 encoded, private keys the 32-byte d;
 * the cipher text is C1C2C3. A failure throws IllegalStateException.
 */
public class SM2Impl {

    /**
     * The curve parameters are looked up once when the class loads and shared by all private-key
     * operations.
     */
    private static final X9ECParameters X9 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(X9.getCurve(), X9.getG(), X9.getN());

    /**
     * Pairs a JCA public key object with the private scalar; the private part is a BigInteger, not
     * a Key.
     */
    public static class SM2KeyPair {
        private final PublicKey publicKey;
        private final BigInteger privateKey;

        SM2KeyPair(PublicKey publicKey, BigInteger privateKey) {
            this.publicKey = publicKey;
            this.privateKey = privateKey;
        }

        public PublicKey getPublicKey() {
            return publicKey;
        }

        public BigInteger getPrivateKey() {
            return privateKey;
        }
    }

    /** d as exactly 32 unsigned bytes */
    public static byte[] bigInteger2Bytes(BigInteger value) {
        // Leading zeros are padded, so a d with 31 significant bytes comes out as 0x00 followed by
        // those 31 bytes. A value that needs more than 32 bytes throws IllegalArgumentException,
        // and null gives null.
        return value == null ? null : BigIntegers.asUnsignedByteArray(32, value);
    }

    public SM2KeyPair genKeyPair() {
        try {
            // The provider is passed directly, so it does not need to be registered with Security.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
            generator.initialize(new ECGenParameterSpec("sm2p256v1"), new SecureRandom());
            KeyPair pair = generator.generateKeyPair();
            // getS is the private scalar. The public key's getEncoded gives X.509 bytes, which is
            // the form encrypt and verifySign accept.
            return new SM2KeyPair(pair.getPublic(), ((ECPrivateKey) pair.getPrivate()).getS());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ECPublicKeyParameters publicKey(byte[] key) {
        try {
            // createKey parses SubjectPublicKeyInfo DER. A bare curve point or any other encoding
            // fails here and is reported as IllegalStateException.
            return (ECPublicKeyParameters) PublicKeyFactory.createKey(key);
        } catch (Exception e) {
            throw new IllegalStateException("SM2 public key: " + e.getMessage(), e);
        }
    }

    public byte[] encrypt(byte[] data, byte[] key) {
        try {
            SM2Engine engine = new SM2Engine();
            // Encryption needs randomness for its ephemeral key, so the public key is wrapped with
            // a SecureRandom. For n plain bytes the output is 65 + n + 32 bytes (uncompressed C1
            // point, C2, then the 32-byte SM3 C3), so 10 bytes become 107.
            engine.init(true, new ParametersWithRandom(publicKey(key), new SecureRandom()));
            return engine.processBlock(data, 0, data.length);
        } catch (Exception e) {
            throw new IllegalStateException("SM2 encrypt: " + e.getMessage(), e);
        }
    }

    public byte[] decrypt(byte[] data, byte[] key) {
        try {
            SM2Engine engine = new SM2Engine();
            // new BigInteger(1, key) reads the bytes as unsigned, so a key whose first byte is
            // 0x80 or higher stays positive. A C3 digest mismatch throws
            // InvalidCipherTextException, which is reported here.
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(1, key), DOMAIN));
            return engine.processBlock(data, 0, data.length);
        } catch (Exception e) {
            throw new IllegalStateException("SM2 decrypt: " + e.getMessage(), e);
        }
    }

    public byte[] sign(byte[] data, byte[] key, byte[] id) {
        try {
            SM2Signer signer = new SM2Signer();
            // id is mixed into the digest, so signer and verifier must pass the same id bytes or
            // verification fails.
            signer.init(true, new ParametersWithID(new ECPrivateKeyParameters(new BigInteger(1, key), DOMAIN), id));
            signer.update(data, 0, data.length);
            return signer.generateSignature();
        } catch (Exception e) {
            throw new IllegalStateException("SM2 sign: " + e.getMessage(), e);
        }
    }

    /**
     * Unlike the other methods, this one has no try block of its own. A bad key surfaces as the
     * IllegalStateException thrown by publicKey, and a signature that does not match returns
     * false.
     */
    public boolean verifySign(byte[] data, byte[] key, byte[] id, byte[] sign) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, new ParametersWithID(publicKey(key), id));
        signer.update(data, 0, data.length);
        return signer.verifySignature(sign);
    }
}
