/*
 * Validates an EncryptBean and forwards its model, type, content and key to CryptSign's
 * cryptTypeHandle, reached by reflection on a new CryptSign instance. Encryption models (RSA, AES,
 * SM2, SM4) reject the type "sign", digest models (SHA, SM3) require it, and any other model
 * throws.
 */
package com.jalmetec.madp.container.utils;

import com.jalmetec.madp.container.bean.EncryptBean;
import com.jalmetec.madp.network.airspace.CryptSign;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CryptHandle {

    private String cryptTypeHandle(String cryptModel, String cryptType, String inputString, String key)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Looks up the four-String method by name on CryptSign itself. newInstance needs a
        // no-argument constructor, and an exception thrown inside the target arrives wrapped in
        // InvocationTargetException.
        Method method = CryptSign.class.getDeclaredMethod("cryptTypeHandle", String.class,String.class, String.class, String.class); // 得到对应的方法对象
        Object instance = CryptSign.class.newInstance();
        return (String) method.invoke(instance,cryptModel,cryptType,inputString,key);
    }


    public String cryptAndSign(EncryptBean encryptBean) throws Exception {

        if (encryptBean == null)
            throw new Exception("\u7f3a\u5c11\u5fc5\u8981\u53c2\u6570");

        // Model and type comparisons ignore case, so "aes" and "Sign" match; a null model matches
        // nothing and reaches the final exception.
        if ("RSA".equalsIgnoreCase(encryptBean.getCryptModel())
                || "AES".equalsIgnoreCase(encryptBean.getCryptModel())
                || "SM2".equalsIgnoreCase(encryptBean.getCryptModel())
                || "SM4".equalsIgnoreCase(encryptBean.getCryptModel())) {

            // 如果是加密模式，则cryptType不能为sign
            if ("sign".equalsIgnoreCase(encryptBean.getCryptType())) {
                throw new Exception("\u8be5\u6a21\u5f0f\u6682\u4e0d\u652f\u6301\u52a0\u7b7e:" + encryptBean.getCryptType());
            }
            return cryptTypeHandle(encryptBean.getCryptModel(), encryptBean.getCryptType(),
                    encryptBean.getContent(), encryptBean.getSecretKey());

        } else if ("SHA".equalsIgnoreCase(encryptBean.getCryptModel())
                || "SM3".equalsIgnoreCase(encryptBean.getCryptModel())) {

            // 如果是摘要模式，cryptType必须为sign
            if (!("sign".equalsIgnoreCase(encryptBean.getCryptType()))) {
                throw new Exception("\u8be5\u6a21\u5f0f\u4e3a\u6458\u8981\u6a21\u5f0f\uff0cCryptType\u5e94\u4e3a'sign':" + encryptBean.getCryptType());
            }
            // For digest models the secret key is passed in the inputString position and the
            // content in the key position.
            return cryptTypeHandle(encryptBean.getCryptModel(), encryptBean.getCryptType(),
                    encryptBean.getSecretKey(), encryptBean.getContent());
        } else {
            throw new Exception("\u7f3a\u5c11\u5fc5\u8981\u53c2\u6570\u6216\u53c2\u6570\u9519\u8bef\uff1acryptModel");
        }
    }
}
