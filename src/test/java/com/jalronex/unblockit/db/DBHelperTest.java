/*
 * Checks DBHelper against the Robolectric application context: a new helper seeds puzzle 1
 * unsolved with count 0, an unknown id gives null, and inserts and updates show in helpers created
 * later on the same context.
 */
package com.jalronex.unblockit.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstRunSeedsPuzzlesThatInsertAndUpdateChangeAndALaterRunKeeps() {
		DBHelper db = new DBHelper(context);
		Puzzle first = db.get(1);
		assertEquals("02H2G,31V3,00H2,20V2", first.getPuzzle());
		assertFalse(first.isSolved());
		assertEquals(0, first.getCount());
		assertNull(db.get(99));

		db.insert(99, "02H2G");
		assertEquals("02H2G", db.get(99).getPuzzle());
		db.update(1, first.getPuzzle(), true, 7);

		// A second helper on the same context still sees the update, so it outlives the first
		// object.
		Puzzle kept = new DBHelper(context).get(1);
		assertTrue(kept.isSolved());
		assertEquals(7, kept.getCount());
		assertEquals("02H2G", new DBHelper(context).get(99).getPuzzle());
	}
}
