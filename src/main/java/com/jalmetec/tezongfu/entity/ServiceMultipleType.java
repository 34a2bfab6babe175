/*
 * Holds two string pairs, first with firstName and second with secondName, filled only through
 * setters.
 */
package com.jalmetec.tezongfu.entity;

/**
 * It does not implement Serializable, so it cannot pass through Java object serialization on its
 * own.
 */
public class ServiceMultipleType {

    private String first;

    private String firstName;

    private String second;

    private String secondName;


    public String getFirst() {
        return first;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSecond() {
        return second;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }
}
