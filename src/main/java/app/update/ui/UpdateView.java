/*
 * View contract for the update screen, adding refresh to BasePresenter.
 */
package app.update.ui;

import app.base.fragment.BasePresenter;

public interface UpdateView extends BasePresenter{

    void refresh();
}
