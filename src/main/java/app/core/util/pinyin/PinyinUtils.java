package app.core.util.pinyin;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Chinese to pinyin for contact sorting and search.
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * The text with each Chinese character replaced by its pinyin, without tones or spaces
     * ("张三" gives "zhangsan"); other characters are kept. Before Android 10, which has no Han-Latin
     * transliterator, the text is returned unchanged.
     */
    public static synchronized String getPinyin(String text) {
        if (text == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            result.append(Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN
                    ? transliterator.transliterate(c).trim() : c);
        }
        return result.toString();
    }
}
