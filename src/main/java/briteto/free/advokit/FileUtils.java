package briteto.free.advokit;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File helpers for DatabaseUtil.ImportDatabase.
 */
public class FileUtils {

	/**
	 * Copies the whole input file over the output file, then closes both streams.
	 */
	public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
		FileChannel fromChannel = fromFile.getChannel();
		FileChannel toChannel = toFile.getChannel();
		try {
			fromChannel.transferTo(0, fromChannel.size(), toChannel);
		} finally {
			fromChannel.close();
			toChannel.close();
		}
	}
}
