/*
 * Builds the start screen. When created, it fetches the RecipeStore through RecipeUnpacker, then
 * either shows an error dialog or appends one button per distinct recipe type to the layout. Each
 * type button starts ListOfRecipes with that type and the whole store as extras. The layout's own
 * submit button opens SubmitEmail through submitRecipe.
 */
package com.telvivel.recipes4u;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvivel.android.AsyncTaskResult;
import com.telvivel.recipes4u.dto.RecipeStore;
import com.telvivel.recipes4u.jaxb.RecipeUnpacker;

/**
 * Loads the recipe store from the web and shows one button per recipe type; each opens
 * ListOfRecipes.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AsyncTaskResult<RecipeStore> result;
		try {
			result = RecipeUnpacker.getRecipeStore();
		} catch (Exception e) {
			// A thrown exception is wrapped the same way as a returned error, so the one dialog
			// path below covers both.
			result = new AsyncTaskResult<RecipeStore>(e);
		}
		if (result.getError() != null) {
			AlertDialog.Builder loadError = new AlertDialog.Builder(this);
			loadError.setMessage(result.getError().getMessage());
			loadError.setTitle("Error Loading Recipes");
			loadError.setCancelable(true);
			loadError.create().show();
			// Returning here leaves the screen with only what the layout XML holds and no type
			// buttons.
			return;
		}
		final RecipeStore store = result.getResult();
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		for (final String recipeType : store.getDistinctRecipeTypes()) {
			Button b = new Button(this);
			b.setText(recipeType);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this,
							ListOfRecipes.class);
					Bundle extras = new Bundle();
					// These keys must match the ones ListOfRecipes reads.
					extras.putSerializable("recipeType", recipeType);
					// The whole store travels as a Serializable extra, so RecipeStore and Recipe
					// must stay Serializable.
					extras.putSerializable("recipeStore", store);
					intent.putExtras(extras);
					startActivity(intent);
				}
			});
			// Each button is added after the layout's existing children, which is why RecipesTest
			// expects "Submit a recipe" to come first.
			layout.addView(b);
		}
	}

	/** The submit button's onClick. */
	public void submitRecipe(View view) {
		startActivity(new Intent(this, SubmitEmail.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
}
