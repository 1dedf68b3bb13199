// Stand-in for the hidden-data library, which can't be had here. Each entry of mData is its own
// index, so nothing is decoded and the app's reads stay plain numbers.
package engin.android.data;

public class TestClass {
	public static int[] mData = new int[512];

	static {
		for (int i = 0; i < mData.length; i++) {
			mData[i] = i;
		}
	}

	public TestClass() {
	}
}
