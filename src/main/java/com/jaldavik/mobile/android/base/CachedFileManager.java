package com.jaldavik.mobile.android.base;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files the app keeps in its cache folder. The paths callers give are relative to that folder
 * (a folder such as {@code sfp} and the files in it).
 */
public final class CachedFileManager {

	private static CachedFileManager instance;

	private final File root;

	private CachedFileManager(Context context) {
		this.root = context.getApplicationContext().getCacheDir();
	}

	public static synchronized CachedFileManager getInstance(Context context) {
		if (instance == null) {
			instance = new CachedFileManager(context);
		}
		return instance;
	}

	private File resolve(File file) {
		return new File(root, file.getPath());
	}

	/** Writes the bytes to the file, making its folder first; false if that failed. */
	public boolean writeFile(File file, byte[] content) {
		File target = resolve(file);
		File folder = target.getParentFile();
		if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
			return false;
		}
		try (OutputStream out = new FileOutputStream(target)) {
			out.write(content);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The file's bytes, or null if it does not exist or can't be read. */
	public byte[] readFile(File file) {
		File target = resolve(file);
		if (!target.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(target)) {
			byte[] content = new byte[(int) target.length()];
			int read = 0;
			while (read < content.length) {
				int n = in.read(content, read, content.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return content;
		} catch (IOException e) {
			return null;
		}
	}

	public boolean deleteFile(File file) {
		return resolve(file).delete();
	}

	/** Deletes the files in the folder (not the folder itself). */
	public void deleteAllFiles(File folder) {
		File[] files = resolve(folder).listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
