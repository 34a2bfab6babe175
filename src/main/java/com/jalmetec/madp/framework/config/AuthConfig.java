/*
 * Gson-mapped holder for the JSON object under the key hmac-auth, bound to HmacauthDTO. Its
 * snake_case keys (signed_headers, access_key, secret_key, algorithm) map to camelCase fields
 * through @SerializedName. Any key missing from the JSON leaves its field null.
 */
package com.jalmetec.madp.framework.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthConfig {

    /**
     * A hyphenated key cannot be a Java field name, so the annotation binds it to hmacauth.
     */
    @SerializedName("hmac-auth")
    private HmacauthDTO hmacauth;

    public HmacauthDTO getHmacauth() {
        return hmacauth;
    }

    public void setHmacauth(HmacauthDTO hmacauth) {
        this.hmacauth = hmacauth;
    }

    /**
     * Plain getters and setters over the four mapped values; nothing is validated, so callers must
     * handle null fields.
     */
    public static class HmacauthDTO {
        @SerializedName("signed_headers")
        private List<String> signedHeaders;
        @SerializedName("access_key")
        private String accessKey;
        @SerializedName("secret_key")
        private String secretKey;
        @SerializedName("algorithm")
        private String algorithm;

        public String getAccessKey() {
            return accessKey;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public List<String> getSignedHeaders() {
            return signedHeaders;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public void setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setSignedHeaders(List<String> signedHeaders) {
            this.signedHeaders = signedHeaders;
        }
    }
}
