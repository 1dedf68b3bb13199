/*
 * Holds one category's id, name and optional bitmap, plus a static list shared by all code that
 * collects these records.
 */
package data.load.server;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class CategoryListData {
	int cat_id;
	String cat_name="";
	Bitmap bmp = null;


	public int getCat_id()
	{
		return cat_id;

	}
	public void setCat_id(int cat_id)
	{
		this.cat_id = cat_id;
	}
	public String getCat_name()
	{
		return cat_name;
	}
	public void setCat_name(String cat_name)
	{
		this.cat_name = cat_name;
	}
	public Bitmap getBmp()
	{
		return bmp;
	}
	public void setBmp( Bitmap bmp)
	{
		this.bmp = bmp;
	}
	/**
	 * Starts empty, not null; since it is static, every caller reads and changes this same list.
	 */
	public static ArrayList<CategoryListData> arrAdListData = new ArrayList<CategoryListData>();

	public static ArrayList<CategoryListData> getArrAdListData() {
		return arrAdListData;
	}

	public static void setArrAdListData(
			ArrayList<CategoryListData> arrAdListData) {
		// Swaps the shared reference itself, so passing null makes later getter calls return null.
		CategoryListData.arrAdListData = arrAdListData;
	}

}
