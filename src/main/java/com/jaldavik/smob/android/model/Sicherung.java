/*
 * Describes one backup zip file: its name, folder, size, modification time, type and a display
 * label derived from the name. The File constructor reads these from disk and also takes a build
 * number from the filename. The other constructor takes given values and leaves lastModified and
 * buildVersion at 0. compareTo orders backups by modification time.
 */
package com.jaldavik.smob.android.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.DateUtils;

import java.io.File;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringTable;

public class Sicherung implements Comparable<Sicherung> {

	public enum Type {
		manually, automatic, unknown
	}

	private String filename;

	private String path;

	private String label;

	private String formattedDate;

	private long lastModified = 0;

	private long size;

	private Type type;
	
	private int buildVersion;

	public Sicherung(File sicherung) {
		filename = sicherung.getName();
		path = sicherung.getParent();
		size = sicherung.length();
		lastModified = sicherung.lastModified();
		// The StringTable marker gives manually, otherwise "Auto" gives automatic. A marker at
		// index 0 does not count, since indexOf must be above 0.
		type = Type.unknown;
		if (filename.indexOf(StringTable.get(16471)) > 0)
			type = Type.manually;
		else if (filename.indexOf("Auto") > 0)
			type = Type.automatic;
		// Must run after lastModified is set, because buildLabel falls back to that time when the
		// name carries no date.
		label = buildLabel();
		
		//first run of digits in the filename
		Pattern p = Pattern.compile("\\d+");
		Matcher m = p.matcher(filename);
		// Without digits, m.group() throws IllegalStateException, and a run too long for an int
		// throws NumberFormatException. Both go to the fallback. Example: "abc42Auto" yields 42.
		m.find();
		try {
			buildVersion = Integer.valueOf(m.group());
		} catch (NumberFormatException | IllegalStateException e) {
			//No usable number in the filename: fall back to the version code
			//of the installed application.
			Context context = SFApplication.getContext();
			try {
				// If the package lookup fails, buildVersion keeps 0.
				buildVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e1) {
			}
		}
	}

	/**
	 * lastModified stays 0 here, so formattedDate is null unless the filename itself carries a
	 * date.
	 */
	public Sicherung(String path, String filename, Type type, long size) {
		this.path = path;
		this.filename = filename;
		this.type = type;
		this.size = size;
		label = buildLabel();
	}

	public long getLastModified() {
		return lastModified;
	}

	public String getFormattedDate() {
		return formattedDate;
	}

	public String getFilename() {
		return filename;
	}

	public String getAbsFilename() {
		return path + "/" + filename;
	}

	public String getPath() {
		return path;
	}

	public String getLabel() {
		return label;
	}

	public int getBuildVersion() {
		return buildVersion;
	}

	/**
	 * Splits the name at "Man", or failing that at "Auto": text before the marker is the label
	 * base and text after it the date part. Without either marker the base is the name minus
	 * ".zip". Also stores formattedDate as a side effect. A date part shaped YYYYMMDD?hhmmss, with
	 * one separator at index 8, becomes DD.MM.YYYY hh:mm:ss.
	 */
	public String buildLabel() {
		int posA = 0, posZ = filename.indexOf(".zip");
		String ds = "";
		String date = null;

		if (posZ > 0) {
			ds = filename.substring(0, posZ);
		} else {
			ds = filename;
		}

		posZ = filename.indexOf("Man");
		if (posZ > 0) {
			ds = filename.substring(posA, posZ);
			date = filename.substring(posZ + 3);
		} else {
			posZ = filename.indexOf("Auto");
			if (posZ > 0) {
				ds = filename.substring(posA, posZ);
				date = filename.substring(posZ + 4);
			}
		}

		// Fewer than 15 characters after the marker means no usable date. Only character positions
		// are used; the digits are not checked.
		if (posZ > 0 && date != null && date.length() >= 15) {
			date = date.substring(6, 8) + "." + date.substring(4, 6) + "." + date.substring(0, 4) + " " + date.substring(9, 11) + ":" + date.substring(11, 13) + ":"
					+ date.substring(13, 15);
		} else {
			date = null;
		}
		if (date == null && lastModified > 0) {
			date = DateUtils.formatDateTime(new Date(lastModified));
		}
		formattedDate = date;
		return ds + (date != null ? " - " + date : "");
	}

	/**
	 * Below 1 MiB the size shows as whole kilobytes, truncated. Above that it shows megabytes with
	 * two truncated decimals after a comma. Example: 1,572,864 bytes leaves a remainder of
	 * 524,288, and 524288*100/1048576 = 50, giving "1,50 MB". 512,000 bytes gives "500 KB".
	 */
	public String getSize() {
		StringBuffer s = new StringBuffer();
		long resttmp;
		if (size < 1024 * 1024) {
			s.append(String.valueOf(size / 1024)).append(" KB");
		} else {
			resttmp = (size % (1024 * 1024)) * 100 / (1024 * 1024);
			s.append(String.valueOf(size / (1024 * 1024))).append(",").append(resttmp < 10 ? "0" : "").append(resttmp).append(" MB");
		}
		return s.toString();
	}

	public boolean isTypeAutomatic() {
		return type == Type.automatic;
	}

	public boolean isTypeManually() {
		return type == Type.manually;
	}

	/**
	 * Keeps the name up to 12 characters past the start of "Auto" (the marker plus 8 more) and
	 * appends "-.*.zip". A name too short for that, or with no marker after index 0, yields the
	 * empty string.
	 */
	public String getFilter() {
		int start = filename.indexOf("Auto");
		if (start > 0) {
			try {
				int end = start + 8 + 4;
				return filename.substring(0, end) + "-.*.zip";
			} catch (IndexOutOfBoundsException e) {
				return "";
			}
		}
		return "";
	}

	@Override
	public int compareTo(Sicherung that) {
		// A null argument sorts this instance after it. Otherwise backups sort by ascending
		// lastModified, so older backups come first.
		if(that == null)
			return Integer.MAX_VALUE;
		Long first = this.lastModified;
		Long sec = that.lastModified;
		return first.compareTo(sec);
	}
}
