/*
 * Declares a concrete subclass of e_2 that adds no fields or methods.
 */
package app.template.model;

import app.template.model.e_2;

public class AssignmentNode extends e_2 {

}
