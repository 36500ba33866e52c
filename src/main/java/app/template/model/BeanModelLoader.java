/*
 * Loads FreeMarker's BeanModel class once, during static initialization, into a public static
 * field. It then attempts a second class load and swallows any failure.
 */
package app.template.model;

import app.template.model.b_2;

public class BeanModelLoader extends b_2 {

	public static Class beanModelClass = null;
	static {
		final String name = "freemarker.ext.beans.BeanModel"; //$NON-NLS-1$;
		if (beanModelClass == null) {
			beanModelClass = loadClass(name);
		}

		// any failure to load this class is ignored
		try {
			Class.forName("f.d.c.d"); //$NON-NLS-1$
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Rewraps ClassNotFoundException as NoClassDefFoundError with the cause attached, because a
	 * static initializer cannot throw checked exceptions. A missing class therefore makes this
	 * class fail to initialize.
	 */
	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			NoClassDefFoundError ncdfe = new NoClassDefFoundError();
			ncdfe.initCause(cnfe);
			throw ncdfe;
		}
	}

}
