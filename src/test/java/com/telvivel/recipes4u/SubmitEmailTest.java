/*
 * Fills the SubmitEmail form, clicks submit and checks the outcome: either a message received by
 * the GreenMail server, or the latest alert dialog plus a form that is not finishing. The rule is
 * per test, so each test gets its own mail server and one test may stop it without affecting the
 * rest.
 */
package com.telvivel.recipes4u;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.widget.EditText;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The form mailed over SMTP to a GreenMail server on this machine's port 25, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class SubmitEmailTest {
	/**
	 * The ids are in form order. submit() puts the i-th value into the i-th id, so fewer values
	 * leave the later fields untouched, and more than six values throw.
	 */
	private static final int[] FIELDS = { R.id.recipeTitle, R.id.ingredients, R.id.method, R.id.firstname,
			R.id.lastname, R.id.email };
	@Rule
	public final GreenMailRule mailServer = new GreenMailRule(new ServerSetup(25, "127.0.0.1", "smtp"));

	private static SubmitEmail submit(String... values) {
		// Builds a fresh form on each call and takes it through its creation lifecycle.
		SubmitEmail form = Robolectric.buildActivity(SubmitEmail.class).setup().get();
		for (int i = 0; i < values.length; i++) {
			((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
		}
		form.findViewById(R.id.submitButton).performClick();
		return form;
	}

	private static void assertDialog(String title, String message) {
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(title, dialog.getTitle().toString());
		assertEquals(message, dialog.getMessage().toString());
	}

	@Test
	public void aFilledFormIsMailedToTheStudio() throws Exception {
		SubmitEmail form = submit("Pancakes", "flour, milk, eggs", "Whisk and fry", "Ann", "Cook", "ann@home.example");
		// A successful send closes the form.
		assertTrue(form.isFinishing());
		// Waits up to 5000 ms for one message to arrive.
		assertTrue(mailServer.waitForIncomingEmail(5000, 1));
		MimeMessage message = mailServer.getReceivedMessages()[0];
		assertEquals("Recipe submission", message.getSubject());
		assertEquals("Recipe Submission <sender@mailer.example>", message.getFrom()[0].toString());
		assertEquals("submissions@studio.example", message.getAllRecipients()[0].toString());
		String body = GreenMailUtil.getBody(message);
		for (String line : asList("Ann Cook", "Sent from: ann@home.example", "Recipe Name: Pancakes",
				"Ingredients: flour, milk, eggs", "Method: Whisk and fry")) {
			// Each line must be followed by CRLF, so a line that runs on into other text fails.
			// The body is passed as the failure message.
			assertTrue(body, body.contains(line + "\r\n"));
		}
	}

	@Test
	public void aFailedSendIsShownAndKeepsTheForm() {
		// Stopping the server before submitting makes the send fail.
		mailServer.stop();
		SubmitEmail form = submit("Pancakes", "flour, milk, eggs", "Whisk and fry", "Ann", "Cook", "ann@home.example");
		assertDialog("Error Submitting Recipe", "Error sending recipe");
		assertFalse(form.isFinishing());
	}

	@Test
	public void theFirstEmptyFieldInFormOrderIsRefused() {
		// Both the method and the first name are empty; only the method, which comes earlier in
		// form order, is reported.
		SubmitEmail form = submit("Pancakes", "flour, milk, eggs", "", "", "Cook", "ann@home.example");
		assertDialog("Validation Error", "Your recipe must have a method");
		assertFalse(form.isFinishing());
	}

	@Test
	public void withoutANetworkTheFormIsRefused() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null active network stands for having no data connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SubmitEmail form = submit("Pancakes", "flour, milk, eggs", "Whisk and fry", "Ann", "Cook", "ann@home.example");
		assertDialog("Error Submitting Recipe", "You need to have a data connection to submit a recipe");
		assertFalse(form.isFinishing());
	}
}
