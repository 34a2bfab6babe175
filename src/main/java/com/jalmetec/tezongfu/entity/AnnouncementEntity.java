/*
 * Stores one int through a setter; nothing in this class reads it back.
 */
package com.jalmetec.tezongfu.entity;

/**
 * One row of a list the screen fills itself; type is the row's index.
 */
public class AnnouncementEntity {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
