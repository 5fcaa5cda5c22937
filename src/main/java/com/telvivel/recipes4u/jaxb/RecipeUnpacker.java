/*
 * Downloads recipe XML and unmarshals it into a RecipeStore inside an AsyncTask. The result is an
 * AsyncTaskResult holding either the store or the exception that was thrown.
 */
package com.telvivel.recipes4u.jaxb;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.Unmarshaller;

import android.os.AsyncTask;

import com.telvivel.android.AsyncTaskResult;
import com.telvivel.recipes4u.dto.RecipeStore;

import java.io.InputStream;
import java.net.URL;

import org.xml.sax.InputSource;

public class RecipeUnpacker extends AsyncTask<URL, String, AsyncTaskResult<RecipeStore>> {

	public static AsyncTaskResult<RecipeStore> getRecipeStore() throws Exception {
		URL url = new URL("http://www.recipes.example/recipes.xml");
		// get() blocks the caller until doInBackground returns.
		return new RecipeUnpacker().execute(url).get();
	}

	@Override
	protected AsyncTaskResult<RecipeStore> doInBackground(URL... params) {
		AsyncTaskResult<RecipeStore> result;
		try {

			JAXBContext jaxbContext = JAXBContext.newInstance(RecipeStore.class);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			// Only the first URL is read, and try-with-resources closes the stream whether
			// unmarshalling succeeds or fails.
			try (InputStream in = params[0].openStream()) {
				RecipeStore store = (RecipeStore) unmarshaller.unmarshal(new InputSource(in));
				result = new AsyncTaskResult<RecipeStore>(store);
			}

		} catch (Exception e) {
			// Any failure, including a call with no URL, is returned inside the result instead of
			// being thrown.
			result = new AsyncTaskResult<RecipeStore>(e);
		}
		return result;
	}
}
