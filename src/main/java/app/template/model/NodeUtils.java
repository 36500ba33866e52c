/*
 * Empty class with no fields or methods.
 */
package app.template.model;

public class NodeUtils {

}
