/*
 * Callback that receives one CardBrand value. As a PlainCallback subtype, it fits wherever a
 * PlainCallback is accepted.
 */
package com.garrovo.my2c2psdk.callback;

import com.garrovo.my2c2psdk.listener.PlainCallback;
import com.garrovo.my2c2psdk.utils.CardBrandDetector;

/** Told the card's brand each time the card number changes. */
public interface CardBrandListener extends PlainCallback {
    void onCardBrandDetected(CardBrandDetector.CardBrand brand);
}
