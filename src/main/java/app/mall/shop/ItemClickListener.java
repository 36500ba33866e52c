/*
 * Callback for a tap on a row, with AdapterView's item-click parameters.
 */
package app.mall.shop;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
