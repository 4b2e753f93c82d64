package com.brilavia.verify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilavia.app.security.MessageSigner;
import com.brilavia.holder.ThreePartData;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyTransactionSignTest {

	@Test
	public void requestIsSignedWithTheProjectKeyAndVerifiesWithItsPublicHalf() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The private key is loaded before buildRequestXml because the XML it returns already
		// carries the sign.
		try (InputStream in = context.getAssets().open("keys/PrivateKey_Produce.pem")) {
			MessageSigner.loadKey(in);
		}
		VerifyRequest request = new VerifyRequest();
		request.setDeviceInfo(new ThreePartData());
		request.setOrderId("12346");
		request.setAmt("100");
		// The non-ASCII product name makes the check depend on the signed bytes being the UTF-8
		// encoding of the content.
		request.setProductName("htc野火手机");
		String xml = new VerifyTransaction().buildRequestXml(request);

		// "</msgContent>" is 13 characters long, so the signed text runs from the opening tag
		// through the closing tag, both tags included.
		String content = xml.substring(xml.indexOf("<msgContent>"), xml.indexOf("</msgContent>") + 13);
		// "<sign>" is 6 characters long, so only the Base64 value between the tags is taken.
		String sign = xml.substring(xml.indexOf("<sign>") + 6, xml.indexOf("</sign>"));
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(publicKey(context));
		verifier.update(content.getBytes(StandardCharsets.UTF_8));
		assertTrue(verifier.verify(Base64.getDecoder().decode(sign)));

		// initVerify resets the verifier, so the bytes fed above do not carry over into this
		// check.
		verifier.initVerify(publicKey(context));
		// This relies on "100" appearing inside msgContent. If it did not, the content would be
		// unchanged, the signature would verify and the assertion would fail.
		verifier.update(content.replace("100", "101").getBytes(StandardCharsets.UTF_8));
		assertFalse(verifier.verify(Base64.getDecoder().decode(sign)));
	}

	private static PublicKey publicKey(Context context) throws Exception {
		try (InputStream in = context.getAssets().open("keys/PublicKey_Produce.pem")) {
			// The armour lines and all whitespace are removed. What remains must be an X.509
			// SubjectPublicKeyInfo ("BEGIN PUBLIC KEY"), which X509EncodedKeySpec requires.
			String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII)
					.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pem)));
		}
	}
}
