/*
 * Declares a subclass of h_2 that adds no fields or methods.
 */
package app.template.model;

import app.template.model.h_2;

public class ListElementNode extends h_2 {

}
