/*
 * Declares a subclass of q that adds no fields or methods.
 */
package app.template.model;

import app.template.model.q;

public class ElseNode extends q {

}
