/*
 * Touch handling for a TextView that highlights a SelectableSpan while it is pressed and fires its
 * click only when the touch ends over it. ACTION_DOWN records the span under the finger and
 * selects its text. A move off that span clears the press. Any other action unhighlights the span,
 * hands the event to LinkMovementMethod only when a span is still pressed, and then clears the
 * state.
 */
package app.widget.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovementMethod extends LinkMovementMethod {
    public SelectableSpan pressedSpan;

    public final SelectableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Turns the touch point into layout coordinates by removing padding and adding the scroll
        // offset, then maps it to a line and a character offset.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        SelectableSpan[] spans = buffer.getSpans(off, off, SelectableSpan.class);
        // Only spans covering that offset count, and the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        boolean isLink = true;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);

            if (pressedSpan != null) {
                pressedSpan.setSelected(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            SelectableSpan currentSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null && currentSpan != pressedSpan) {
                pressedSpan.setSelected(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setSelected(false);
                // Passed on only while the press is still on the span, so LinkMovementMethod
                // clicks it on ACTION_UP.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Always reports the event as handled.
        return isLink;
    }
}
