package com.brilavia.app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardNumberCipherTest {

	@Test
	public void cardNumberRoundTripsUnderThePinAndEmptyAndNullAreKept() {
		String encrypted = CardNumberCipher.encrypt("6222020200112233445", "123456");
		assertNotEquals("6222020200112233445", encrypted);
		assertEquals("6222020200112233445", CardNumberCipher.decrypt(encrypted, "123456"));
		assertEquals("", CardNumberCipher.decrypt(CardNumberCipher.encrypt("", "123456"), "123456"));
		assertNull(CardNumberCipher.decrypt(null, "123456"));
	}
}
