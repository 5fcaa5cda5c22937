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
		RecipeUnpacker R4U = new RecipeUnpacker();
		URL U = new URL("http://www.recipes.example/recipes.xml");
		AsyncTask<URL, String, AsyncTaskResult<RecipeStore>> result;

		result = R4U.execute(U);
		return (AsyncTaskResult<RecipeStore>) result.get();
	}

	@Override
	protected AsyncTaskResult<RecipeStore> doInBackground(URL... params) {
		JAXBContext jaxbContext;
		AsyncTaskResult<RecipeStore> A;
		try {

			jaxbContext = JAXBContext.newInstance(RecipeStore.class);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			URL U = params[0];
			try (InputStream in = U.openStream()) {
				InputSource IS = new InputSource(in);
				RecipeStore deptXML = (RecipeStore) unmarshaller.unmarshal(IS);
				A = new AsyncTaskResult<RecipeStore>(deptXML);
			}

		} catch (Exception e) {
			A = new AsyncTaskResult<RecipeStore>(e);
		}
		return A;
	}
}
