/*
 * Callbacks a QuestionCard can use to report loading, showing, flipping, dismissal, clicks on its
 * views, and a loaded com.facebook.ads ad.
 */
package unnamed;

import android.view.View;

public interface QuestionCardListener {

    void onCardFlipped(QuestionCard questionCard);

    void onCardLoaded(QuestionCard questionCard);

    void onAdLoaded(QuestionCard questionCard, com.facebook.ads.Ad ad);

    void onCardShown(QuestionCard questionCard);

    void onCardDismissed(QuestionCard questionCard);

    void onCardViewClicked(QuestionCard questionCard, View view);


}
