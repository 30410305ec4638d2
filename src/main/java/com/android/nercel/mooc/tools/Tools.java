/*
 * Static helpers for downloads and display. They take a file name from a URL, split a size into
 * per-thread byte ranges, compute a percentage, add up a directory's size and format a byte count.
 * CountDate is the one instance method and turns a timestamp into date text.
 */
package com.android.nercel.mooc.tools;

import java.io.File;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {

	// 時間
	public String CountDate(long mDate) {
		// mDate is milliseconds since the epoch, formatted in the default time zone.
		Date mDateTime = new Date(mDate);
		// 設定想要的時間格式
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日 HH点mm分ss秒");
		String strTime = formatter.format(mDateTime);
		return strTime;
	}

	public static String getFileName(String url) {
		String filename = null;
		try {
			URL myUrl = new URL(url);
			String urlpath = myUrl.getPath();

			if (urlpath.contains("?")) {
				filename = urlpath.substring(urlpath.lastIndexOf('/') + 1,
						urlpath.lastIndexOf('?'));
			} else {
				filename = urlpath.substring(urlpath.lastIndexOf('/') + 1,
						urlpath.length());
			}

		} catch (Exception e) {
			e.printStackTrace();
			filename = null;
		}

		return filename;

	}
	/**
	 * 获得分块数组 如finishedSize表示已经下载的文件大小 finishedSize=new int[]{0,1000,2000,....,totalSize} 相当于进行1000进行分块 不过当totalSize%每块文件大小不等于0时，则是将剩余的全部移进最后一块里
	 * 如totalSize=5500 1000分块只需五块，不过0,500放不下 则finishedSize=new
	 * int[]{0,1000,2000,3000,4000,5500} 主要是方便文件的拼配，即知道其保存在文件的位置
	 */
	public static int[] getBlock(int totalSize, int threadNum) {
		// The result holds threadNum+1 boundaries, and only the last gains the remainder. Example:
		// 5501 and 5 give {0,1100,2200,3300,4400,5501}. A threadNum of 0 throws
		// ArithmeticException.
		int[] result = new int[threadNum + 1];
		int residue = totalSize % threadNum;// 余数
		int block = totalSize / threadNum;
		result[0] = 0;
		for (int i = 0; i < threadNum; i++) {
			result[i + 1] = result[i] + block;
		}
		result[result.length - 1] += residue;

		return result;
	}

	/**
	 * The fraction is truncated, not rounded, so "3" with curnum 2 gives 66. Text that cannot be
	 * parsed throws NumberFormatException.
	 */
	public static int getProportion(String totalnum, int curnum) {
		int proportion = 0;
		float total = Float.valueOf(totalnum);
		float cur = curnum;
		float tt = cur / total;

		tt = tt * 100;
		proportion = (int) tt;

		return proportion;
	}
	/**
	 * 取得文件夹的大小
	 */
	public static long getDirectorySize(File f) {
		long size = 0;
		try {
			if (f.exists()) {
				// For an existing regular file, listFiles returns null. The resulting exception is
				// caught and 0 is returned.
				File flist[] = f.listFiles();
				for (int i = 0; i < flist.length; i++) {
					if (flist[i].isDirectory()) {
						size = size + getDirectorySize(flist[i]);
						continue;
					}
					size = size + flist[i].length();
				}
				return size;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	public static String FormetFileSize(long fileS) {// 转换文件大小
		DecimalFormat df = new DecimalFormat("#.##");
		String fileSizeString = "";
		// Each unit steps up by a factor of 1024, and up to two decimals are kept, so 1536 gives
		// "1.5KB".
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "GB";
		}
		return fileSizeString;
	}

}
