package book.store.lambai.vajan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import data.load.server.DescListData;

import java.util.ArrayList;

/** Lists the titles of a category's texts. */
public class SLAdap extends BaseAdapter {
	Context context;
	ArrayList<DescListData> mylist;

	public SLAdap(Context x, ArrayList<DescListData> arrlist) {
		context = x;
		mylist = arrlist;
	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public DescListData getItem(int index) {
		return mylist.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.sl_item, parent, false);
		}
		((TextView) row.findViewById(R.id.text1)).setText(mylist.get(position).getDesc_title());
		return row;
	}
}
