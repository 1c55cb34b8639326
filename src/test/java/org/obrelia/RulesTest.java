/*
 * Unit tests run under Robolectric against DataSource and ExpandableListAdapter directly, with no
 * screens. Each test builds its own DataSource and relies on starting from the bundled database,
 * not on data left by another test. insertedTopicIsListedWithItsNewId, for one, expects ID 4 right
 * after the three bundled topics.
 */
package org.obrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrelia.adapter.ExpandableListAdapter;
import org.obrelia.beans.FavoritePrayers;
import org.obrelia.beans.Favorites;
import org.obrelia.beans.Prayer;
import org.obrelia.beans.PrayerTopic;
import org.obrelia.database.DataSource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that the screens rest on: the search filter, DataSource's joins and deletes, and the
 * first-run copy of the bundled database (topics 1 and 2 hold prayers 1 to 3 and 4 to 5).
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static List<String> names(List<Prayer> prayers) {
		List<String> names = new ArrayList<String>();
		for (Prayer p : prayers)
			names.add(p.getPrayer_name());
		return names;
	}

	private static Prayer prayer(String name, String text) {
		Prayer p = new Prayer();
		p.setPrayer_name(name);
		p.setPrayer(text);
		return p;
	}

	/**
	 * Puts the prayers into children under the same ID the topic gets, so group and child lists
	 * line up by ID.
	 */
	private static PrayerTopic topic(long id, HashMap<Long, List<Prayer>> children, Prayer... prayers) {
		PrayerTopic t = new PrayerTopic("topic " + id);
		t.setPrayerTopic_ID(id);
		children.put(id, Arrays.asList(prayers));
		return t;
	}

	@Test
	public void filterMatchesNameOrTextIgnoringCaseAndNeverStacks() {
		HashMap<Long, List<Prayer>> children = new HashMap<Long, List<Prayer>>();
		List<PrayerTopic> topics = Arrays.asList(
				topic(1, children, prayer("Morning Light", "a"), prayer("Noon", "a LIGHT psalm"), prayer("Dusk", "b")),
				topic(2, children, prayer("Rest", "quiet")));
		ExpandableListAdapter adapter = new ExpandableListAdapter(null, context, topics, children);

		// "light" matches "Morning Light" by its name and "Noon" by its text "a LIGHT psalm",
		// ignoring case. "Dusk" and all of topic 2 fail to match, so one group with two children
		// stays.
		adapter.filterData("light");
		assertEquals(1, adapter.getGroupCount());
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("Noon", ((Prayer) adapter.getChild(0, 1)).getPrayer_name());

		// Filtering starts again from the full lists, not from the last result: "Rest" was already
		// gone, yet topic 2 comes back as the only group.
		adapter.filterData("QUIET");
		assertEquals(2L, ((PrayerTopic) adapter.getGroup(0)).getPrayerTopic_ID());
		assertEquals(1, adapter.getGroupCount());
	}

	@Test
	public void firstUseCopiesTheBundledDatabase() {
		DataSource data = new DataSource(context);
		// Creating the DataSource alone is enough to put Prayers.db in place.
		assertTrue(context.getDatabasePath("Prayers.db").exists());
		assertEquals(3, data.findAllPrayerTopics().size());
		assertEquals(Arrays.asList("آرامش شب", "بخشش"), names(data.getPrayerOfTopic(2)));
	}

	@Test
	public void existingDatabaseIsNotCopiedOver() {
		DataSource data = new DataSource(context);
		data.insertPrayer(prayer("سپاس", "خدایا سپاس"));
		data.close();
		// Five bundled prayers plus the one inserted make 6, so the second DataSource kept the
		// file instead of copying it again.
		assertEquals(6, new DataSource(context).findAllPrayers().size());
	}

	@Test
	public void joinsSkipDeletedPrayersAndTopicDeleteKeepsTheOthers() {
		DataSource data = new DataSource(context);
		Favorites f = new Favorites();
		f.setFavorite_name("شب ها");
		f = data.insertFavorites(f);
		for (long prayerId : new long[] {4, 5}) {
			FavoritePrayers fp = new FavoritePrayers();
			fp.setFavorite_ID(f.getFavorite_ID());
			fp.setPrayer_ID(prayerId);
			data.insertFavoritePrayers(fp);
		}
		// Prayer 4 was in topic 2 and in the favorite list; both joins now return only prayer 5,
		// and topic 1 still has its three.
		data.deletePrayer(4);
		assertEquals(Arrays.asList("بخشش"), names(data.getPrayerOfTopic(2)));
		assertEquals(Arrays.asList("بخشش"), names(data.getPrayerOfFavorite(f.getFavorite_ID())));
		assertEquals(3, data.getPrayerOfTopic(1).size());

		data.deletePrayerTopic(1);
		List<PrayerTopic> left = data.findAllPrayerTopics();
		assertEquals(2, left.size());
		// Topic 1 is gone and topics 2 and 3 stay, listed from ID 2.
		assertEquals(2L, left.get(0).getPrayerTopic_ID());
	}

	@Test
	public void insertedTopicIsListedWithItsNewId() {
		DataSource data = new DataSource(context);
		PrayerTopic added = data.insertPrayerTopics(new PrayerTopic("سحر"));
		// The three bundled topics hold IDs 1 to 3, so the new one gets 4 and is listed last.
		assertEquals(4L, added.getPrayerTopic_ID());
		List<PrayerTopic> all = data.findAllPrayerTopics();
		assertEquals("سحر", all.get(3).getPrayerTopic_name());
		assertEquals(4L, all.get(3).getPrayerTopic_ID());
	}
}
