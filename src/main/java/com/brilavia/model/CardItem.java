/*
 * Serializable entry for a saved card, identified by bank id and short PAN. equals treats two
 * items as the same card when those two values match, and toString renders a one-line summary with
 * the card type as a label and the short PAN and phone passed through AppUtils formatters.
 */
package com.brilavia.model;

import com.brilavia.app.AppUtils;

import java.io.Serializable;

public class CardItem implements Serializable {
    private String cardId;
    private String cardBankId;
    private String cardType;
    private String cardShortPan;
    private String cardShortPhone;
    private String cardLastUsedTime;
    private String cardName;
    private String cardIndex;

    public String getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }


    public String getCardBankId() {
        return cardBankId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardBankId(String cardBankId) {
        this.cardBankId = cardBankId;
    }

    public String getCardShortPan() {
        return cardShortPan;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardShortPhone() {
        return cardShortPhone;
    }

    public void setCardShortPan(String cardShortPan) {
        this.cardShortPan = cardShortPan;
    }


    public String getCardLastUsedTime() {
        return cardLastUsedTime;
    }

    public void setCardShortPhone(String cardShortPhone) {
        this.cardShortPhone = cardShortPhone;
    }

    public void setCardLastUsedTime(String cardLastUsedTime) {
        this.cardLastUsedTime = cardLastUsedTime;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        if (!(o instanceof CardItem)) {
            return false;
        }
        // cardId, cardType, name, index and last-used time are ignored, so entries with different
        // ids can be equal; this item's bank id and short PAN must be non-null or equals throws,
        // while nulls on the other item only give false.
        CardItem other = (CardItem) o;
        // two cards are the same when both bank and short PAN match
        if (!getCardBankId().equals(other.getCardBankId()) || !getCardShortPan().equals(other.getCardShortPan())) {
            return false;
        }
        return true;

    }

    @Override
    public String toString() {
        // cardName and cardIndex are not printed.
        StringBuilder sb = new StringBuilder();
        sb.append("cardId: ").append(cardId).append("    ");
        sb.append("cardBankId: ").append(cardBankId).append("    ");
        // cardType must be non-null: "1" prints the credit-card label and any other value prints
        // the debit-card label.
        sb.append("cardType: ").append(cardType.equals("1") ? "信用卡" : "借记卡").append("    ");
        sb.append("cardShortPan: ").append(AppUtils.formatShortPan(cardShortPan)).append("    ");
        sb.append("cardShortPhone: ").append(AppUtils.maskAccountName(cardShortPhone)).append("    ");
        // Each field ends with four spaces and the summary with a newline, so printing a list
        // gives one card per line.
        sb.append("cardLastUsedTime: ").append(cardLastUsedTime).append("    ").append("\n");
        return sb.toString();
    }
}
