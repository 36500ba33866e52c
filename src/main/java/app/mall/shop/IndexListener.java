/*
 * Callback that passes one int, named page, to its implementer.
 */
package app.mall.shop;

public interface IndexListener {
    void notifyIndex(int page);
}
