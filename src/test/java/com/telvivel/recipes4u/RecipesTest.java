/*
 * Walks the app as a user would under Robolectric. Each helper starts a fresh MainActivity from
 * the package's launch intent, clicks a labelled button, and builds the next activity from the
 * Intent the previous one started. Every start fetches the store from LocalSite, which serves
 * stubs/recipes.xml, so the expected types, recipes and texts all come from that file.
 */
package com.telvivel.recipes4u;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, browse a type, show a recipe, refresh and Up, against stubs/recipes.xml on LocalSite. */
@RunWith(RobolectricTestRunner.class)
public class RecipesTest {
	@ClassRule
	public static final LocalSite site = new LocalSite();

	/**
	 * Casts every child to Button, so it fails on a layout that holds any other kind of view.
	 */
	private static List<String> labels(ViewGroup group) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			labels.add(((Button) group.getChildAt(i)).getText().toString());
		}
		return labels;
	}

	private static void click(ViewGroup group, String label) {
		// A missing label gives index -1; getChildAt then returns null and the click throws a
		// NullPointerException.
		group.getChildAt(labels(group).indexOf(label)).performClick();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Consumes the started Intent. If nothing was started it is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through its creation lifecycle, so its onCreate runs here
		// with the Intent's extras.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static MainActivity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telvivel.recipes4u");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private static ListOfRecipes browse(String type) {
		MainActivity main = start();
		click((ViewGroup) main.findViewById(R.id.layout), type);
		return next(main, ListOfRecipes.class);
	}

	private static DisplayRecipe show(String type, String name) {
		ListOfRecipes list = browse(type);
		click((ViewGroup) list.findViewById(R.id.recipeLayout), name);
		return next(list, DisplayRecipe.class);
	}

	@Test
	public void startShowsTheSortedDistinctTypesAndLeadsToSubmitEmail() {
		MainActivity main = start();
		ViewGroup layout = (ViewGroup) main.findViewById(R.id.layout);
		// The layout's own submit button comes first, then the types, each listed once and in
		// sorted order.
		assertEquals(asList("Submit a recipe", "Cake", "Curry", "Pastry"), labels(layout));
		click(layout, "Submit a recipe");
		next(main, SubmitEmail.class);
	}

	@Test
	public void aTypeListsItsRecipesInSiteOrder() {
		ListOfRecipes list = browse("Curry");
		assertEquals("Curry", list.getTitle());
		assertEquals(asList("Green Curry", "Tikka Masala"), labels((ViewGroup) list.findViewById(R.id.recipeLayout)));
	}

	@Test
	public void aRecipeShowsItsIngredientsAndMethod() {
		DisplayRecipe recipe = show("Cake", "Charlie's Brownies");
		assertEquals("Charlie's Brownies", recipe.getTitle());
		assertEquals("200g dark chocolate\n175g butter\n3 eggs",
				((TextView) recipe.findViewById(R.id.ingredientsContent)).getText().toString());
		assertEquals("Melt the chocolate with the butter, whisk in the eggs and bake at 180C for 25 minutes.",
				((TextView) recipe.findViewById(R.id.methodContent)).getText().toString());
	}

	@Test
	public void refreshReloadsMainActivityAndUpGoesToIt() {
		for (Activity screen : asList(browse("Pastry"), show("Curry", "Tikka Masala"))) {
			RoboMenu menu = new RoboMenu(screen);
			screen.onCreateOptionsMenu(menu);
			screen.onOptionsItemSelected(menu.findItem(R.id.action_refresh));
			// Peeked rather than consumed, so next() below still finds this Intent.
			Intent refresh = shadowOf(screen).peekNextStartedActivity();
			// The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other flag set.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, refresh.getFlags());
			// Cleared just before the reload, so the only request left is the reload's own fetch.
			// poll() needs no wait because the server records a request before answering it, and
			// onCreate has used the answer by the time setup() returns.
			site.requests.clear();
			MainActivity reloaded = next(screen, MainActivity.class);
			assertEquals("www.recipes.example/recipes.xml", site.requests.poll());
			// Four children: the submit button plus the three types.
			assertEquals(4, ((ViewGroup) reloaded.findViewById(R.id.layout)).getChildCount());

			// android.R.id.home is the action bar's Up item.
			screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			Intent up = shadowOf(screen).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
		}
	}

	@Test
	public void aStoreThatCannotBeReadShowsTheError() {
		// Every path now answers <recipes/>, whose root is not the expected recipeStore. The
		// finally block resets it because the whole class shares the site.
		site.override = "<recipes/>";
		try {
			start();
		} finally {
			site.override = null;
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("recipeStore"));
	}
}
