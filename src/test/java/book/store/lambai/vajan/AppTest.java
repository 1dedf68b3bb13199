package book.store.lambai.vajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import appserver.AppServer;
import data.load.server.CategoryListData;
import data.load.server.DescListData;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in Robolectric against the server stand-in, starting from the launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppServer.stop();
	}

	@Before
	public void emptyCaches() {
		As.AdData.setArrAdData(new ArrayList<As.AdData>());
		CategoryListData.setArrAdListData(new ArrayList<CategoryListData>());
		DescListData.setArr(new ArrayList<DescListData>());
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			idle();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitForRows(Activity screen, int id) throws InterruptedException {
		AbsListView list = screen.findViewById(id);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
	}

	/** Starts the activity of the manifest's MAIN/LAUNCHER intent, as a launcher does. */
	static As launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return (As) Robolectric.buildActivity(As.class, intent).setup().get();
	}

	/** Start on the start screen: the category list, loaded. */
	static Aa categories() throws InterruptedException {
		As start = launch();
		start.setStart(null);
		Aa categories = next(start, Aa.class);
		waitForRows(categories, R.id.listCategory);
		return categories;
	}

	/** Taps a row of a list and opens the screen that the tap asks for. */
	static <T extends Activity> T tapRow(Activity screen, int row, Class<T> opened) {
		ListView list = screen.findViewById(R.id.listCategory);
		list.performItemClick(list.getChildAt(row), row, row);
		return next(screen, opened);
	}

	/** The texts of a category, loaded. */
	static Ab texts(Aa categories, int row) throws InterruptedException {
		Ab texts = tapRow(categories, row, Ab.class);
		waitForRows(texts, R.id.listCategory);
		return texts;
	}

	/** Takes the screen that from asked for, checks its class, and opens it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return (T) Robolectric.buildActivity(screen, intent).setup().get();
	}
}
