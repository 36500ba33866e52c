/*
 * Declares a subclass of b_2 that adds no fields or methods.
 */
package app.template.model;

import app.template.model.b_2;

public class FilterNode extends b_2 {

}
