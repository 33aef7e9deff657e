package app.ui.card;

import androidx.cardview.widget.CardView;

/**
 * Adapter providing access to card view instances.
 */
public interface CardViewProvider {
    /**
     * Offers only position lookup. CardPagerSource adds count and elevation to this.
     */
    CardView getCardView(int position);
}
