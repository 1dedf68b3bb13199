package data.load.server;

import book.store.lambai.vajan.Uu;

import java.io.IOException;
import java.util.Collections;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Posts the chosen category (Uu.pid) to a server address and reads back its JSON answer. */
@SuppressWarnings("deprecation")
public class JSONParser {

	/** Returns the parsed answer, or an empty object when the fetch or the parse fails. */
	public JSONObject getJSONFromUrl(String url) {
		HttpPost post = new HttpPost(url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			post.setEntity(new UrlEncodedFormEntity(Collections.singletonList(new BasicNameValuePair("pid", Uu.pid))));
			return new JSONObject(EntityUtils.toString(client.execute(post).getEntity()));
		} catch (IOException | JSONException e) {
			return new JSONObject();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
