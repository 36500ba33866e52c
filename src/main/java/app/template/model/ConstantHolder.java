/*
 * Interface whose static field initialization creates three sentinel instances. It keeps the
 * NullSentinel as the shared constant instance.
 */
package app.template.model;

public interface ConstantHolder {

	ConstantHolder instance = new NullSentinel();

	boolean initialized = initialize();

	static boolean initialize() {
		new MissingSentinel();

		new UndefinedSentinel();

		return true;
	}

}
