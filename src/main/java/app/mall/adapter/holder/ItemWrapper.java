/*
 * Pairs a view type and an extra int with a data payload for the home list adapter.
 */
package app.mall.adapter.holder;

/**
 * 放到Adapter里面的item的时候的包装类
 */
public class ItemWrapper<T>{

    public int itemType; // 类型

    /**
     * Not set by the constructor, so it stays null until assigned directly.
     */
    public T data;

    public int extra;

    public ItemWrapper(int itemType, int extra) {
        this.itemType = itemType;
        this.extra = extra;
    }
}
