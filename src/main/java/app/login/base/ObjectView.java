/*
 * Binds the shared base view contract to Object as its type argument and adds no methods of its
 * own.
 */
package app.login.base;

import app.base.fragment.BaseView;

public interface ObjectView extends BaseView<Object> {

}
