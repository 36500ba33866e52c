/*
 * Mutable pair of two public ints, both zero until assigned.
 */
package app.common.model.notice;

public class IntPair {
    public int first;
    public int second;
}
