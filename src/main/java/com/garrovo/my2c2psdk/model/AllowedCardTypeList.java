/*
 * Gson model holding the allowed card types under the JSON key cards. Each Card gives a card type,
 * code, name and an integer card length. The list getter returns the parsed list itself, or null
 * when the key was absent.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllowedCardTypeList {

    @SerializedName("cards")
    private ArrayList<Card> mCards;

    public ArrayList<Card> getAllowedCardTypeList() {
        return mCards;
    }

    public class Card{

        @SerializedName("cardType")
        private String mCardType;

        @SerializedName("code")
        private String mCode;

        @SerializedName("name")
        private String mName;

        @SerializedName("cardLength")
        private int mcardLength;

        public int getCardLength() {
            return mcardLength;
        }

        public String getCardType() {
            return mCardType;
        }

        public String getCode() {
            return mCode;
        }

        public String getName() {
            return mName;
        }
    }
}
