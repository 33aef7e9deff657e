/*
 * Sorts contacts by their sort letter, mapping the two special markers onto characters that fall
 * outside the A-Z range.
 */
package app.core.util.pinyin;

import com.app.huataolife.pojo.ht.FriendsBean;

import java.util.Comparator;

/**
 * Orders contacts by sort letter: "↑" (customer service) first, then A-Z, then "#".
 */
public class PinyinComparator implements Comparator<FriendsBean> {

    @Override
    public int compare(FriendsBean o1, FriendsBean o2) {
        return rank(o1.getSortLetters()).compareTo(rank(o2.getSortLetters()));
    }

    /**
     * Plain string comparison then decides the order. For example, "↑" becomes " " (32), which
     * sorts before "A" (65), and "#" becomes "~" (126), which sorts after "Z" (90) and even after
     * "z" (122).
     */
    private static String rank(String letter) {
        if ("↑".equals(letter)) {
            return " ";
        }
        if ("#".equals(letter)) {
            return "~";
        }
        return letter;
    }
}
