package com.brilavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilavia.model.MerchantInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

	@Test
	public void savedUserIsRestoredUnderPartnerUserIdAndMerchantId() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		AppState.userInfo = new MerchantInfo();
		AppState.userInfo.setPartnerUserId("7");
		AppState.userInfo.setMerchantId("partner");
		assertTrue(AppUtils.restoreUserSession(activity));

		MerchantInfo saved = new MerchantInfo();
		saved.setCertNo("C-1");
		saved.setUserPrivateKey("key text");
		// The user is saved under partnerUserId followed by merchantId, "7partner", the key
		// restore looks under.
		AppUtils.saveUserInfo(activity, saved, "7" + "partner");

		// Restore answers true while nothing is stored and false once it has loaded a saved user.
		assertFalse(AppUtils.restoreUserSession(activity));
		assertEquals("C-1", AppState.userInfo.getCertNo());
		assertEquals("key text", AppState.userInfo.getUserPrivateKey());
	}
}
