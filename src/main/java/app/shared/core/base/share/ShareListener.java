package app.shared.core.base.share;

/** Told when a share finished or was cancelled. */
public interface ShareListener {
    void onComplete();

    void onCancel();
}
