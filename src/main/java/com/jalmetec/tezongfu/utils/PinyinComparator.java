/*
 * Sorts SortModel items by their letters string, with "@" first, "#" last, and everything else in
 * plain string order.
 */
package com.jalmetec.tezongfu.utils;

import com.jalmetec.tezongfu.entity.SortModel;

import java.util.Comparator;

/**
 * <p>函数说明  拼音排序，为排序序列排序提供拼音比较器</p>
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            // compareTo orders by char code, so uppercase letters come before lowercase.
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
