/*
 * Animates the cards of a ViewPager while the user swipes: each scroll callback moves elevation,
 * and scale when scaling is on, from the leaving card to the arriving one. The constructor
 * registers the object as a page change listener, and cards are fetched by index from the
 * CardPagerSource. enableScaling switches the scaled flag and animates the current card to match,
 * while the other callbacks and transformPage do nothing.
 */
package com.app.huataolife.mine.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.ui.card.CardPagerSource;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

  private ViewPager viewPager;
  private CardPagerSource cardAdapter;

  /**
   * When true, the centred card is drawn at 1.1 times normal size and scale follows the swipe.
   */
  private boolean scaled;

  /**
   * Offset from the previous scroll callback, compared with the new one to tell the swipe
   * direction.
   */
  private float lastPositionOffset;

  public ShadowTransformer(ViewPager viewPager, CardPagerSource adapter) {
    this.viewPager = viewPager;
    viewPager.addOnPageChangeListener(this);
    this.cardAdapter = adapter;
  }

  /**
   * Animates the current card only when the flag actually changes: to 1.1 when turning on, back to
   * 1.0 when turning off.
   */
  public void enableScaling(boolean enable) {
    if (scaled && !enable) {
      FrameLayout currentCard = cardAdapter.getCardView(viewPager.getCurrentItem());

      if (currentCard != null) {
        currentCard.animate().scaleY(1.0f);
        currentCard.animate().scaleX(1.0f);
      }
    } else if (!scaled && enable) {
      FrameLayout currentCard = cardAdapter.getCardView(viewPager.getCurrentItem());

      if (currentCard != null) {
        currentCard.animate().scaleY(1.1f);
        currentCard.animate().scaleX(1.1f);
      }
    }

    scaled = enable;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    float realCurrentPositionOffset;
    int next;
    int current;
    float baseElevation = cardAdapter.getCardElevation();

    // A falling offset means the pager moves back, so the leaving card is the one after position
    if (lastPositionOffset > positionOffset) {
      next = position;
      current = position + 1;
      realCurrentPositionOffset = 1 - positionOffset;
    } else {
      next = position + 1;
      current = position;
      realCurrentPositionOffset = positionOffset;
    }

    // Scale and elevation of both cards follow the offset of the transition
    if (next <= cardAdapter.getCount() - 1 && current <= cardAdapter.getCount() - 1) {
      CardView currentCard = cardAdapter.getCardView(current);

      if (currentCard != null) {
        if (scaled) {
          // Example: a forward swipe at offset 0.3 gives the leaving card 1 + 0.1 * 0.7 = 1.07,
          // while the arriving card gets 1.03.
          float currentCardScale = (float)(1 + 0.1 * (1 - realCurrentPositionOffset));
          currentCard.setScaleX(currentCardScale);
          currentCard.setScaleY(currentCardScale);
        }

        // At offset 0.3 the leaving card's elevation is base + 7 * base * 0.7, which is 5.9 times
        // base; it returns to 8 times base at offset 0.
        currentCard.setCardElevation((baseElevation
            + (baseElevation * 7.0f
            * (1 - realCurrentPositionOffset))));
      }

      CardView nextCard = cardAdapter.getCardView(next);

      if (nextCard != null) {
        if (scaled) {
          float nextCardScale = (float)(1 + 0.1 * realCurrentPositionOffset);
          nextCard.setScaleX(nextCardScale);
          nextCard.setScaleY(nextCardScale);
        }

        // The arriving card's elevation grows from base at offset 0 to 8 times base at offset 1,
        // for example 3.1 times base at 0.3.
        nextCard.setCardElevation((baseElevation
            + (7.0f * baseElevation
            * realCurrentPositionOffset)));
      }

      // Saved only after a handled callback, so the next call compares against the last offset
      // that moved the cards.
      lastPositionOffset = positionOffset;
    }
  }

  @Override
  public void onPageSelected(int i) {
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  @Override
  public void transformPage(View view, float v) {
  }
}
