/*
 * Declares a subclass of g_2 that adds no fields or methods.
 */
package app.template.model;

import app.template.model.g_2;

public class FunctionCallNode extends g_2 {

}
