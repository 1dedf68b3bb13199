package book.store.lambai.vajan;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: transformPage hands each page on to onTransform.
 */
public abstract class BTrans implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		onTransform(page, position);
	}

	protected abstract void onTransform(View view, float position);

	/** Gives min when val is below it, else val. */
	protected static float min(float val, float min) {
		return val < min ? min : val;
	}
}
