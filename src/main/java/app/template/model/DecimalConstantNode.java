/*
 * Subclass of g_2 whose static initializer builds a BigDecimal of 0.5 without keeping it.
 */
package app.template.model;

import java.math.BigDecimal;

import app.template.model.g_2;

public class DecimalConstantNode extends g_2 {

    static {
        new BigDecimal("0.5");
    }
}
