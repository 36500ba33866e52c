/*
 * Writer that rejects any write carrying characters by throwing IOException. Its flush and close
 * do nothing.
 */
package app.template.model;

import java.io.IOException;
import java.io.Writer;

public final class NestedContentGuard extends Writer {

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		// A zero-length write passes silently, so only actual content fails.
		if (len > 0) {
			throw new IOException("This transform does not allow nested content."); //$NON-NLS-1$
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}

}
