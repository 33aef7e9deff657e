package app.ui.card;

import androidx.cardview.widget.CardView;

/**
 * Adapter providing access to card view instances.
 */
public interface CardPagerSource {
    /**
     * Interface fields are implicitly public static final, so this is a shared constant.
     */
    int CARD_ELEVATION = 8;

    /** Total number of cards. */
    int getCount();

    /** Card elevation. */
    float getCardElevation();

    /** Returns the CardView at the given position. */
    CardView getCardView(int position);
}
