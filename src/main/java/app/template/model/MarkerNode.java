/*
 * Plain class with no declared superclass, fields or methods.
 */
package app.template.model;

public class MarkerNode {

}
