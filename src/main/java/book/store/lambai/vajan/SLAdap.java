/*
 * Shows DescListData entries in rows inflated from sl_item, with each row showing its entry's
 * title.
 */
package book.store.lambai.vajan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import data.load.server.DescListData;

import java.util.ArrayList;

/** Lists the titles of a category's texts. */
public class SLAdap extends ArrayAdapter<DescListData> {

	public SLAdap(Context context, ArrayList<DescListData> arrlist) {
		super(context, R.layout.sl_item, R.id.text1, arrlist);
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// super.getView returns the whole row, so this cast holds only while sl_item's root is the
		// text1 TextView; setText then replaces the toString text ArrayAdapter put there.
		TextView text = (TextView) super.getView(position, row, parent);
		text.setText(getItem(position).getDesc_title());
		return text;
	}
}
