/*
 * Expression node for a dotted member access that holds a target expression and a member name. It
 * renders as the target's text, a dot, and the name passed through f5.b. It counts as constant
 * exactly when its target does.
 */
package app.template.model;

import app.template.model.f5;
import app.template.model.h4;
import app.template.model.s4;

public final class DotVariableNode extends h4 {

	public h4 target;
	public String name;

	@Override
	public s4 a(int idx) {
		return s4.a(idx);
	}

	@Override
	public Object b(int idx) {
		// Index 0 yields the target, and any other index yields the name.
		return idx == 0 ? target : name;
	}

	@Override
	public String e() {
		return new StringBuffer().append(target.e()).append(h()).append(f5.b(name)).toString();
	}

	@Override
	public boolean m() {
		return target.m();
	}

	public String getName() {
		return name;
	}

	@Override
	public String h() {
		return ".";
	}

	@Override
	public int i() {
		return 2;
	}

}
