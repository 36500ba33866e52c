/*
 * Subclass of e_2 whose static initializer creates SimpleScalar values for the words odd and even.
 */
package app.template.model;

import freemarker.template.SimpleScalar;

import app.template.model.e_2;

public class ParityConstants extends e_2 {

	static {
		new SimpleScalar("odd"); //$NON-NLS-1$
		new SimpleScalar("even"); //$NON-NLS-1$
	}

}
