/*
 * Hands itself to the presenter through accept on construction and drops that reference on
 * detachView. refresh does nothing.
 */
package app.update.ui;

public class UpdateViewImpl implements UpdateView {

    public UpdatePresenter presenter;

    public UpdateViewImpl(UpdatePresenter presenter){
        this.presenter = presenter;
        this.presenter.accept(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void detachView() {
        presenter = null;
    }
}
