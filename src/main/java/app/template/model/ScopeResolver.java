/*
 * Looks up a value on a FreeMarker Configurable chosen by a scope level fixed at construction.
 * getValue first obtains the environment from Environment.h(), failing if there is none. It then
 * selects the Configurable for the level and calls its a method with this resolver's lock object
 * and the resolver itself.
 */
package app.template.model;

import freemarker.core.BugException;
import freemarker.core.Configurable;
import freemarker.core.Environment;

/**
 * Resolves the current scope.
 *
 */
public class ScopeResolver {

	public final int scope;
	/**
	 * Per-instance object passed as the first argument to a, so each resolver supplies its own.
	 */
	public final Object lock = new Object();

	public ScopeResolver(int scope) {
		// Only 0, 1 and 2 are accepted, so a constructed instance never reaches the BugException
		// branch in getConfigurable.
		if (scope != 0 && scope != 1 && scope != 2) {
			throw new IllegalArgumentException();
		}
		this.scope = scope;
	}

	// Scope 0 is the environment itself, 1 and 2 walk one and two levels up
	public final Configurable getConfigurable(Environment environment) throws Error {
		Configurable configurable = environment;
		int scope = this.scope;
		if (scope != 0) {
			if (scope != 1) {
				if (scope != 2) {
					throw new BugException();
				}
				return environment.b().b();
			}
			configurable = environment.b();
		}
		return configurable;
	}

	public final Object getValue() {
		return getConfigurable(getCurrentEnvironment()).a(lock, this);
	}

	public final Environment getCurrentEnvironment() {
		Environment environment = Environment.h();
		// Fails with IllegalStateException instead of handing null on to getConfigurable.
		if (environment == null) {
			throw new IllegalStateException("No current environment");
		}
		return environment;
	}

	public Object create() {
		return null;
	}

}
