/*
 * Holds exactly two operands. It exposes them by index, as a newly built two-element list, and
 * through a fixed count of two.
 */
package app.template.model;

import java.util.ArrayList;
import java.util.List;

import app.template.model.h4;
import app.template.model.j_2;

public class BinaryNode extends j_2 {

	public h4 left;
	public h4 right;

	@Override
	public h4 c(int idx) {
		switch (idx) {
		case 0:
			return left;
		case 1:
			return right;
		default:
			// Only indexes 0 and 1 are valid, so c(2) or c(-1) throws here.
			throw new IndexOutOfBoundsException();
		}
	}

	@Override
	public List n() {
		// A fresh list is built on each call, so changing the returned list never replaces left or
		// right.
		ArrayList operands = new ArrayList(2);
		operands.add(left);
		operands.add(right);
		return operands;
	}

	@Override
	public int o() {
		return 2;
	}

}
