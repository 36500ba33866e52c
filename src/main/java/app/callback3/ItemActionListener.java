/*
 * Callbacks for click, long-click and delete on a positioned item.
 */
package app.callback3;

public interface ItemActionListener {

    void onItemClick(int pos);
    void onItemLongClick(int pos);
    void onItemDelete(int pos);
}
