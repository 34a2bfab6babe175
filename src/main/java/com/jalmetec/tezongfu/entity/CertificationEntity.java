/*
 * Keeps a single int through its setter; no getter exists here.
 */
package com.jalmetec.tezongfu.entity;

/**
 * One row of a list the screen fills itself; type is the row's index.
 */
public class CertificationEntity {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
