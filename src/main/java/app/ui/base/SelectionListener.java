/*
 * Callback for a list of selected strings that changes or is cleared.
 */
package app.ui.base;

import java.util.List;

public interface SelectionListener {
    void onSelectionChanged(List<String> selection);

    void onSelectionCleared();
}
