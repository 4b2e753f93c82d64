package com.brilavia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.model.AuthInfo;
import com.brilavia.model.CardItem;
import com.brilavia.order.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens each SDK screen family at one display size per bucket, as the activities pick builders
 * (native graphics: text is measured as on a device).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenBucketsTest {

	/**
	 * Each entry is a Robolectric qualifier string. The check below reads AppState.screenWidth and
	 * screenHeight back as "w<width>dp-h<height>dp", so every entry must keep exactly this form;
	 * for example, "w480dp-h854dp" must come back as width 480 and height 854.
	 */
	private static final String[] SIZES = { "w240dp-h320dp", "w320dp-h480dp", "w480dp-h800dp", "w480dp-h854dp",
			"w540dp-h960dp", "w640dp-h960dp", "w600dp-h1024dp", "w720dp-h1280dp", "w800dp-h1280dp" };

	@Test
	public void everyBucketShowsEveryScreenWithTheViewsItsActivityUses() {
		// The bank's sign key "ICBC" is the same value as the card's bank id set below.
		AuthInfo bank = new AuthInfo();
		bank.setSignKey("ICBC");
		bank.setToken("Bank one");
		bank.setNonce("1");
		CardItem card = new CardItem();
		card.setCardBankId("ICBC");
		card.setCardType("1");
		card.setCardIndex("6253301234567890");
		card.setCardShortPan("6253307890");
		// The result screen at the end must show "1.00" for this order, so changing its numeric
		// fields changes that expected text.
		OrderInfo order = new OrderInfo("m", "p", "1", "1", "100", "20260101120000", "o1", "", "", "");
		Intent pay = new Intent().putExtra("cardInfo", card).putExtra("orderInfo", order);
		// AppState.cardList is static and outlives this test, so the card is added once, before
		// the loop, and removed again at the end.
		AppState.cardList.add(card);
		for (String size : SIZES) {
			// The qualifiers must be set before any activity is built. configureScreen then reads
			// the new display from a plain activity, so AppState holds this bucket's size before
			// the SDK screens are created.
			RuntimeEnvironment.setQualifiers(size);
			AppUtils.configureScreen(Robolectric.buildActivity(Activity.class).setup().get());
			// The size string is both the failure message and the expected value.
			assertEquals(size, size, "w" + AppState.screenWidth + "dp-h" + AppState.screenHeight + "dp");
			// bankListA is cleared and refilled on every pass, so the chooser lists exactly one
			// bank and its first row is that bank.
			AppState.bankListA.clear();
			AppState.bankListA.add(bank);

			BrilaviaChooseCardActivity chooser = Robolectric.buildActivity(BrilaviaChooseCardActivity.class).setup().get();
			assertEquals(size, View.VISIBLE, chooser.findViewById(150000).getVisibility());
			assertTrue(size, chooser.findViewById(130003) instanceof TextView);
			((ViewGroup) chooser.findViewById(130005)).getChildAt(0).performClick();
			// Clicking the first row must finish the chooser with the very same bank object as its
			// result, not a copy.
			assertTrue(size, chooser.isFinishing());
			assertSame(size, bank, shadowOf(chooser).getResultIntent().getSerializableExtra("bankInfo"));

			BrilaviaAgreementActivity agreement = Robolectric.buildActivity(BrilaviaAgreementActivity.class).setup().get();
			assertEquals(size, TextResources.text29, ((TextView) agreement.findViewById(200003)).getText().toString());
			agreement.findViewById(150000).performClick();
			assertTrue(size, agreement.isFinishing());

			AppState.enabled = true;
			BrilaviaCreditCardPayActivity newCard = Robolectric.buildActivity(BrilaviaCreditCardPayActivity.class, pay)
					.setup().get();
			assertTrue(size, newCard.findViewById(120014) instanceof EditText);
			BrilaviaBindPayActivity boundCard = Robolectric.buildActivity(BrilaviaBindPayActivity.class, pay).setup().get();
			assertTrue(size, boundCard.findViewById(140009) instanceof EditText);
			boundCard.findViewById(140005).performClick();
			// The looper is drained so that work posted by the click runs before the line count is
			// read. The count only reflects real text measurement because of the native graphics
			// mode.
			shadowOf(Looper.getMainLooper()).idle();
			// The text must fit on one line at every bucket, the smallest 240dp width included.
			assertEquals(size, 1, ((TextView) boundCard.findViewById(200003)).getLineCount());

			BrilaviaOrderFormActivity form = Robolectric.buildActivity(BrilaviaOrderFormActivity.class, pay).setup().get();
			form.findViewById(600006).performClick();
			assertEquals(size, View.VISIBLE, form.findViewById(600004).getVisibility());
			form.findViewById(700007).performClick();
			assertEquals(size, View.VISIBLE, form.findViewById(73).getVisibility());
			form.findViewById(74).performClick();
			assertEquals(size, ((Button) form.findViewById(74)).getText().toString(),
					((EditText) form.findViewById(700007)).getText().toString());
			// MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState). An
			// ACTION_UP at (0, 0) on view 83 must hide view 73 again.
			form.findViewById(83).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			assertEquals(size, View.GONE, form.findViewById(73).getVisibility());

			BrilaviaPayActivity sms = Robolectric.buildActivity(BrilaviaPayActivity.class, pay).setup().get();
			assertTrue(size, sms.findViewById(160005) instanceof EditText);
			assertEquals(size, View.INVISIBLE, sms.findViewById(1600010).getVisibility());

			BrilaviaPayResultActivity result = Robolectric.buildActivity(BrilaviaPayResultActivity.class, pay).setup().get();
			assertTrue(size, ((TextView) result.findViewById(170005)).getText().toString().contains("1.00"));
			assertTrue(size, result.findViewById(170006) instanceof Button);

			BrilaviaBindCardsActivity cards = Robolectric.buildActivity(BrilaviaBindCardsActivity.class).setup().get();
			assertTrue(size, cards.findViewById(100001) instanceof ScrollView);
			((ViewGroup) ((ViewGroup) cards.findViewById(100002)).getChildAt(0)).getChildAt(0).performClick();
			// Clicking the first child of the list's first row must enable view 100003.
			assertTrue(size, cards.findViewById(100003).isEnabled());
		}
		// This undoes the static state set above so that later tests start with empty lists.
		AppState.bankListA.clear();
		AppState.cardList.remove(card);
	}
}
