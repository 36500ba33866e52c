/*
 * Subclass of i1 whose no-argument constructor passes null to the parent constructor.
 */
package app.template.model;

import app.template.model.i1;

public class NullNode extends i1 {

	public NullNode() {
		super(null);
	}

}
