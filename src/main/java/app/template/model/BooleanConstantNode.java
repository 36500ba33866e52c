/*
 * Subclass of i_2 whose constructor takes a boolean but keeps nothing from it.
 */
package app.template.model;

import app.template.model.i_2;

public class BooleanConstantNode extends i_2 {

	public BooleanConstantNode(boolean flag) {
	}

}
