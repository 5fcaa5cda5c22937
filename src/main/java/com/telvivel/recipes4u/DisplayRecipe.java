/*
 * Shows one recipe from a list. It reads the recipe name and a serialized RecipeStore from the
 * launching intent's extras, looks the recipe up by name and fills the ingredients and method text
 * views. From the menu, refresh returns to MainActivity and Up navigates to the parent.
 */
package com.telvivel.recipes4u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.telvivel.recipes4u.dto.Recipe;
import com.telvivel.recipes4u.dto.RecipeStore;

public class DisplayRecipe extends Activity {
	private String recipeName;
	private RecipeStore store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_recipe);
		Bundle extras = getIntent().getExtras();
		// These keys must match the ones ListOfRecipes puts into the bundle.
		this.recipeName = (String) extras.get("recipeName");
		store = (RecipeStore) extras.get("recipeStore");
		setTitle(this.recipeName);
		// The looked-up recipe goes straight into buildSelectedRecipe, which dereferences it.
		Recipe selectedRecipe = store.getRecipeByName(recipeName);
		buildSelectedRecipe(selectedRecipe);
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

	/**
	 * Must run after setContentView, or findViewById will not find the two text views.
	 */
	private void buildSelectedRecipe(Recipe selectedRecipe) {
		TextView ingredients = (TextView) findViewById(R.id.ingredientsContent);
		TextView method = (TextView) findViewById(R.id.methodContent);

		ingredients.setText(selectedRecipe.ingredientsToString());
		method.setText(selectedRecipe.getMethod());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_display_recipe, menu);
		// Items from both menu resources end up in the same menu.
		getMenuInflater().inflate(R.menu.header, menu);
	
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {	     
	    case R.id.action_refresh:
			Intent refresh = new Intent();
			refresh.setClass(DisplayRecipe.this, MainActivity.class);
			// If MainActivity is already in the task, CLEAR_TOP finishes the activities above it,
			// this one included, instead of stacking a new copy.
			refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(refresh);
			return true;
	        // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	        NavUtils.navigateUpFromSameTask(this);
	        return true;
	    }
	    // Any item not handled above gets the default handling.
	    return super.onOptionsItemSelected(item);
	}

}
