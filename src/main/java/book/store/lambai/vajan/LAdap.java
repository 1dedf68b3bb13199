/*
 * Lists CategoryListData entries, each row showing the category name beside the shared Uu.lbm
 * bitmap. Rows are recycled through the row argument, with their views looked up again and a
 * push-up animation played on every call.
 */
package book.store.lambai.vajan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import data.load.server.CategoryListData;

import java.util.ArrayList;

public class LAdap extends BaseAdapter {
	TextView txtName;
	ImageView image;
	ArrayList<CategoryListData> mylist = new ArrayList<CategoryListData>();
	String strbottom;
	Context context;
	Animation animation;

	public LAdap(Context context, ArrayList<CategoryListData> arrlist) {
		this.context = context;
		// The adapter reads the caller's list object directly, so its size and contents decide
		// getCount and each row.
		mylist = arrlist;
		animation = null;
	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public CategoryListData getItem(int index) {
		return mylist.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (null == row) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.f_liadd, parent, false);

		}

		// A fresh animation is loaded on every call, so recycled rows animate again each time they
		// are bound.
		animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
		txtName = (TextView) row.findViewById(R.id.text1);

		txtName.setText(mylist.get(position).getCat_name());
		image = (ImageView) row.findViewById(R.id.img);
		
		// Every row gets the same bitmap from Uu.lbm, whatever the category.
		image.setImageBitmap(Uu.lbm);
		row.startAnimation(animation);
		animation =null;
		return row;
	}
}
