/*
 * Callback for a long press on a row, returning a boolean result.
 */
package app.mall.shop;

import android.view.View;
import android.widget.AdapterView;

public interface ItemLongClickListener {
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
