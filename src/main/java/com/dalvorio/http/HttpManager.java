/*
 * Sends name/value pairs to a URL as a UTF-8 form POST and returns the whole response body as
 * text. Any exception, from encoding through writing and reading, is logged and turned into "", so
 * a caller cannot tell an empty answer from a failed request.
 */
package com.dalvorio.http;

import com.dalvorio.Utils.PrintLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTP access for ApiManager.
 */
public class HttpManager {
	private static final String TAG = HttpManager.class.getSimpleName();
	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Sends the pairs as a UTF-8 form POST.
	 *
	 * @return the response body, or "" when the request fails
	 */
	public String post(String url, List<NameValuePair> nameValuePairs) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : nameValuePairs) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				// A null value is sent as an empty field, so a pair "k" with null becomes "k=".
				form.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body is fully encoded before connecting so its exact byte length can be declared
			// and streamed without buffering.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// For an HTTP error status this call throws, which lands in the catch and yields "".
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				response.write(buffer, 0, n);
			}
			in.close();
			return response.toString("UTF-8");
		} catch (Exception e) {
			PrintLog.e(TAG, "post " + url + " failed: " + e);
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
