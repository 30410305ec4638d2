/*
 * Performs plain HTTP GETs that return the body as a UTF-8 string, and downloads files to a local
 * path. Every public method funnels into doGet or download. Both build their request in open,
 * which appends name/value pairs as an encoded query and routes the URL through toServer; copy
 * then streams the body in 4 KB chunks. Failures never reach callers as exceptions: doGet returns
 * null, and download deletes the partial file and returns null.
 */
package com.android.nercel.mooc.manager;

import android.app.ProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class HttpManager {

	public static String doHttpGet(String url, String name, String value) {
		return doGet(url, name, value);
	}

	public static String doHttpGetTwoPara(String url, String name1,
			String value1, String name2, String value2) {
		return doGet(url, name1, value1, name2, value2);
	}

	public static String doHttpGetNoPara(String url) {
		return doGet(url);
	}

	public static File downloadFile(String fileUri, String url, String path,
			ProgressDialog pd) {
		return download(fileUri, url, path, pd, -1);
	}

	public static File mDownloadFile(String fileUri, String url, String path) {
		return download(fileUri, url, path, null, -1);
	}

	public static File downloadFile1(String fileUri, String url, String path,
			ProgressDialog pd, long size) {
		return download(fileUri, url, path, pd, size);
	}

	public static File downloadFile2(String fileUri, String url, String path,
			ProgressDialog pd, long size) {
		return download(fileUri, url, path, pd, size);
	}

	public static File downloadFile11(String fileUri, String url, String path,
			ProgressDialog pd) {
		return download(fileUri, url, path, pd, -1);
	}

	/**
	 * When the system property mooc.server is set, its value replaces the scheme, host and port,
	 * while url.getFile keeps the path and query; a URL whose file part is /b?c=d becomes the
	 * property value followed by /b?c=d. Without the property, url is returned unchanged.
	 */
	public static URL toServer(URL url) throws MalformedURLException {
		String server = System.getProperty("mooc.server");
		return server == null ? url : new URL(server + url.getFile());
	}

	/**
	 * Any status other than 200 returns null, just as a network or encoding failure does, so
	 * callers cannot tell the two cases apart.
	 */
	private static String doGet(String url, String... params) {
		try {
			HttpURLConnection conn = open(url, params);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(conn.getInputStream(), out, null);
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A size below 0 means unknown, and the size is then taken from Content-Length, which can
	 * itself be -1.
	 */
	private static File download(String fileUri, String url, String path,
			ProgressDialog pd, long size) {
		File file = new File(path);
		try {
			// Asks fileUri for the file, passing the remote url as the query parameter named url.
			HttpURLConnection conn = open(fileUri, "url", url);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				if (size < 0) {
					size = conn.getContentLength();
				}
				if (pd != null) {
					pd.setMax((int) size);
				}
				// Creates missing parent directories. A path with no parent makes getParentFile
				// null; the resulting exception is caught, the file is deleted and null is
				// returned.
				file.getParentFile().mkdirs();
				long done;
				// try-with-resources closes the output file even when copying fails partway
				// through.
				try (OutputStream out = new FileOutputStream(file)) {
					done = copy(conn.getInputStream(), out, pd);
				}
				// With a known size, the file is kept only if exactly that many bytes arrived; for
				// example, size 10000 with 9000 bytes copied drops it. With size still -1, any
				// completed copy is accepted.
				if (size < 0 || done == size) {
					return file;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on a non-200 status, on a byte count that does not match, or after any
		// exception.
		file.delete();
		return null;
	}

	private static HttpURLConnection open(String url, String... params)
			throws IOException {
		StringBuilder sb = new StringBuilder(url);
		// Params come as name, value pairs. Index 0 opens the query with ?, later names join with
		// &, and only the values are URL-encoded; for example, url u with ("a", "x y") gives
		// u?a=x+y.
		for (int i = 0; i < params.length; i += 2) {
			sb.append(i == 0 ? "?" : "&").append(params[i]).append("=")
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) toServer(
				new URL(sb.toString())).openConnection();
		// Only the connect phase is bounded, at 15000 ms.
		conn.setConnectTimeout(15000);
		return conn;
	}

	/**
	 * Returns the total number of bytes written. The input stream is always closed here and the
	 * output never is, so the caller must close it.
	 */
	private static long copy(InputStream in, OutputStream out,
			ProgressDialog pd) throws IOException {
		byte[] buffer = new byte[4096];
		long done = 0;
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				if (pd != null) {
					// Progress is the running byte total, so it reaches the dialog's maximum when
					// the expected size matches the body length.
					pd.setProgress((int) done);
				}
			}
		} finally {
			in.close();
		}
		return done;
	}
}
