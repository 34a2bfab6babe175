/*
 * Maps a JSON reply into Java objects through Jackson. The reply has a status code and message,
 * two loosely typed reply fields, and a list of entries. Each entry carries an average price, two
 * counts, a flat list of coordinate numbers and a list of object ids. Callers read the envelope
 * first, then walk getData(); nothing here validates or computes.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown keys in the reply are skipped rather than failing the mapping, so the server may add
 * fields without breaking this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiPolygonResponse implements Serializable {

    @JsonProperty("code")
    private Integer code;
    @JsonProperty("message")
    private String message;
    /**
     * Typed as Object, so Jackson stores whatever JSON value arrives: null, a String, a Number, a
     * Boolean, a Map or a List; callers must check the type before casting.
     */
    @JsonProperty("responseId")
    private Object responseId;
    @JsonProperty("responseTime")
    private Object responseTime;
    @JsonProperty("data")
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResponseId() {
        return responseId;
    }

    public Object getResponseTime() {
        return responseTime;
    }

    /**
     * Returns the stored list itself, not a copy, and null when the key was absent.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseId(Object responseId) {
        this.responseId = responseId;
    }

    public void setResponseTime(Object responseTime) {
        this.responseTime = responseTime;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO {

        /**
         * Boxed types stay null when a key is missing, and unboxing them into double or int then
         * throws NullPointerException.
         */
        @JsonProperty("avgPrice")
        private Double avgPrice;
        @JsonProperty("hasAvgPriceCount")
        private Integer hasAvgPriceCount;
        @JsonProperty("noAvgPriceCount")
        private Integer noAvgPriceCount;
        /**
         * Kept as one flat list of numbers; this class does not group them into pairs, so any
         * pairing is up to the caller.
         */
        @JsonProperty("coordinates")
        private List<Double> coordinates;
        @JsonProperty("objectId")
        private List<String> objectId;

        public Double getAvgPrice() {
            return avgPrice;
        }

        public Integer getHasAvgPriceCount() {
            return hasAvgPriceCount;
        }

        public Integer getNoAvgPriceCount() {
            return noAvgPriceCount;
        }

        public List<Double> getCoordinates() {
            return coordinates;
        }

        public List<String> getObjectId() {
            return objectId;
        }

        public void setAvgPrice(Double avgPrice) {
            this.avgPrice = avgPrice;
        }

        public void setHasAvgPriceCount(Integer hasAvgPriceCount) {
            this.hasAvgPriceCount = hasAvgPriceCount;
        }

        public void setNoAvgPriceCount(Integer noAvgPriceCount) {
            this.noAvgPriceCount = noAvgPriceCount;
        }

        public void setCoordinates(List<Double> coordinates) {
            this.coordinates = coordinates;
        }

        public void setObjectId(List<String> objectId) {
            this.objectId = objectId;
        }
    }
}
