/*
 * Declares two result callbacks: one delivers two string-to-string maps, the other two string
 * arrays.
 */
package com.brilavia.ui;

import java.util.HashMap;

public interface DataCallback {
	public void onMapResult(HashMap<String, String> map,
			HashMap<String, String> bankWithCode);

	public void onArrayResult(String[] names, String[] codes);
}
