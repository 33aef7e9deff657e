package com.app.huataolife.view.moretext;

public class EmojiUtils {

    /**
     * True for a char that is not plain text, e.g. each half of a surrogate pair an emoji uses.
     */
    public static boolean isEmoji(char c) {
        return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD));
    }
}
