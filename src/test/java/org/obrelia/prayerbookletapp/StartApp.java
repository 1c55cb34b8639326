/*
 * Starts MainActivity with no intent and prints its title, then every text on the screen in
 * depth-first order.
 */
package org.obrelia.prayerbookletapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher would, in Robolectric, and prints what the home screen shows.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(home.getTitle());
		// android.R.id.content holds the inflated layout, so the printing starts at the app's own
		// views.
		print(home.findViewById(android.R.id.content));
	}

	private static void print(View v) {
		// Buttons are TextViews, so their labels print too; other leaf views print nothing.
		if (v instanceof TextView)
			System.out.println("[" + ((TextView) v).getText() + "]");
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
