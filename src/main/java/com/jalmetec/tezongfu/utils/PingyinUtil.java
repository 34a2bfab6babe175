/*
 * Converts text to lowercase pinyin without tones, one Chinese character at a time, and copies
 * every other character through unchanged; e.g. "张三 A" becomes "zhangsan A".
 */
package com.jalmetec.tezongfu.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingyinUtil {
    /**
     * <p>函数说明  提供汉字转拼音功能类</p>
     */

    public static String toPinyin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v; e.g. 绿 becomes lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);


        // Leading and trailing whitespace is trimmed first; inner spaces are kept.
        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                // Only the CJK range U+4E00 to U+9FA5 is converted.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // A character with several readings takes the first one.
                    output += readings[0];
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A format error stops the loop, and the text built so far is returned.
            e.printStackTrace();
        }

        return output;
    }
}
