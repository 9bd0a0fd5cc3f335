// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class StreamUtils {
	public static void close(final Closeable pCloseable) {
		if (pCloseable != null) {
			try {
				pCloseable.close();
			} catch (final IOException e) {
				Debug.e("Error closing stream", e);
			}
		}
	}

	public static void flushCloseStream(final OutputStream pOutputStream) {
		if (pOutputStream != null) {
			try {
				pOutputStream.flush();
			} catch (final IOException e) {
				Debug.e("Error flushing stream", e);
			}
			close(pOutputStream);
		}
	}
}
