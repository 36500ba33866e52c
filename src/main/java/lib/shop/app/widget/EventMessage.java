/*
 * Wraps a single mutable int so that it can travel as a bus event.
 */
package lib.shop.app.widget;

/**
 * Bus event for the home list: value 15 lets the list scroll and pull again, 16 stops both.
 */
public class EventMessage {
    public int value;

    public EventMessage(int value) {
        this.value = value;
    }
}
