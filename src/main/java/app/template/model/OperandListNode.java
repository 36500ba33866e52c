/*
 * Exposes a list of operands of any length by index, as the list itself, and by its size.
 */
package app.template.model;

import java.util.List;

import app.template.model.h4;
import app.template.model.j_2;

public class OperandListNode extends j_2 {

	public List operands;

	@Override
	public h4 c(int idx) {
		// Each element is cast to h4; a bad index throws from the list.
		return (h4) operands.get(idx);
	}

	@Override
	public List n() {
		// Returns the live list, so callers' edits change this node's operands.
		return operands;
	}

	@Override
	public int o() {
		return operands.size();
	}
}
