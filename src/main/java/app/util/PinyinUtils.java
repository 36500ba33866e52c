/*
 * Converts Chinese text to tone-free ASCII pinyin with no spaces, and takes the upper-case first
 * letter of such a result.
 */
package app.util;

import android.icu.text.Transliterator;

/** Pinyin of Chinese place names (city database sort letters), through ICU's Han-Latin rules. */
public class PinyinUtils {

    public static String getPinyin(String text) {
        if (text == null) {
            return null;
        }
        // Han-Latin gives toned Latin syllables, Latin-ASCII strips the tone marks, and removing
        // spaces joins the syllables into one word.
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).replace(" ", "");
    }

    /** Upper-case first letter of the given pinyin, or "" for an empty one. */
    public static String firstLetter(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return "";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }
}
