package book.store.lambai.vajan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Exit screen: Yes (or Back) closes the app, No goes back to the start screen.
 */
public class La extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.la);
	}

	public void exit(View v) {
		if (v.getId() == R.id.no) {
			startActivity(new Intent(this, As.class));
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
