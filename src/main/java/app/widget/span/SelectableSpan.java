/*
 * Clickable span whose text and background colors switch with a selected flag; subclasses supply
 * onClick.
 */
package app.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class SelectableSpan extends ClickableSpan {

    public int normalColor;
    public int selectedColor;
    public int selectedBgColor;

    /**
     * Set by the movement method during a press and read when the span is drawn.
     */
    public boolean selected;

    public SelectableSpan(int normalColor, int selectedColor, int selectedBgColor) {
        super();
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.selectedBgColor = selectedBgColor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(selected ? selectedColor : normalColor);
        // When unselected the background is 0, which is fully transparent, and the underline is
        // always turned off.
        ds.bgColor = selected ? selectedBgColor : 0x00000000;
        ds.setUnderlineText(false);
    }

}
