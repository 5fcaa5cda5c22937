/*
 * Lists the recipes of one type as a column of buttons and opens DisplayRecipe for the one tapped.
 * The type and a serialized RecipeStore come from the intent extras, and store.getRecipesByType
 * picks the recipes. Each button's listener captures its own recipe and forwards that recipe's
 * name, with the same store, to DisplayRecipe. The menu and Up handling match DisplayRecipe.
 */
package com.telvivel.recipes4u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.telvivel.recipes4u.dto.Recipe;
import com.telvivel.recipes4u.dto.RecipeStore;

public class ListOfRecipes extends Activity {
	private String selectedRecipeType;
	private RecipeStore store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_of_recipes);
		Bundle extras = getIntent().getExtras();
		this.selectedRecipeType = (String) extras.get("recipeType");
		store = (RecipeStore) extras.get("recipeStore");
		setTitle(selectedRecipeType);
		TableLayout recipeLayout = (TableLayout) findViewById(R.id.recipeLayout);
		int rowId = 0;
		// The loop variable is final so the anonymous listener can capture it, which ties each
		// button to its own recipe.
		for (final Recipe recipe : store.getRecipesByType(selectedRecipeType)) {
			Button b = new Button(this);
			b.setText(recipe.getName());
			b.setId(rowId);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(ListOfRecipes.this,
							DisplayRecipe.class);

					Bundle extras = new Bundle();
					extras.putSerializable("recipeName", recipe.getName());
					// The whole store is passed on because DisplayRecipe finds the recipe by name
					// in it. putSerializable accepts it only because RecipeStore is Serializable.
					extras.putSerializable("recipeStore", store);
					intent.putExtras(extras);
					startActivity(intent);
				}

			});
			// Buttons appear in the order getRecipesByType returns the recipes.
			recipeLayout.addView(b);
		}

		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_list_of_recipes, menu);
		getMenuInflater().inflate(R.menu.header, menu);
		return true;
	}

	/**
	 * onCreate overwrites both fields from the intent extras, so values set through these setters
	 * before onCreate are replaced.
	 */
	public String getSelectedRecipeType() {
		return selectedRecipeType;
	}

	public void setSelectedRecipeType(String selectedRecipeType) {
		this.selectedRecipeType = selectedRecipeType;
	}

	public void setStore(RecipeStore store) {
		this.store = store;
	}

	public RecipeStore getStore() {
		return store;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {	     
	    case R.id.action_refresh:
			Intent refresh = new Intent();
			refresh.setClass(ListOfRecipes.this, MainActivity.class);
			// CLEAR_TOP returns to an existing MainActivity in the task, finishing this activity
			// and any others above it.
			refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(refresh);
			return true;
	        // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	        NavUtils.navigateUpFromSameTask(this);
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

}
