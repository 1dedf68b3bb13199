/*
 * Scales and shifts a page by its position. At or below zero the scale is |1+position| (-0.5 gives
 * 0.5), otherwise 1, and min then combines it with 0.5.
 */
package book.store.lambai.vajan;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DPTrans extends BTrans{

	@Override
	protected void onTransform(View view, float position) {
		final float minScale = 0.5f;
		float height = view.getHeight();
		float width = view.getWidth();
		float scale = position <= 0.0f?Math.abs(1.0f + position): 1.0f;
		scale = min(scale,minScale);
		view.setScaleX(scale);
		view.setScaleY(scale);
		view.setPivotX(width * 0.5f);
		view.setPivotY(height * 0.5f);
		// A page at 0.5 with width 400 moves 200 right; a page at -0.5 moves 50 right, a quarter
		// of its offset.
		view.setTranslationX(position>0.0f?width * position : -width * position* 0.25f);
	}

}
