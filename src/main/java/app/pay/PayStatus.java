/*
 * Mutable holder for whether a payment succeeded.
 */
package app.pay;

public class PayStatus {
    public boolean succeeded;
}
