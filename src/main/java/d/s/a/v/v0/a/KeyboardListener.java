/*
 * Callback that EditorPresenter calls only when the measured height changes.
 */
package d.s.a.v.v0.a;

/** Told when the soft keyboard's height changes: height in px (0 = closed) and the screen orientation. */
public interface KeyboardListener {
    void onKeyboardChanged(int height, int orientation);
}
