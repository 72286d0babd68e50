/*
 * Blocking HTTP helpers: httpGet and httpPost each open an HttpURLConnection with the shared
 * static timeouts, read the whole body through a 512-byte buffer and decode it with the caller's
 * charset. Failures after the connection is opened are printed and become a null result rather
 * than an exception, while a malformed URL or an unknown charset name still throws. encodeParams
 * builds the same form body as httpPost but returns bytes for callers that send it themselves.
 * Every call runs on the calling thread, and Android refuses network access on the main thread.
 */
package com.syvevan.sdk;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtil {
	/**
	 * Both timeouts are in milliseconds (30000 is 30 s) and are static, so changing one affects
	 * every later request from any caller.
	 */
	public static int readTimeout = 30000;
	public static int connectTimeout = 30000;

	public static String httpGet(String url, String encoding) throws IOException {
		URL getUrl = new URL(url);
		byte[] readData = null;
		HttpURLConnection conn = (HttpURLConnection) getUrl.openConnection();
		InputStream in = null;
		ByteArrayOutputStream outSteam = null;
		try {
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.connect();
			in = conn.getInputStream();
			outSteam = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int len = 0;
			// read returns -1 only at end of stream; writing just len bytes keeps a short last
			// chunk, such as 100 of 512 bytes, from adding stale buffer contents.
			while ((len = in.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}
			readData = outSteam.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outSteam != null) {
				try {
					outSteam.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		// readData stays null whenever anything in the try failed, so callers must treat null as a
		// failed request; an unsupported encoding name throws UnsupportedEncodingException here.
		return readData != null ? new String(readData, encoding) : null;
	}
	
	
	/**
	 * Sends params as a form body, in the map's key order. Each value is percent-encoded as UTF-8, so
	 * "&", "=", "%" and non-ASCII text arrive whole. A null value becomes the text "null".
	 */
	public static String httpPost(String url, Map<String,String> params, String encoding) throws IOException {
		byte[] readData = null;
		InputStream input = null;
		String data = "";
		if (params != null && !params.isEmpty()) {
			StringBuffer buf = new StringBuffer();
			for (String key : params.keySet()) {
				String value = params.get(key);
				buf.append("&").append(key).append("=").append(Uri.encode(value));
			}
		    // Drops the leading "&": {a=1, b="x y"} builds "&a=1&b=x%20y" and sends "a=1&b=x%20y".
		    data = buf.substring(1);
		}

		URL postUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) postUrl.openConnection();
		OutputStream os = null;
		ByteArrayOutputStream outSteam = null;
		try {
			conn.setRequestMethod("POST");
			conn.setDoInput(true);// 允许从URLConnection读取数据获取服务端返回的数据
			conn.setDoOutput(true);// 允许上传数据
			conn.setUseCaches(false);// 不使用缓存

			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.connect();

			os = conn.getOutputStream();
			Log.d("Rowan", "post data length=" + data.length());
			// The body is written in the caller's encoding; Uri.encode has already made the values
			// ASCII, so the encoding only changes how keys are written.
			os.write(data.getBytes(encoding));
			os.flush();

			// getResponseCode sends the request and waits for the status; for a 4xx or 5xx status
			// getInputStream below throws, the catch prints it and the method returns null.
			Log.d("Rowan", conn.getResponseCode() + "=" + conn.getResponseMessage());
			input = conn.getInputStream();

			outSteam = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int len = 0;
			while ((len = input.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}
			readData = outSteam.toByteArray();
			Log.d("Rowan", readData.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outSteam != null) {
				try {
					outSteam.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return readData != null ? new String(readData, encoding) : null;
	}

	/**
	 * Same "k=v&k=v" joining and value encoding as httpPost, returned as UTF-8 bytes, or in the
	 * platform charset if UTF-8 is refused. Null or empty params give a zero-length array.
	 */
	public static byte[] encodeParams(Map<String,String> params) {
		String data = "";
		if (params != null && !params.isEmpty()) {
			StringBuffer buf = new StringBuffer();
			for (String key : params.keySet()) {
				String value = params.get(key);
				buf.append("&").append(key).append("=").append(Uri.encode(value));
			}
		    data = buf.substring(1);
		}
		byte[] encodedBytes = null;
		try {
			encodedBytes = data.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			// getBytes() without a charset name uses the platform default charset.
			encodedBytes = data.getBytes();
		}
		return encodedBytes;
	}
}
