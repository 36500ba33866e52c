/*
 * Receives the outcome of an upload: one URL, a list of URLs, or failure.
 */
package app.oss;

import java.util.List;

public interface CompressCallback {
    void onBatchSuccess(List<String> list);

    void onFailure();

    void onSuccess(String url);
}
