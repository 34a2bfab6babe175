/*
 * Performs SM2 encryption, decryption, signing and verification on the sm2p256v1 curve with Bouncy
 * Castle, with keys and outputs as hex strings. Each public method rebuilds the curve domain
 * parameters. encrypt Base64-encodes the text before SM2 encryption and decrypt reverses both
 * steps, so the two work as a pair. sign and verify use the inner SM2Signer, which hashes a Z
 * value built from a fixed user ID, the curve and the public key, together with the message, using
 * SM3. Signatures travel as 64 bytes of fixed-width r followed by s.
 */
package com.jalmetec.madp.network.utils.encrypt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.apache.commons.lang.RandomStringUtils;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DSA;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.DSAKCalculator;
import org.bouncycastle.crypto.signers.RandomDSAKCalculator;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class SM2Util {

    /**
     * User ID hashed into Z by SM2Signer; signer and verifier must use the same bytes or
     * verification fails.
     */
    private static final String SM2_PID = "1234567812345678";

    private static final String SM2_STD = "sm2p256v1";

    public static String decrypt(String sm2Key, String cipher) throws InvalidCipherTextException {
        // 获取一条SM2曲线
        X9ECParameters x9ECParameters = GMNamedCurves.getByName(SM2_STD);
        // 构造domain参数
        ECDomainParameters domainParameters = new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(),
                x9ECParameters.getN());

        // The private key is the hex form of the scalar d, parsed as a base-16 number.
        BigInteger privateKey = new BigInteger(sm2Key, 16);
        ECPrivateKeyParameters privateKeyParameters = new ECPrivateKeyParameters(privateKey, domainParameters);

        SM2Engine engine = new SM2Engine();
        engine.init(false, privateKeyParameters);

        byte[] in = Hex.decode(cipher);
        // Initialising with false selects decryption; processBlock throws
        // InvalidCipherTextException when the ciphertext does not check out against this key.
        byte[] decrypted = engine.processBlock(in, 0, in.length);
        // The plaintext is the Base64 text produced by encrypt, so it is decoded once more before
        // the UTF-8 string is built.
        String content = new String(Base64.decode(decrypted), StandardCharsets.UTF_8);
        return content;
    }

    public static String encrypt(String sm2Key, String content) throws InvalidCipherTextException {
        // The UTF-8 bytes are Base64-encoded before encryption, which decrypt undoes after
        // decrypting.
        byte[] val = Base64.encode(content.getBytes(StandardCharsets.UTF_8));
        // 获取一条SM2曲线参数
        X9ECParameters x9ECParameters = GMNamedCurves.getByName(SM2_STD);
        // 构造domain参数
        ECDomainParameters domainParameters = new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(),
                x9ECParameters.getN());

        // The public key is a hex-encoded curve point; decodePoint throws if the bytes do not
        // encode a valid point.
        ECPoint pukPoint = x9ECParameters.getCurve().decodePoint(Hex.decode(sm2Key));
        // 公钥前面的02或者03表示是压缩公钥，04表示未压缩公钥
        ECPublicKeyParameters publicKeyParameters = new ECPublicKeyParameters(
                pukPoint, domainParameters);
        SM2Engine engine = new SM2Engine();
        // SM2 encryption is randomised, so the same text gives a different hex ciphertext on each
        // call.
        ParametersWithRandom pwr = new ParametersWithRandom(publicKeyParameters, new SecureRandom());
        engine.init(true, pwr);
        byte[] encrypted = engine.processBlock(val, 0, val.length);
        return Hex.toHexString(encrypted);
    }

    /**
     * 生成密钥对
     *
     * @return 返回公钥私钥
     * @throws NoSuchAlgorithmException
     */
    public static AsymmetricCipherKeyPair generateKeyPair() throws NoSuchAlgorithmException {
        // 获取一条SM2曲线参数
        X9ECParameters x9ECParameters = GMNamedCurves.getByName(SM2_STD);
        // 构造domain参数
        ECDomainParameters domainParameters = new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(),
                x9ECParameters.getN());

        ECKeyGenerationParameters keyGenerationParams = new ECKeyGenerationParameters(domainParameters,
                SecureRandom.getInstance("SHA1PRNG"));
        ECKeyPairGenerator keyGen = new ECKeyPairGenerator();
        keyGen.init(keyGenerationParams);
        return keyGen.generateKeyPair();
    }

    /**
     * 验证公钥私钥是否匹配
     *
     * @param sm2Key 公钥
     * @param pKey   私钥
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static boolean match(String sm2Key, String pKey) throws NoSuchAlgorithmException {
        // Fifty random letters and digits are signed with the private key and checked with the
        // public key, so true means the two keys belong together.
        String data = RandomStringUtils.random(50, true, true);
        String sign = sign(data, pKey);
        return verify(data, sm2Key, sign);
    }


    /**
     * Forces a BigInteger's two's-complement bytes to exactly 32: a 33-byte value with a leading
     * sign byte keeps its last 32 bytes, and a 31-byte value gets one zero byte in front.
     */
    private static byte[] modifyRSFixedBytes(byte[] rs) {
        int length = rs.length;
        byte[] nrs = new byte[32];
        if (length < 32) {
            System.arraycopy(rs, 0, nrs, 32 - length, length);
        } else {
            System.arraycopy(rs, length - 32, nrs, 0, 32);
        }
        return nrs;
    }

    public static String sign(String data, String prikey) throws NoSuchAlgorithmException {
        // Bytes come from the platform default charset, as in verify, so both sides need the same
        // default for non-ASCII text.
        byte[] in = data.getBytes();
        // 获取一条SM2曲线参数
        X9ECParameters x9ECParameters = GMNamedCurves.getByName(SM2_STD);
        // 构造domain参数
        ECDomainParameters domainParameters = new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(),
                x9ECParameters.getN());

        BigInteger bigPrikey = new BigInteger(prikey, 16);
        ECPrivateKeyParameters priParameters = new ECPrivateKeyParameters(bigPrikey, domainParameters);
        // SM2Signer is an inner class, so an SM2Util instance is created only to construct it.
        DSA signer = new SM2Util().new SM2Signer();
        ParametersWithRandom pwr = new ParametersWithRandom(priParameters, SecureRandom.getInstance("SHA1PRNG"));

        // SM2Signer.init unwraps the ID for the Z hash and takes the random source for k from the
        // inner wrapper.
        ParametersWithID parameter = new ParametersWithID(pwr, Strings.toByteArray(SM2_PID));
        signer.init(true, parameter);
        BigInteger[] rs = signer.generateSignature(in);

        byte[] r = modifyRSFixedBytes(rs[0].toByteArray());
        byte[] s = modifyRSFixedBytes(rs[1].toByteArray());

        // r then s, 64 bytes in all, which becomes a 128-character hex string.
        byte[] signature = ByteUtils.concatenate(r, s);
        return Hex.toHexString(signature);
    }

    public static boolean verify(String data, String sm2Key, String sign) {
        byte[] in = data.getBytes();
        byte[] signature = Hex.decode(sign);
        // 获取一条SM2曲线参数
        X9ECParameters x9ECParameters = GMNamedCurves.getByName(SM2_STD);
        // 构造domain参数
        ECDomainParameters domainParameters = new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(),
                x9ECParameters.getN());

        ECPoint pukPoint = x9ECParameters.getCurve().decodePoint(Hex.decode(sm2Key));
        ECPublicKeyParameters pubParameters = new ECPublicKeyParameters(pukPoint, domainParameters);

        // Each 32-byte half gets a leading zero byte, so BigInteger reads it as non-negative even
        // when its top bit is set.
        byte[] rBytes = new byte[33];
        byte[] sBytes = new byte[33];
        // Expects the 64-byte layout that sign writes; a shorter array makes arraycopy throw.
        System.arraycopy(signature, 0, rBytes, 1, 32);
        rBytes[0] = 0;
        System.arraycopy(signature, 32, sBytes, 1, 32);
        sBytes[0] = 0;

        BigInteger r = new BigInteger(rBytes);
        BigInteger s = new BigInteger(sBytes);

        DSA signer = new SM2Util().new SM2Signer();
        ParametersWithID parameter = new ParametersWithID(pubParameters, Strings.toByteArray(SM2_PID));
        signer.init(false, parameter);
        return signer.verifySignature(in, r, s);
    }

    /**
     * Signer for sign and verify: init stores the key, domain, public point and user ID, and both
     * directions hash Z and then the message with SM3 before the curve arithmetic.
     */
    public class SM2Signer implements DSA, ECConstants {
        /**
         * Supplies a fresh random k in [1, n-1] for every signing attempt.
         */
        private final DSAKCalculator kCalculator = new RandomDSAKCalculator();

        private ECDomainParameters ecParams;
        private ECKeyParameters ecKey;
        private ECPoint pubPoint;
        private byte[] userID;
        /**
         * Field size in bytes, rounded up: (256 + 7) / 8 = 32 for this curve.
         */
        private int curveLength;

        private void addFieldElement(Digest e, ECFieldElement value) {
            // Each coefficient or coordinate is written as exactly curveLength unsigned bytes, so
            // Z has a fixed layout.
            byte[] bytes = BigIntegers.asUnsignedByteArray(curveLength, value.toBigInteger());
            e.update(bytes, 0, bytes.length);
        }

        private void addUserID(Digest digest, byte[] id) {
            // The ID length in bits goes first as two big-endian bytes: the 16-byte ID gives 128,
            // hashed as 0x00 0x80; only the low 16 bits are kept.
            int bitLength = id.length * 8;
            digest.update((byte) (bitLength >> 8 & 0xFF));
            digest.update((byte) (bitLength & 0xFF));
            digest.update(id, 0, id.length);
        }

        /**
         * These updates define the Z layout: ID length and ID, coefficients a and b, base point x
         * and y, then public point x and y. Reordering them changes every signature and makes
         * signatures fail under any verifier that uses this layout.
         */
        private byte[] getZ(Digest e) {
            addUserID(e, userID);
            addFieldElement(e, ecParams.getCurve().getA());
            addFieldElement(e, ecParams.getCurve().getB());
            addFieldElement(e, ecParams.getG().getAffineXCoord());
            addFieldElement(e, ecParams.getG().getAffineYCoord());
            addFieldElement(e, pubPoint.getAffineXCoord());
            addFieldElement(e, pubPoint.getAffineYCoord());
            // doFinal also resets the digest, which is why callers reuse e to hash Z and then the
            // message.
            byte[] resBuf = new byte[e.getDigestSize()];
            e.doFinal(resBuf, 0);
            return resBuf;
        }

        /**
         * The digest is read as an unsigned big-endian number, so a leading 1 bit does not make e
         * negative.
         */
        protected BigInteger calculateE(byte[] hash) {
            return new BigInteger(1, hash);
        }

        @Override
        public BigInteger[] generateSignature(byte[] data) {
            Digest e = new SM3Digest();

            byte[] resBuf = getZ(e);
            e.update(resBuf, 0, resBuf.length);
            e.update(data, 0, data.length);

            resBuf = new byte[e.getDigestSize()];
            e.doFinal(resBuf, 0);
            BigInteger n = ecParams.getN();
            BigInteger mE = calculateE(resBuf);
            BigInteger privInt = ((ECPrivateKeyParameters) ecKey).getD();

            // Retries with a new k until r is nonzero, r + k differs from n, and s is nonzero.
            ECMultiplier basePointMultiplier = createBasePointMultiplier();
            while (true) {
                BigInteger k = kCalculator.nextK();
                ECPoint p1 = basePointMultiplier.multiply(ecParams.getG(), k);
                // r = (e + x1) mod n, where x1 is the affine x coordinate of k*G.
                BigInteger r = mE.add(p1.normalize().getAffineXCoord().toBigInteger()).mod(n);
                if (r.equals(ZERO) || r.add(k).equals(n)) {
                    continue;
                }
                // s = (1 + d)^-1 * (k - r*d) mod n.
                BigInteger s = privInt.add(ONE).modInverse(n).multiply(k.subtract(r.multiply(privInt)).mod(n)).mod(n);
                if (!s.equals(ZERO)) {
                    return new BigInteger[]{r, s};
                }
            }
        }

        @Override
        public void init(boolean forSigning, CipherParameters param) {
            // Without an ID wrapper the user ID is empty, which changes Z, so such signatures
            // verify only under an empty ID.
            if (param instanceof ParametersWithID) {
                ParametersWithID withID = (ParametersWithID) param;

                param = withID.getParameters();
                userID = withID.getID();
            } else {
                userID = new byte[0];
            }
            if (forSigning) {
                if (param instanceof ParametersWithRandom) {
                    ParametersWithRandom withRandom = (ParametersWithRandom) param;
                    ecKey = (ECKeyParameters) withRandom.getParameters();
                    ecParams = ecKey.getParameters();
                    kCalculator.init(ecParams.getN(), withRandom.getRandom());
                } else {
                    ecKey = (ECKeyParameters) param;
                    ecParams = ecKey.getParameters();
                    kCalculator.init(ecParams.getN(), new SecureRandom());
                }
                // The signing side derives its public point as d*G because getZ needs it.
                pubPoint = ecParams.getG().multiply(((ECPrivateKeyParameters) ecKey).getD()).normalize();
            } else {
                ecKey = (ECKeyParameters) param;
                ecParams = ecKey.getParameters();
                // Verification needs a public key here; a private key would fail this cast.
                pubPoint = ((ECPublicKeyParameters) ecKey).getQ();
            }
            curveLength = ((ecParams.getCurve().getFieldSize() + 7) / 8);
        }

        @Override
        public boolean verifySignature(byte[] data, BigInteger r, BigInteger s) {
            BigInteger n = ecParams.getN();
            // r and s below one or above n are rejected before any hashing.
            if ((r.compareTo(ONE) < 0) || (r.compareTo(n) > 0)) {
                return false;
            }
            if ((s.compareTo(ONE) < 0) || (s.compareTo(n) > 0)) {
                return false;
            }
            ECPoint q = ((ECPublicKeyParameters) ecKey).getQ();
            Digest e = new SM3Digest();
            byte[] resBuf = getZ(e);
            e.update(resBuf, 0, resBuf.length);
            e.update(data, 0, data.length);
            resBuf = new byte[e.getDigestSize()];
            e.doFinal(resBuf, 0);
            BigInteger mE = calculateE(resBuf);

            // t = (r + s) mod n; zero is rejected because the point sum below would then ignore
            // the public key.
            BigInteger t = r.add(s).mod(n);
            if (t.equals(ZERO)) {
                return false;
            }
            // Computes s*G + t*Q and accepts only if (e + x1) mod n reproduces r.
            ECPoint x1y1 = ecParams.getG().multiply(s);
            x1y1 = x1y1.add(q.multiply(t)).normalize();
            return r.equals(mE.add(x1y1.getAffineXCoord().toBigInteger()).mod(n));
        }

        /**
         * Comb multiplication for the k*G products; protected so a subclass can replace the
         * multiplier.
         */
        protected ECMultiplier createBasePointMultiplier() {
            return new FixedPointCombMultiplier();
        }
    }

}
