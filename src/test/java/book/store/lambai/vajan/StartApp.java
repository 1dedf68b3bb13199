package book.store.lambai.vajan;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: runs the server stand-in, starts the launcher activity and prints
 * what the start screen shows. Not part of the test suite.
 */
public class StartApp extends AppTest {

	@Test
	public void show() throws Exception {
		As start = launch();
		GridView grid = start.findViewById(R.id.adGrid);
		waitForRows(start, R.id.adGrid);
		System.out.println("Start screen (" + start.getComponentName().getClassName() + "), "
				+ grid.getChildCount() + " apps in the grid:");
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			ImageView icon = cell.findViewById(R.id.appicon);
			waitFor(() -> icon.getDrawable() != null);
			System.out.println("  " + ((TextView) cell.findViewById(R.id.appname)).getText() + "  [icon "
					+ icon.getDrawable().getIntrinsicWidth() + "x" + icon.getDrawable().getIntrinsicHeight() + "]");
		}
		System.out.println("Buttons: " + ((TextView) start.findViewById(R.id.gift_app)).getText() + ", Start");
	}
}
