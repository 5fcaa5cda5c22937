/*
 * Collects a recipe from form fields and emails it over SMTP. submitRecipe first requires an
 * active Wi-Fi or mobile network, then validateBoxes, which records the first failure in
 * VALIDATE_ERROR_MESSAGE. On success a worker thread builds the body with convertRecipe and sends
 * it, while the calling thread waits on join. The shared THREAD_ERROR flag carries the outcome
 * back: an error shows a dialog, and success finishes the activity.
 */
package com.telvivel.recipes4u;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import javax.mail.internet.InternetAddress;

public class SubmitEmail extends Activity {
	/**
	 * Set in onCreate from getBaseContext.
	 */
	Context context;
	private String FROM_ADDRESS = "sender@mailer.example";
	private String TO_ADDRESS = "submissions@studio.example";
	private String SMTP_HOST_NAME = "smtp.studio.example";
	/**
	 * Holds the message from the last failed validateBoxes call, which submitRecipe shows in its
	 * dialog.
	 */
	private String VALIDATE_ERROR_MESSAGE = null;
	/**
	 * Written by the worker thread and read after join. Thread.join guarantees the worker's write
	 * is visible to the caller.
	 */
	private boolean THREAD_ERROR = false;
	/**
	 * Codes returned by getConnectivityStatus; submitRecipe treats any value above
	 * TYPE_NOT_CONNECTED as online.
	 */
	public static int TYPE_WIFI = 1;
	public static int TYPE_MOBILE = 2;
	public static int TYPE_NOT_CONNECTED = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_email);
		context = getBaseContext();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_submit_email, menu);
		return true;
	}

	/**
	 * Takes a View, the signature Android uses for onClick handlers declared in layouts.
	 */
	public void submitRecipe(View view) {
		// The thread is built up front but started only when the network and validation checks
		// both pass.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Mail properties
				java.util.Properties props = new java.util.Properties();

				// Setup mail server
				props.put("mail.smtp.host", SMTP_HOST_NAME);

				// Get session
				javax.mail.Session session = javax.mail.Session
						.getInstance(props);

				try {
					javax.mail.internet.MimeMessage message = new javax.mail.internet.MimeMessage(
							session);
					message.setFrom(new InternetAddress(FROM_ADDRESS,
							"Recipe Submission"));
					message.addRecipient(
							javax.mail.Message.RecipientType.TO,
							new javax.mail.internet.InternetAddress(TO_ADDRESS));
					message.setSubject("Recipe submission");
					// convertRecipe reads the EditText contents from this worker thread.
					message.setText(convertRecipe());
					javax.mail.Transport.send(message);
					System.out.println("Sent message successfully....");
				} catch (Exception mex) {
					THREAD_ERROR = true;
				}
			}
		});

		// Only an active Wi-Fi or mobile network counts; any other type gives TYPE_NOT_CONNECTED.
		if (getConnectivityStatus(this) > TYPE_NOT_CONNECTED) {
			System.out.println("Network available");
			if (validateBoxes()) {
				// As a daemon thread it cannot keep the process's JVM alive on its own.
				thread.setDaemon(true);
				// Reset before starting so an error from an earlier attempt does not carry over to
				// this one.
				THREAD_ERROR = false;
				thread.start();
				try {
					// Blocks the calling thread until the send completes, so THREAD_ERROR is final
					// when it is checked below.
					thread.join();
				} catch (InterruptedException e) {
					THREAD_ERROR = true;
				}
				if (THREAD_ERROR) {
					AlertDialog.Builder emailError = new AlertDialog.Builder(
							this);
					emailError.setMessage("Error sending recipe");
					emailError.setTitle("Error Submitting Recipe");
					emailError.setPositiveButton("OK", null);
					emailError.setCancelable(true);
					emailError.create().show();
				} else {
					finish();
				}
			}

			else {
				// Shows whichever message validateBoxes recorded for the first empty field.
				AlertDialog.Builder emailError = new AlertDialog.Builder(this);
				emailError.setMessage(VALIDATE_ERROR_MESSAGE);
				emailError.setTitle("Validation Error");
				emailError.setPositiveButton("OK", null);
				emailError.setCancelable(true);
				emailError.create().show();
			}

		} else {
			AlertDialog.Builder emailError = new AlertDialog.Builder(this);
			emailError
					.setMessage("You need to have a data connection to submit a recipe");
			emailError.setTitle("Error Submitting Recipe");
			emailError.setPositiveButton("OK", null);
			emailError.setCancelable(true);
			emailError.create().show();
		}
	}

	/**
	 * Checks the fields in a fixed order, and the first empty one decides the message. For
	 * example, a filled name with empty ingredients gives "Your recipe must have ingredients", and
	 * the later fields are not checked. Only length is tested, so whitespace-only text passes.
	 */
	private boolean validateBoxes() {
		boolean validated = false;
		EditText recipeName = (EditText) findViewById(R.id.recipeTitle);
		EditText recipeIngredients = (EditText) findViewById(R.id.ingredients);
		EditText recipeMethod = (EditText) findViewById(R.id.method);
		EditText recipeSubmitFirstName = (EditText) findViewById(R.id.firstname);
		EditText recipeSubmitLastName = (EditText) findViewById(R.id.lastname);
		EditText recipeSubmitEmailAddress = (EditText) findViewById(R.id.email);
		if (recipeName.getText().length() == 0) {
			VALIDATE_ERROR_MESSAGE = "You must give your recipe a name";
		} else if (recipeIngredients.getText().length() == 0) {
			VALIDATE_ERROR_MESSAGE = "Your recipe must have ingredients";
		} else if (recipeMethod.getText().length() == 0) {
			VALIDATE_ERROR_MESSAGE = "Your recipe must have a method";
		} else if (recipeSubmitFirstName.getText().length() == 0) {
			VALIDATE_ERROR_MESSAGE = "You must supply your first name";
		} else if (recipeSubmitLastName.getText().length() == 0) {
			VALIDATE_ERROR_MESSAGE = "You must supply your last name";
		} else if (recipeSubmitEmailAddress.getText().length() == 0) {
			VALIDATE_ERROR_MESSAGE = "You must supply your email address";
		} else {
			validated = true;
		}
		return validated;
	}

	/**
	 * Builds the plain-text body: a header line, then the submitter's name, email, title,
	 * ingredients and method, each ending in a newline, then the device id with no trailing
	 * newline.
	 */
	private String convertRecipe() {
		EditText recipeName = (EditText) findViewById(R.id.recipeTitle);
		EditText recipeIngredients = (EditText) findViewById(R.id.ingredients);
		EditText recipeMethod = (EditText) findViewById(R.id.method);
		EditText recipeSubmitFirstName = (EditText) findViewById(R.id.firstname);
		EditText recipeSubmitLastName = (EditText) findViewById(R.id.lastname);
		EditText recipeSubmitEmailAddress = (EditText) findViewById(R.id.email);
		// Reads the device's ANDROID_ID from secure settings to identify the sending device in the
		// message.
		String android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		String submitterNameLine = recipeSubmitFirstName.getText().toString()
				+ " " + recipeSubmitLastName.getText().toString() + "\n";
		String senderEmail = "Sent from: "
				+ recipeSubmitEmailAddress.getText().toString() + "\n";
		String recipeTitle = "Recipe Name: " + recipeName.getText().toString()
				+ "\n";
		String ingredients = "Ingredients: "
				+ recipeIngredients.getText().toString() + "\n";
		String method = "Method: " + recipeMethod.getText().toString() + "\n";
		String deviceId = "Sent from device: " + android_id;

		return "Recipe submitted by: \n" + submitterNameLine
				+ senderEmail + recipeTitle + ingredients + method + deviceId;

	}
	/**
	 * Maps the active network to this class's codes. No active network, or any type other than
	 * Wi-Fi or mobile, gives TYPE_NOT_CONNECTED (0).
	 */
	public static int getConnectivityStatus(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context
	        .getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    if (null != activeNetwork) {
	        if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
	            return TYPE_WIFI;

	        if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
	            return TYPE_MOBILE;
	    } 
	    return TYPE_NOT_CONNECTED;
	}
}
