/*
 * Plain holder for one row of SortAdapter; letters sets the row's group, and its first character
 * is what getPositionForLetter matches.
 */
package com.jalmetec.tezongfu.entity;

/**
 * A region in the letter-sorted city list: its name, division code and group letter.
 */
public class SortModel {
    private String name;
    private String key;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
