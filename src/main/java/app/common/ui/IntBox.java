/*
 * Wraps one mutable int that holders of the same reference share.
 */
package app.common.ui;

public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
