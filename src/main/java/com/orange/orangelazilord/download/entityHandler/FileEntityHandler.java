/*
 * Streams an HTTP response body into a file, creating the file and its parent directories first
 * when it does not exist. After each chunk it reports the total and the bytes written so far to
 * the callback, then calls it once more with the final flag. With isResume the file is opened for
 * append, and the count starts from the file's current length.
 */
package com.orange.orangelazilord.download.entityHandler;

import com.orange.orangelazilord.download.EntityCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * 把下载内容写入文件. When resuming, the body is appended after the bytes already in the file and
 * the counts include them.
 */
public class FileEntityHandler {

	public Object handleEntity(HttpEntity entity, EntityCallBack callback, String target, boolean isResume) throws IOException {
		File targetFile = new File(target);
		if (!targetFile.exists()) {
			File dir = targetFile.getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			targetFile.createNewFile();
		}
		long current = isResume ? targetFile.length() : 0;
		// When the entity reports an unknown length it returns a negative number, so the total
		// then ends up below the bytes already on disk.
		long count = entity.getContentLength() + current;
		FileOutputStream os = new FileOutputStream(targetFile, isResume);
		InputStream input = null;
		try {
			input = entity.getContent();
			byte[] buffer = new byte[1024];
			int readLen;
			while ((readLen = input.read(buffer)) > 0) {
				os.write(buffer, 0, readLen);
				current += readLen;
				callback.callBack(count, current, false);
			}
			callback.callBack(count, current, true);
		} finally {
			if (input != null) {
				input.close();
			}
			os.close();
		}
		return targetFile;
	}
}
