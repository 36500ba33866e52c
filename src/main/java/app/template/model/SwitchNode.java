package app.template.model;

import app.template.model.g_2;

public class SwitchNode extends g_2 {

	/**
	 * Implicitly calls the superclass no-argument constructor; the int value is not stored.
	 */
	public SwitchNode(int i) {
	}

}
