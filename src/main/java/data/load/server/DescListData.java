/*
 * Holds one text's pid, title and detail, with the strings empty until they are set. A static list
 * of these entries is read by getArr and replaced by setArr.
 */
package data.load.server;

import java.util.ArrayList;

/** One text of a category; the texts last fetched are kept process-wide, as CategoryListData does. */
public class DescListData {
	int pid;
	String desc_title = "", desc_detail = "";

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getDesc_title() {
		return desc_title;
	}

	public void setDesc_title(String desc_title) {
		this.desc_title = desc_title;
	}

	public String getDesc_detail() {
		return desc_detail;
	}

	public void setDesc_detail(String desc_detail) {
		this.desc_detail = desc_detail;
	}

	/**
	 * setArr swaps in a new list rather than clearing this one, so anyone still holding the old
	 * reference keeps the old entries.
	 */
	public static ArrayList<DescListData> arr = new ArrayList<DescListData>();

	public static ArrayList<DescListData> getArr() {
		return arr;
	}

	public static void setArr(ArrayList<DescListData> arr) {
		DescListData.arr = arr;
	}
}
