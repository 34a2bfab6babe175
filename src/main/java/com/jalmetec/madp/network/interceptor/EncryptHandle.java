/*
 * Supplies body encryption and decryption for EncryptInterceptor, choosing the scheme from
 * RpcConfig.cryptModel. encodeBody maps "SM2" to SM4 body encryption with SM2 key wrapping and SM3
 * signing, and "RSA" to AES with RSA key wrapping and SHA signing, each with a freshly generated
 * symmetric key. It maps "AES" to a single AES-CBC pass keyed by RpcConfig.publicKey. decodeBody
 * handles only "AES". An unknown or null model makes both return null, leaving the outcome to the
 * caller.
 */
package com.jalmetec.madp.network.interceptor;

import com.jalmetec.madp.network.bean.RequestBean;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.encrypt.Aes128CbcWithIVUtil;
import com.jalmetec.madp.network.encrypt.EncryptHelper;
import com.jalmetec.madp.network.encrypt.SM4Utils;
import com.jalmetec.madp.network.encrypt.factory.Crypt;
import com.jalmetec.madp.network.encrypt.factory.CryptFactory;
import com.jalmetec.madp.network.encrypt.factory.Sign;
import com.jalmetec.madp.network.encrypt.factory.SignFactory;
import com.jalmetec.madp.network.exception.RpcException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import java.io.IOException;

public class EncryptHandle {

    public CryptFactory cryptFactory = new CryptFactory();
    public SignFactory signFactory = new SignFactory();
    /**
     * Splits off the first character, e.g. "abc" gives ["a", "bc"]. An empty string makes
     * substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    private String[] decryptSymKey(String symKey) {
        String[] strArr = new String[2];
        strArr[0] = symKey.substring(0, 1);
        strArr[1] = symKey.substring(1);
        return strArr;
    }

    public String bodyToString(RequestBody requestBody) throws IOException {
        // The body is serialised into an Okio buffer and read back as UTF-8, whatever charset its
        // content type declares.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }


    @Deprecated
    public ResponseBody createDecryptResponseBody(Crypt decryptor, Crypt keyDecryptor, Sign sign, String symKey, String body, String sourceSign) throws Exception{
        ResponseBody responseBody;
        // The symmetric key is unwrapped with the private key, and the signature is recomputed
        // over the ciphertext followed by the plain key. A mismatch throws before any body
        // decryption happens.
        String oriSymKey = keyDecryptor.decrypt(symKey, RpcConfig.privateKey);
        String checkSignIn = sign.sign(body + oriSymKey);
        if(sourceSign.equals(checkSignIn)){
            responseBody = ResponseBody.create(MediaType.parse("application/json"), decryptor.decrypt(body, oriSymKey));
        }else {
            throw new RpcException("验证签名失败！");
        }
        return responseBody;
    }

    @Deprecated
    public RequestBody createEncryptRequestBody(Crypt encryptor, Crypt keyEncryptor, Sign sign, String symKey, String requestJsonBody) throws Exception {
        // This is the mirror of the decrypt path. The body is encrypted with the plain symmetric
        // key, the key is wrapped with publicKey, and the signature covers the encrypted body plus
        // the plain key. All three travel together in the RequestBean JSON.
        String encryptBody = encryptor.encrypt(requestJsonBody, symKey);
        String encryptSymKey = keyEncryptor.encrypt(symKey, RpcConfig.publicKey);
        String signValue = sign.sign(encryptBody + symKey);
        RequestBean encryptRequest = new RequestBean(encryptBody, encryptSymKey,signValue);
        return RequestBody.create(MediaType.parse("application/json"), encryptRequest.getJsonStr());
    }

    public ResponseBody decodeBody(String encryptStr){
        // Any other model returns null, and EncryptInterceptor then passes the raw response text
        // on unchanged.
        if("AES".equalsIgnoreCase(RpcConfig.cryptModel))
            return createDecryptResponseBody(cryptFactory.createCrypt("AES"),encryptStr);
        return null;
    }

    public RequestBody encodeBody(String requestBody) throws Exception{
        // The comparisons ignore case, and a null cryptModel fails all three, so the result is
        // null.
        if("SM2".equalsIgnoreCase(RpcConfig.cryptModel))
            return createEncryptRequestBody(cryptFactory.createCrypt("SM4"),cryptFactory.createCrypt("SM2"),signFactory.createSign("SM3"),SM4Utils.createHexSM4Key(),requestBody);
        else if("RSA".equalsIgnoreCase(RpcConfig.cryptModel))
            return createEncryptRequestBody(cryptFactory.createCrypt("AES"),cryptFactory.createCrypt("RSA"),signFactory.createSign("SHA"), EncryptHelper.randomAESKey(),requestBody);
        else if("AES".equalsIgnoreCase(RpcConfig.cryptModel))
            return createEncryptRequestBody(cryptFactory.createCrypt("AES"), requestBody);
        return null;
    }

    public RequestBody createEncryptRequestBody(Crypt encryptor,String requestBody) throws Exception{
        encryptor.encrypt(requestBody, RpcConfig.publicKey);
        // The body that is sent comes from Aes128CbcWithIVUtil, with RpcConfig.publicKey passed
        // for both of its key arguments.
        String encryptBody = Aes128CbcWithIVUtil.encrypt(requestBody, RpcConfig.publicKey, RpcConfig.publicKey);
        // The one-argument RequestBean carries only the ciphertext, with no wrapped key or
        // signature.
        RequestBean encryptRequest = new RequestBean(encryptBody);
        return RequestBody.create(MediaType.parse("application/json"), encryptRequest.getJsonStr());
    }

    public ResponseBody createDecryptResponseBody(Crypt decryptor, String body){
        // Decryption passes the same RpcConfig.publicKey for both arguments, matching the request
        // side, so requests and responses share one key.
        return ResponseBody.create(MediaType.parse("application/json"), Aes128CbcWithIVUtil.decrypt(body, RpcConfig.publicKey, RpcConfig.publicKey));
    }
}
