/*
 * Drives the real activities through Robolectric the way a user would. Each test starts a screen,
 * clicks or long-presses, then starts whatever screen the click queued, using the very intent it
 * carried. The helpers check each queued intent's target class before starting it, read what an
 * ExpandableListView shows through its flat adapter, and fake context-menu picks by calling
 * onContextItemSelected with a packed position. Expected row texts come from the bundled database,
 * so each test relies on starting from it unchanged.
 */
package org.obrelia.prayerbookletapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.support.v7.widget.SearchView;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrelia.database.DataSource;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * What a user does with the booklet, each run through its screens on the bundled database: topics
 * 1 and 2 hold prayers 1 to 3 and 4 to 5, topic 3 none.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The names of topics 1, 2 and 3, the groups the prayer list shows.
	 */
	private static final String MORNING = "مناجات صبحگاهی", NIGHT = "مناجات شبانه", THANKS = "شکرگزاری";

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs create, start and resume, so onResume code such as the text-size read has
		// already run.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the given one started last, with the intent it was given. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the next intent the activity queued for starting; if none was started it is null
		// and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Clicks the button, and starts the screen that it opens. */
	private static <T extends Activity> T click(View button, Class<T> screen) {
		button.performClick();
		// A button's context is the activity that inflated it, whose started intents are then
		// read.
		return next((Activity) button.getContext(), screen);
	}

	private static ExpListActivity prayerList() {
		return click(start(MainActivity.class, null).findViewById(R.id.prayerListBtn), ExpListActivity.class);
	}

	/** The rows that the list shows, topics and the prayers of expanded topics, in order. */
	private static List<String> rows(ExpandableListView list) {
		List<String> texts = new ArrayList<String>();
		// An ExpandableListView's plain adapter lists only the visible rows: every group, plus the
		// children of expanded groups.
		ListAdapter shown = list.getAdapter();
		for (int i = 0; i < shown.getCount(); i++)
			texts.add(((TextView) shown.getView(i, null, list)).getText().toString());
		return texts;
	}

	private static ExpandableListView list(Activity a) {
		return (ExpandableListView) a.findViewById(R.id.exp_list);
	}

	/** Picks an item of the context menu of a long-pressed row: a topic, or a prayer when child >= 0. */
	private static void longPress(ExpListActivity a, int group, int child, int itemId) {
		// A child of -1 packs a group position and any other value packs a child position. The
		// view is null and the ID 0, so only the packed position identifies the row.
		final ContextMenuInfo info = new ExpandableListContextMenuInfo(null, child < 0
				? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child), 0);
		// The handler is called directly, skipping the long press and the menu, with an item whose
		// getMenuInfo returns that position.
		a.onContextItemSelected(new RoboMenuItem(itemId) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void homeScreenButtonsOpenTheirScreens() {
		MainActivity home = start(MainActivity.class, null);
		click(home.findViewById(R.id.prayerListBtn), ExpListActivity.class);
		click(home.findViewById(R.id.addPrayerBtn), AddPrayer.class);
		click(home.findViewById(R.id.favoritesBtn), FavoritesActivity.class);
		click(home.findViewById(R.id.audioPrayersBtn), AudioPrayerActivity.class);
	}

	@Test
	public void prayerListGroupsByTopicAndExpandsOneAtATime() {
		ExpandableListView list = list(prayerList());
		assertEquals(Arrays.asList(MORNING, NIGHT, THANKS), rows(list));
		list.expandGroup(0);
		list.expandGroup(1);
		// Expanding topic 2 collapsed topic 1, so only the two prayers of topic 2 appear below
		// their topic.
		assertFalse(list.isGroupExpanded(0));
		assertEquals(Arrays.asList(MORNING, NIGHT, "آرامش شب", "بخشش", THANKS), rows(list));
	}

	@Test
	public void searchFiltersOnEachKeystrokeAndClearingRestoresAll() {
		ExpListActivity a = prayerList();
		SearchView search = (SearchView) a.findViewById(R.id.search);
		search.setQuery("روشن", false); // in the text of "نور صبح" only
		assertEquals(Arrays.asList(MORNING, "نور صبح"), rows(list(a)));
		search.setQuery("آرامش", false); // in a name
		assertEquals(Arrays.asList(NIGHT, "آرامش شب"), rows(list(a)));
		search.setQuery("zzz", false);
		// A query matching nothing leaves no rows, not even topics.
		assertEquals(0, rows(list(a)).size());
		search.setQuery("", false);
		// An empty query brings back all three topics.
		assertEquals(3, list(a).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void tappingAPrayerShowsItsText() {
		ExpListActivity a = prayerList();
		ExpandableListView list = list(a);
		list.expandGroup(1);
		// With topic 2 expanded, the rows are MORNING at 0, NIGHT at 1, then NIGHT's prayers, so
		// flat position 2 is its first prayer, ID 4.
		list.performItemClick(null, 2, 0);
		PrayerDetailActivity detail = next(a, PrayerDetailActivity.class);
		assertEquals("خدایا، شب را برایم آرام و امن قرار ده.", text(detail, R.id.prayerText));
		assertEquals(4, detail.getIntent().getLongExtra("ID", 0));
	}

	@Test
	public void addedPrayerIsStoredAndShownUnderItsTopic() {
		AddPrayer add = click(start(MainActivity.class, null).findViewById(R.id.addPrayerBtn), AddPrayer.class);
		((EditText) add.findViewById(R.id.addTitle)).setText("سپاس");
		((EditText) add.findViewById(R.id.inserttxt1)).setText("خدایا سپاس");
		((Spinner) add.findViewById(R.id.topics_spinner)).setSelection(2, false);
		add.findViewById(R.id.okBn1).performClick();
		// After saving, a toast is shown and both fields are cleared for the next prayer.
		assertEquals("مناجات شما ثبت شد", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(add, R.id.addTitle));
		assertEquals("", text(add, R.id.inserttxt1));
		ExpandableListView list = list(prayerList());
		list.expandGroup(2);
		assertEquals(Arrays.asList(MORNING, NIGHT, THANKS, "سپاس"), rows(list));
	}

	@Test
	public void editedPrayerIsSavedAndShown() {
		ExpListActivity a = prayerList();
		// Group 0, child 1 is the second prayer of topic 1.
		longPress(a, 0, 1, R.id.editChild);
		EditPrayerActivity edit = next(a, EditPrayerActivity.class);
		assertEquals("نور صبح", text(edit, R.id.editTitleet));
		assertEquals("پروردگارا، دلم را با نور خود روشن کن.", text(edit, R.id.edittxtet));
		((EditText) edit.findViewById(R.id.editTitleet)).setText("نور");
		edit.findViewById(R.id.editChildOkBtn).performClick();
		// Saving starts the prayer list again, which shows the new name in the old prayer's place.
		ExpandableListView list = list(next(edit, ExpListActivity.class));
		list.expandGroup(0);
		assertEquals(Arrays.asList(MORNING, "آغاز روز", "نور", "یاری", NIGHT, THANKS), rows(list));
	}

	@Test
	public void prayerDeletedWhileSearchingIsThePressedOneAndGoesAtOnce() {
		ExpListActivity a = prayerList();
		((SearchView) a.findViewById(R.id.search)).setQuery("آرامش", false);
		// With the filter on, group 0 is NIGHT and its child 0 is the only match, prayer 4. The
		// checks below confirm that prayer was deleted, not the first prayer of the unfiltered
		// list.
		longPress(a, 0, 0, R.id.deleteChild);
		DataSource data = new DataSource(a);
		assertEquals(1, data.getPrayerOfTopic(2).size());
		assertEquals(3, data.getPrayerOfTopic(1).size());
		// The list is rebuilt at once: all three topics are back and NIGHT holds only its other
		// prayer.
		list(a).expandGroup(1);
		assertEquals(Arrays.asList(MORNING, NIGHT, "بخشش", THANKS), rows(list(a)));
	}

	@Test
	public void sharingAPrayerOffersItsTextInAChooser() {
		ExpListActivity a = prayerList();
		// Group 1, child 1 is prayer 5, whose text goes out as plain text inside a chooser.
		longPress(a, 1, 1, R.id.shareChild);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("اشتراک گذاری", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("پروردگارا، خطاهای امروزم را ببخش.", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void renamedTopicIsSavedAndShown() {
		ExpListActivity a = prayerList();
		// A child of -1 makes the press land on the topic row itself.
		longPress(a, 1, -1, R.id.edit);
		EditPrayerTopicActivity edit = next(a, EditPrayerTopicActivity.class);
		assertEquals(NIGHT, text(edit, R.id.editTopicet));
		((EditText) edit.findViewById(R.id.editTopicet)).setText("شب");
		edit.findViewById(R.id.okBtnedit).performClick();
		assertEquals(Arrays.asList(MORNING, "شب", THANKS), rows(list(next(edit, ExpListActivity.class))));
	}

	@Test
	public void deletedTopicLeavesDatabaseAndList() {
		ExpListActivity a = prayerList();
		longPress(a, 0, -1, R.id.delete);
		// The list drops the topic without the screen being restarted.
		assertEquals(Arrays.asList(NIGHT, THANKS), rows(list(a)));
		assertEquals(2, new DataSource(a).findAllPrayerTopics().size());
	}

	@Test
	public void prayerAddedToANewFavoriteListIsShownThere() {
		// The intent a list tap would give PrayerDetailActivity for prayer 1.
		Intent read = new Intent().putExtra("TEXT", "خدایا، روز تازه را با نام تو آغاز می کنم.").putExtra("ID", 1L);
		PrayerDetailActivity detail = start(PrayerDetailActivity.class, read);
		AddToFavoritesActivity add = click(detail.findViewById(R.id.addToFavoritesBtn), AddToFavoritesActivity.class);
		((EditText) add.findViewById(R.id.insertf)).setText("صبح ها");
		// Creates the new favorite list holding prayer 1; the next click returns home.
		add.findViewById(R.id.fOkbtn).performClick();
		click(add.findViewById(R.id.fbackbtn), MainActivity.class);
		// A fresh AddToFavoritesActivity offers the new list as its selected entry.
		Spinner existing = (Spinner) start(AddToFavoritesActivity.class, read).findViewById(R.id.f_spinner);
		assertEquals("صبح ها", existing.getSelectedItem().toString());

		FavoritesActivity favorites = click(start(MainActivity.class, null).findViewById(R.id.favoritesBtn),
				FavoritesActivity.class);
		ExpandableListView list = (ExpandableListView) favorites.findViewById(R.id.fav_list);
		list.expandGroup(0);
		assertEquals(Arrays.asList("صبح ها", "آغاز روز"), rows(list));
		// With the list expanded, flat row 1 is its first prayer, which opens the same text that
		// came in.
		list.performItemClick(null, 1, 0);
		assertEquals(read.getStringExtra("TEXT"), text(next(favorites, PrayerDetailActivity.class), R.id.prayerText));
	}

	@Test
	public void audioPrayersAreListedByName() {
		AudioPrayerActivity audio = click(start(MainActivity.class, null).findViewById(R.id.audioPrayersBtn),
				AudioPrayerActivity.class);
		ListAdapter names = ((ListView) audio.findViewById(R.id.audiolistview)).getAdapter();
		// The bundled database holds two audio prayers, and the rows show their names only.
		assertEquals(2, names.getCount());
		assertEquals("دعای صبح", ((TextView) names.getView(0, null, null)).getText().toString());
		click(audio.findViewById(R.id.audiobackbtn), MainActivity.class);
	}

	@SuppressWarnings("deprecation")
	@Test
	public void settingsFromTheMenuSetTheTextSizeOfThePrayer() {
		// Settings are reached through AddPrayer's action bar menu.
		AddPrayer screen = start(AddPrayer.class, null);
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		SettingsActivity settings = next(screen, SettingsActivity.class);
		((ListPreference) settings.findPreference(SettingsActivity.KEY_TEXT_SIZE)).setValue("24");
		PrayerDetailActivity detail = start(PrayerDetailActivity.class, new Intent().putExtra("TEXT", "متن"));
		// getTextSize is in pixels, so 24 sp equals 24 here only because the test display has a
		// density of 1.
		assertEquals(24f, ((TextView) detail.findViewById(R.id.prayerText)).getTextSize(), 0.01);
	}
}
