/*
 * Result callbacks for image compression; ImageCompressor.compress calls onCompressed or onFailed
 * on the main thread.
 */
package app.util.compress;

import java.util.List;

/**
 * Outcome of compressing one image (onCompressed with the new file) or a list (onCompressedAll).
 */
public interface CompressCallback {
    void onCompressed(String compressedPath);

    void onFailed();

    void onCompressedAll(List<String> filePaths);
}
