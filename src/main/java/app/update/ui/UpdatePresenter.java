/*
 * Presenter type for the update screen, which receives its UpdateView through ValueCallback's
 * accept.
 */
package app.update.ui;

import app.base.fragment.ValueCallback;

public interface UpdatePresenter extends ValueCallback<UpdateView>{

}
