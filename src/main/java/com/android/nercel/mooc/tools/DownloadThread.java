/*
 * Downloads one URL into a local file by splitting its length into threadNum byte ranges with
 * Tools.getBlock. It starts one FileDownloadThread per range, all writing to the same file, then
 * polls them every two seconds and sends the total progress to the Handler. Resume data (per-range
 * finish flags and byte counts) comes in through the constructor and is read back through the
 * getters, so a paused download can be saved and restarted. setState and setDestory reach the
 * child threads only after init is set.
 */
package com.android.nercel.mooc.tools;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.nercel.mooc.manager.HttpManager;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {
	private String urlStr; // 下载的URL
	private int threadNum; // 线程数目
	private String fileName; // 文件名称
	private Handler handler;

	private FileDownloadThread[] fds; // 线程数组
	private int fileSize;

	private int downloadedSize; // 当前下载的总量
	/**
	 * One entry per range, set to true once that range has finished; the values come from finish
	 * when resuming.
	 */
	private boolean[] isFinish;

	/**
	 * Bytes each range has fetched so far; refreshed on every poll, so getChildDownloaded can be
	 * saved and passed back in later.
	 */
	private int[] childDownloaded;
	private boolean finished;

	/**
	 * True when lastChildDownload was given; each child then starts after the bytes its range
	 * already has.
	 */
	private boolean xuchuan;
	/**
	 * Set only after every fds slot is filled, so the forwarding in setDestory and setState never
	 * meets a null child.
	 */
	private boolean init;
	private boolean state;
	private boolean destory;

	public boolean isDestory() {
		return destory;
	}

	public void setDestory(boolean destory) {
		this.destory = destory;
		if (fds != null && init) {
			for (int i = 0; i < fds.length; i++) {
				fds[i].setDestory(destory);
			}
		}
	}

	/**
	 * When finish and lastChildDownload are not null, they must hold at least threadNum entries,
	 * or the copy loops throw ArrayIndexOutOfBoundsException.
	 */
	public DownloadThread(String urlStr, int threadNum, String fileName,
			Handler hand, boolean[] finish, int lastdownload,
			int[] lastChildDownload) {
		this.urlStr = urlStr;
		this.threadNum = threadNum;
		this.fileName = fileName;
		this.handler = hand;
		this.isFinish = new boolean[threadNum];
		if (finish != null) {
			for (int i = 0; i < threadNum; i++) {
				this.isFinish[i] = finish[i];
			}

		} else {
			for (int i = 0; i < threadNum; i++) {
				this.isFinish[i] = false;
			}
		}

		downloadedSize = 0;
		fds = new FileDownloadThread[threadNum];

		init = false;

		childDownloaded = new int[threadNum];

		if (lastChildDownload != null) {
			xuchuan = true;

			for (int i = 0; i < threadNum; i++) {
				childDownloaded[i] = lastChildDownload[i];
			}
		} else {
			for (int i = 0; i < threadNum; i++) {
				childDownloaded[i] = 0;
			}
			xuchuan = false;
		}

		destory = false;

	}

	public void run() {
		try {
			state = true;
			finished = false;
			URL url = new URL(urlStr);
			URLConnection conn = HttpManager.toServer(url).openConnection();
			conn.setConnectTimeout(15000);
			// 读取下载文件总大小
			fileSize = conn.getContentLength();

			// Example: fileSize 1000 and threadNum 3 give {0,333,666,1000}, so the children fetch
			// bytes 0-332, 333-665 and 666-999.
			int[] result = Tools.getBlock(fileSize, threadNum);
			File file = new File(fileName);
			// A file of exactly fileSize bytes counts as done: message 309 is sent and the thread
			// idles. setFinished(false) ends that wait and starts the download below;
			// setDestory(true) ends the thread instead.
			if (!file.exists()) {
				file.createNewFile();
			} else if (file.length() == fileSize) {
				// 文件已完整存在，通知后等待销毁
				finished = true;
				Message msg = Message.obtain();
				msg.what = 309;
				msg.obj = getName();
				handler.sendMessage(msg);
				while (finished) {
					if (destory)
						break;
					sleep(1000);
				}
			}
			if (!finished) {
				// 启动多个线程进行下载
				for (int i = 0; i < threadNum; i++) {
					FileDownloadThread fdt = null;
					if (!xuchuan)
						fdt = new FileDownloadThread(url, file, result[i],
								result[i + 1] - 1);

					else {
						// Example: for the range starting at 333 with 100 bytes already saved,
						// fetching resumes at 433, and setDownloadSize seeds the child's count so
						// the totals include the earlier bytes.
						fdt = new FileDownloadThread(url, file, result[i]
								+ childDownloaded[i], result[i + 1] - 1);
						fdt.setDownloadSize(childDownloaded[i]);

					}
					// Ranges already finished still get a child object, which is not started, so
					// the poll loop can read every slot.
					if (!isFinish[i]) {
						fdt.start();
					}

					fds[i] = fdt;

				}
				init = true;
				while (!finished) {
					if (destory)
						break;
					// 当暂停的时候
					while (!state && !destory) {
						sleep(2000);
					}
					// The total is rebuilt from the children on every pass, so it is reset before
					// summing.
					downloadedSize = 0;
					// Start by assuming completion; any range not yet finished clears it again.
					finished = true;
					Message msg = Message.obtain();
					for (int i = 0; i < fds.length; i++) {
						int childSize = fds[i].getDownloadSize();
						childDownloaded[i] = childSize;
						downloadedSize += childSize;
						if (!isFinish[i] && fds[i].isFinished()) {
							isFinish[i] = true;
							Log.i("222", "i=" + i);
						}
						if (isFinish[i] == false) {
							finished = false;
						}

					}

					// Message 1 reports completion and ends the loop; message 0 carries the
					// running byte total in arg1.
					if (finished) { // 如果下载完成。
						msg.what = 1;
						msg.obj = getName();
						handler.sendMessage(msg);
					} else {
						msg.what = 0;
						msg.arg1 = downloadedSize;
						msg.obj = getName();
						handler.sendMessage(msg);
					}
					// An exception anywhere here ends the thread after the stack trace, and no
					// message is sent to the handler.
					sleep(2000);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean[] getIsFinish() {
		return isFinish;
	}

	public int getDownloadedSize() {
		return downloadedSize;
	}

	public String getUrl() {
		return urlStr;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int[] getChildDownloaded() {
		return childDownloaded;
	}

	public boolean isState() {
		return state;
	}

	/**
	 * Passing false pauses the poll loop and is also forwarded to each child once init is true.
	 */
	public void setState(boolean state) {
		this.state = state;
		if (fds != null && init) {
			for (int i = 0; i < fds.length; i++) {
				fds[i].setState(state);
			}
		}
	}

	public boolean isInit() {
		return init;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

}
