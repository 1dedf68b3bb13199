/*
 * Opens the reader at a row of the second category's texts. Checks that the pager's current item
 * agrees with the title view. Checks the intents, clipboard and toasts that the send and copy
 * buttons produce. Checks the page scale set at chosen transformer positions. The expected strings
 * come from the test server's data and the app's string resources.
 */
package book.store.lambai.vajan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: the reader's pager, its buttons, and the page transformer. */
public class ReaderTest extends AppTest {

	/** The reader of the second category's texts (Lamp, Stars, Rest), opened at row. */
	static Ac reader(int row) throws InterruptedException {
		// Each call launches afresh through categories(), so every test sees the same three texts:
		// Lamp, Stars and Rest.
		return tapRow(texts(categories(), 1), row, Ac.class);
	}

	static String title(Ac reader) {
		return ((TextView) reader.findViewById(R.id.title)).getText().toString();
	}

	static void press(Ac reader, int button) {
		reader.findViewById(button).performClick();
	}

	@Test
	public void readerPagesThroughTheTextsBySwipeAndButtons() throws Exception {
		Ac reader = reader(1);
		ViewPager pager = reader.findViewById(R.id.viewPager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Stars", title(reader));
		View shown = pager.getChildAt(0);
		// Child 0 is checked against the pager's scroll, which proves it is the page in view
		// rather than assuming its index.
		assertEquals(pager.getScrollX(), shown.getLeft());
		assertEquals("The stars come out one by one.", ((TextView) shown.findViewById(R.id.text1)).getText().toString());

		pager.setCurrentItem(2);
		assertEquals("Rest", title(reader));
		// Both ends are clamped: Next on the last item keeps 2, and three Prev presses from 2 stop
		// at 0.
		press(reader, R.id.btnNext);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("Rest", title(reader));
		for (int i = 0; i < 3; i++) {
			press(reader, R.id.btnPrev);
		}
		assertEquals(0, pager.getCurrentItem());
		assertEquals("Lamp", title(reader));
		press(reader, R.id.btnNext);
		assertEquals("Stars", title(reader));
	}

	@Test
	public void buttonsSendThePageShown() throws Exception {
		Ac reader = reader(0);
		((ViewPager) reader.findViewById(R.id.viewPager)).setCurrentItem(2);
		// Each send button is expected to prefix the shown page's detail with this label, while
		// Copy puts the detail alone.
		String sent = "Vajan Book : The day ends in quiet.";

		press(reader, R.id.btnMail);
		assertEquals(sent, shadowOf(reader).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		press(reader, R.id.btnMessage);
		assertEquals(sent, shadowOf(reader).getNextStartedActivity().getStringExtra("sms_body"));
		press(reader, R.id.btnShare);
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(sent, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		press(reader, R.id.btnCopy);
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("The day ends in quiet.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied successfully", ShadowToast.getTextOfLatestToast());

		// From here startActivity throws for any intent with no resolving activity; the reader
		// must catch that and show these toasts instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		press(reader, R.id.btnWhatsaap);
		assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
		press(reader, R.id.btnMail);
		assertEquals("No email app has been installed.", ShadowToast.getTextOfLatestToast());
		press(reader, R.id.btnMessage);
		assertEquals("No messaging app has been installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLeavingPageShrinksToHalfAtMostWhileTheShownOneKeepsItsSize() {
		View page = new View(RuntimeEnvironment.getApplication());
		BTrans transformer = new DPTrans();
		transformer.transformPage(page, -0.3f);
		assertEquals(0.7f, page.getScaleX(), 1e-4f);
		transformer.transformPage(page, -0.8f);
		assertEquals(0.5f, page.getScaleY(), 1e-4f);
		transformer.transformPage(page, 0f);
		assertEquals(1f, page.getScaleX(), 0f);
		transformer.transformPage(page, 0.6f);
		assertEquals(1f, page.getScaleX(), 0f);
	}
}
