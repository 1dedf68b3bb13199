/*
 * Drives the category list and the text list through AppTest's helpers against the local test
 * server. Each test starts from the launcher and waits for rows to load. It then checks the rows,
 * Uu's shared fields, the intents that taps start and what Back does. Expected values such as
 * three categories and "Evening" come from the server's data.json, so editing that file changes
 * these tests.
 */
package book.store.lambai.vajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;
import data.load.server.JSONParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 7, 8 and 11: the category list, the texts of a category, and Back on those screens. */
public class CategoryTest extends AppTest {

	/**
	 * getChildAt counts only laid-out rows, so the row must be on screen; waitForRows in the
	 * callers ensures that.
	 */
	static String row(Activity screen, int row) {
		ListView list = screen.findViewById(R.id.listCategory);
		return ((TextView) list.getChildAt(row).findViewById(R.id.text1)).getText().toString();
	}

	@Test
	public void categoriesAreListedWithTheSharedImageAndOpenTheirTexts() throws Exception {
		Aa categories = categories();
		assertEquals(3, ((ListView) categories.findViewById(R.id.listCategory)).getChildCount());
		assertEquals("Evening", row(categories, 1));
		// The row's img must show the very Bitmap held in Uu.lbm, compared by identity, not a
		// copy.
		assertEquals(48, Uu.lbm.getWidth());
		ImageView image = ((ListView) categories.findViewById(R.id.listCategory)).getChildAt(2).findViewById(R.id.img);
		assertSame(Uu.lbm, ((BitmapDrawable) image.getDrawable()).getBitmap());

		Ab texts = tapRow(categories, 2, Ab.class);
		// The tap is expected to set the pid that the next fetch posts and to pass the tapped row
		// as the pos extra.
		assertEquals("3", Uu.pid);
		assertEquals(2, texts.getIntent().getIntExtra("pos", -1));
		categories.findViewById(R.id.gift_app).performClick();
		next(categories, Ga.class);
	}

	@Test
	public void textsOfTheChosenCategoryAreFetchedOnceAndOpenTheReader() throws Exception {
		Aa categories = categories();
		Ab texts = texts(categories, 1);
		assertEquals(" Evening", ((TextView) texts.findViewById(R.id.title)).getText().toString());
		assertEquals(3, ((ListView) texts.findViewById(R.id.listCategory)).getChildCount());
		assertEquals("Stars", row(texts, 1));

		// Category 0 after category 1 shows its own two rows, so the texts list must be replaced
		// per category, not appended to.
		texts = texts(categories, 0);
		assertEquals(2, ((ListView) texts.findViewById(R.id.listCategory)).getChildCount());
		assertEquals("Prayer", row(texts, 1));

		// The same category again: listed at once from the cache, with no fetch to wait for.
		ListView list = categories.findViewById(R.id.listCategory);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Only create() runs here, with no waitForRows, so this passes only if the rows come from
		// the cached DescListData list synchronously.
		Ab again = Robolectric.buildActivity(Ab.class, shadowOf(categories).getNextStartedActivity()).create().get();
		assertEquals(2, ((ListView) again.findViewById(R.id.listCategory)).getAdapter().getCount());

		Intent reader = tapRow(texts, 1, Ac.class).getIntent();
		// The reader gets the tapped row as sec_pos and the category's name as sec_name.
		assertEquals(1, reader.getIntExtra("sec_pos", -1));
		assertEquals("Morning", reader.getStringExtra("sec_name"));
		texts.findViewById(R.id.gift_app).performClick();
		next(texts, Ga.class);
	}

	@Test
	public void backFinishesWithTheSlideTransition() throws Exception {
		Aa categories = categories();
		Ab texts = texts(categories, 0);
		Ac reader = tapRow(texts, 0, Ac.class);
		for (Activity screen : new Activity[] {reader, texts, categories}) {
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			assertEquals(R.anim.abc_slide_in_top, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.abc_slide_out_bottom, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
		}

		// Restored after the process was killed, with the caches empty: each screen goes back.
		emptyCaches();
		assertTrue(Robolectric.buildActivity(Ac.class, reader.getIntent()).create().get().isFinishing());
		assertTrue(Robolectric.buildActivity(Ab.class, texts.getIntent()).create().get().isFinishing());
	}

	@Test
	public void aFailedFetchOrABadAnswerLeavesAnEmptyListOnAWorkingScreen() throws Exception {
		Aa categories = categories();
		// With the server down the fetch fails; the texts screen must still show an empty list,
		// its title and a working gift button.
		AppServer.stop();
		try {
			Ab texts = tapRow(categories, 1, Ab.class);
			ListView list = texts.findViewById(R.id.listCategory);
			waitFor(() -> list.getAdapter() != null);
			assertEquals(0, list.getAdapter().getCount());
			assertEquals(" Evening", ((TextView) texts.findViewById(R.id.title)).getText().toString());
			texts.findViewById(R.id.gift_app).performClick();
			next(texts, Ga.class);
		} finally {
			// Restarted in finally so the rest of the class, which shares the server started in
			// @BeforeClass, still has it when an assertion fails.
			AppServer.start();
		}
		// A path the server answers with 404 must still yield an empty JSONObject rather than an
		// exception.
		assertEquals(0, new JSONParser().getJSONFromUrl(Uu.SERVER + "no-such-page").length());
	}
}
