/*
 * Stand-in for the MRichEditor library (com.even.mricheditor), which Maven Central does not serve:
 * a toolbar button for one ActionType. command() applies it in the editor; the editor's reports of
 * the style at the caret tint it (activated colour when the action is on).
 */
package com.even.mricheditor.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.even.mricheditor.ActionType;
import com.even.mricheditor.RichEditorAction;

public class ActionImageView extends ImageView {

    public ActionType actionType;
    public RichEditorAction richEditorAction;
    public int activatedColor;
    public int deactivatedColor;

    public ActionImageView(Context context) {
        super(context);
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setRichEditorAction(RichEditorAction richEditorAction) {
        this.richEditorAction = richEditorAction;
    }

    /** A colour resource. */
    public void setActivatedColor(int colorRes) {
        this.activatedColor = colorRes;
    }

    /** A colour resource; the button starts in it. */
    public void setDeactivatedColor(int colorRes) {
        this.deactivatedColor = colorRes;
        setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public void command() {
        richEditorAction.command(actionType);
    }

    /** value "true" (or any value other than empty/"false") means the action is on at the caret. */
    public void notifyFontStyleChange(ActionType type, String value) {
        if (type != actionType) {
            return;
        }
        boolean on = value != null && !value.isEmpty() && !"false".equals(value);
        setActivated(on);
        setColorFilter(ContextCompat.getColor(getContext(), on ? activatedColor : deactivatedColor));
    }
}
