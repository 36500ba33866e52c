package app.shop.popup;

import android.widget.PopupWindow;

/** Base of the filter popups: a PopupWindow the subclass fills with its content view. */
public class BasePopup extends PopupWindow {
}
