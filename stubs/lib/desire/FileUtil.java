/*
 * Stand-in for FileUtil of the small outside helper library "desire" (not served by Maven Central).
 * Only the members the shop client calls.
 */
package desire;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	/** Bytes in a file, or in all files under a folder; 0 for none. */
	public static long getFileSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	/** Makes the file and its folders where missing; returns it, or null when it cannot be made. */
	public static File createFile(String path) {
		File file = new File(path);
		try {
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			file.createNewFile();
			return file;
		} catch (IOException e) {
			return null;
		}
	}
}
