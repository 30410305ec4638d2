/*
 * Downloads one byte range of a URL into a shared local file on its own thread, so several
 * instances can fill different parts of the same file. run requests the range, seeks the
 * RandomAccessFile to startPosition, writes each chunk there and adds its length to downloadSize.
 * setState(false) pauses after the current chunk by polling every 500 ms, and setDestory(true)
 * ends the loop. finished becomes true only when the stream ends without a stop.
 */
package com.android.nercel.mooc.tools;

import com.android.nercel.mooc.manager.HttpManager;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadThread extends Thread {
	private URL url;
	private File file;
	private int startPosition;
	private int endPosition;
	private int downloadSize;
	private boolean finished;
	private boolean state = true;
	private boolean destory;

	public FileDownloadThread(URL url, File file, int startPosition,
			int endPosition) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
	}

	public void run() {
		try {
			URLConnection conn = HttpManager.toServer(url).openConnection();
			conn.setConnectTimeout(15000);
			// Both ends of a Range header are inclusive, so 0-999 asks for 1000 bytes.
			conn.setRequestProperty("Range", "bytes=" + startPosition + "-"
					+ endPosition);
			InputStream in = conn.getInputStream();
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			raf.seek(startPosition);
			byte[] buffer = new byte[4096];
			int len;
			while (!destory && (len = in.read(buffer)) != -1) {
				raf.write(buffer, 0, len);
				downloadSize += len;
				while (!state && !destory) {
					sleep(500);
				}
			}
			raf.close();
			in.close();
			finished = !destory;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setDestory(boolean destory) {
		this.destory = destory;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
