package com.brilavia.protocol.cardlist;

import java.util.HashMap;

import com.brilavia.model.CardInfo;
import com.brilavia.net.ReplyFields;

/**
 * Reply of M007. Each value is a "#"-joined list: the bound cards' ids, bank codes, types ("1"
 * credit, "2" debit), short numbers, short phone numbers and last-used times, index by index;
 * and the accepted banks, credit and debit, codes and names index by index.
 */
public class CardListResponse extends ReplyFields {

	public String getCardIds() {
		return field("cardIds");
	}

	public String getBankCodes() {
		return field("bankCodes");
	}

	public String getCardCategories() {
		return field("cardCategories");
	}

	public String getCardNumbers() {
		return field("cardNumbers");
	}

	public String getCardAliases() {
		return field("cardAliases");
	}

	public String getCardFlags() {
		return field("cardFlags");
	}

	public String getCreditBankCodes() {
		return field("creditBankCodes");
	}

	public String getDebitBankCodes() {
		return field("debitBankCodes");
	}

	public String getCreditBankNames() {
		return field("creditBankNames");
	}

	public String getDebitBankNames() {
		return field("debitBankNames");
	}

	/** The accepted banks by code; a bank taking both kinds of card is listed as a debit bank. */
	public HashMap<String, CardInfo> getBankInfoMap() {
		// Credit banks go in first, so a debit entry with the same code replaces them.
		HashMap<String, CardInfo> banks = new HashMap<String, CardInfo>();
		putBanks(banks, getCreditBankCodes(), getCreditBankNames(), "1");
		putBanks(banks, getDebitBankCodes(), getDebitBankNames(), "2");
		return banks;
	}

	private static void putBanks(HashMap<String, CardInfo> banks, String codes, String names, String cardType) {
		// A missing list adds nothing for that kind of card.
		if (codes == null || names == null) {
			return;
		}
		// split drops trailing empties, so "01#02#" counts as two codes.
		String[] codeList = codes.split("#");
		String[] nameList = names.split("#");
		// Stops at the shorter list, so unpaired entries are dropped. "01#02#03" with "A#B" keeps
		// 01 and 02.
		for (int i = 0; i < codeList.length && i < nameList.length; i++) {
			CardInfo bank = new CardInfo();
			bank.setBankId(codeList[i]);
			bank.setCardType(cardType);
			bank.setIssuer(nameList[i]);
			banks.put(codeList[i], bank);
		}
	}
}
