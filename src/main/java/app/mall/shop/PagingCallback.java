/*
 * Reports whether a previous page or a next page exists.
 */
package app.mall.shop;

public interface PagingCallback {

    boolean hasPrevious();

    boolean hasNext();
}
