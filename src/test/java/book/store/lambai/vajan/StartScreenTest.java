/*
 * Covers the start screen's grid, the Start and gift buttons, the confirm dialog shown when an app
 * is tapped, and the exit screen. Each test launches through the manifest's launcher intent and
 * waits wherever the grid loads from the test server. It reads the started intents, dialogs and
 * toasts that Robolectric's shadows record. Network loss and a missing store app are set on the
 * shadows before launch, because launching reads that state at once.
 */
package book.store.lambai.vajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 6: the start screen, its dialog and buttons, the gift screen and the exit screen. */
public class StartScreenTest extends AppTest {

	/**
	 * Waits for the grid to fill first, because a cell that is not yet laid out has no child view
	 * to pass to performItemClick.
	 */
	static void tapApp(android.app.Activity screen, int pos) throws InterruptedException {
		waitForRows(screen, R.id.adGrid);
		GridView grid = screen.findViewById(R.id.adGrid);
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
	}

	@Test
	public void startScreenShowsTheServersAppsForThisPackage() throws Exception {
		As start = launch();
		waitForRows(start, R.id.adGrid);
		GridView grid = start.findViewById(R.id.adGrid);
		// The server lists three apps under the posted package name, so three cells are expected.
		assertEquals(3, grid.getChildCount());
		assertEquals("Daily Quotes", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
		ImageView icon = grid.getChildAt(1).findViewById(R.id.appicon);
		// Icons arrive after the rows, so they are waited for separately; waitFor fails the test
		// after twenty seconds.
		waitFor(() -> icon.getDrawable() != null);
	}

	@Test
	public void offlineTheGridStaysEmptyAndButtonsToast() throws Exception {
		// With no active network the screen is expected to skip loading entirely, leaving the grid
		// without an adapter.
		offline();
		As start = launch();
		assertNull(((GridView) start.findViewById(R.id.adGrid)).getAdapter());
		start.setStart(null);
		assertEquals("Please start internet connection.", ShadowToast.getTextOfLatestToast());
		start.findViewById(R.id.gift_app).performClick();
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
		// Neither button may start an activity while offline; both only toast.
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void tappingAnAppAsksThenOpensItsPlayStorePage() throws Exception {
		As start = launch();
		tapApp(start, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure, you want to open Word Puzzle in Play Store?",
				shadowOf(dialog).getMessage().toString());
		// Cancel must close the dialog without opening anything; idle runs the main looper's
		// pending work before isShowing is read.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(start).getNextStartedActivity());

		tapApp(start, 2);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming row 2 opens its package as a market: URI.
		assertEquals(Uri.parse("market://details?id=example.recipe.box"), shadowOf(start).getNextStartedActivity().getData());
	}

	@Test
	public void withoutAStoreAppThePlayStoreWebPageOpens() throws Exception {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=example.word.puzzle"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		// Only the web address resolves, and checkActivities(true) makes the market: intent throw,
		// so the fallback path is the only one that can succeed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		As start = launch();
		tapApp(start, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(web.getData(), shadowOf(start).getNextStartedActivity().getData());
	}

	@Test
	public void startOpensTheCategories() {
		As start = launch();
		start.setStart(null);
		assertEquals(Aa.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void giftScreenShowsTheLoadedAppsAndOpensTheirStorePage() throws Exception {
		As start = launch();
		// The gift grid reads the list the start screen loaded, so the start grid must finish
		// loading first or the gift grid would be empty.
		waitForRows(start, R.id.adGrid);
		start.findViewById(R.id.gift_app).performClick();
		Ga gift = next(start, Ga.class);
		tapApp(gift, 1);
		assertEquals(3, ((GridView) gift.findViewById(R.id.adGrid)).getChildCount());
		// Position 1 of the shared list maps to example.daily.quotes.
		assertEquals(Uri.parse("market://details?id=example.daily.quotes"), shadowOf(gift).getNextStartedActivity().getData());
	}

	@Test
	public void backGoesToTheExitScreenWhichLeavesOrReturns() {
		La exit = backFromStart();
		exit.findViewById(R.id.no).performClick();
		assertTrue(exit.isFinishing());
		next(exit, As.class);

		exit = backFromStart();
		exit.findViewById(R.id.yes).performClick();
		assertTrue(exit.isFinishing());
		// Only the no button restarts As, so Yes finishes without starting anything.
		assertNull(shadowOf(exit).getNextStartedActivity());

		exit = backFromStart();
		exit.onBackPressed();
		assertTrue(exit.isFinishing());
	}

	/**
	 * Each call launches a new start screen, because Back finishes the previous one.
	 */
	static La backFromStart() {
		As start = launch();
		start.onBackPressed();
		assertTrue(start.isFinishing());
		return next(start, La.class);
	}
}
