/*
 * Declares a subclass of i_2 that adds no fields or methods.
 */
package app.template.model;

import app.template.model.i_2;

public class DateNode extends i_2 {

}
