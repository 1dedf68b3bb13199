/*
 * Turns each DescListData in the list given at construction into one pager page. instantiateItem
 * inflates cp_page, fills its text1 view with the entry's detail and adds the page to the
 * container. destroyItem takes the page off again.
 */
package book.store.lambai.vajan;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import data.load.server.DescListData;

import java.util.ArrayList;

/** One page per text, showing its detail. */
public class CPAdap extends PagerAdapter {
	LayoutInflater inflater;
	/**
	 * The caller's list is held by reference, so getCount and every page read that same list.
	 */
	ArrayList<DescListData> mylist;

	public CPAdap(Context context, ArrayList<DescListData> arrlist) {
		inflater = LayoutInflater.from(context);
		mylist = arrlist;
	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity test is enough
		// to match a view to its position.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = inflater.inflate(R.layout.cp_page, container, false);
		((TextView) page.findViewById(R.id.text1)).setText(mylist.get(position).getDesc_detail());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
