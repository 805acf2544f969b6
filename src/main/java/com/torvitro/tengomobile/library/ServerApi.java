package com.torvitro.tengomobile.library;

import android.util.Log;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts form pairs to the server and reads its JSON answer; null where the request or the parse
 * fails.
 */
public final class ServerApi {

	public static JSONObject post(String url, List<Pair<String, String>> params) {
		return post(url, params, null);
	}

	public static JSONObject post(String url, List<Pair<String, String>> params,
			String signedRequest) {
		List<Pair<String, String>> fields = new ArrayList<Pair<String, String>>(params);
		if (signedRequest != null) {
			fields.add(new Pair<String, String>("signed_request", signedRequest));
		}
		try {
			StringBuilder form = new StringBuilder();
			for (Pair<String, String> field : fields) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(field.first, "UTF-8")).append('=')
						.append(URLEncoder.encode(field.second == null ? "" : field.second, "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("ServerApi", "request to " + url + " failed", e);
			return null;
		}
	}
}
