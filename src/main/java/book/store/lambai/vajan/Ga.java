/*
 * Puts As.GridAdAdapter on adGrid. A tap looks up the entry at the same position in
 * As.AdData.getArrAdData() and opens a store page for its package name. The page is tried first as
 * a market: URI and then as the Play Store web address.
 */
package book.store.lambai.vajan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Gift screen: the apps that the start screen loaded; tapping one opens its Play Store page.
 */
public class Ga extends Activity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ga);
		GridView grid = (GridView) findViewById(R.id.adGrid);
		grid.setAdapter(new As.GridAdAdapter(this));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The tap position indexes the shared list directly, so the grid must keep that list's
		// order; position 1 holding example.daily.quotes gives details?id=example.daily.quotes.
		String details = "details?id=" + As.AdData.getArrAdData().get(pos).getPackage_name();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + details)));
		}
	}
}
