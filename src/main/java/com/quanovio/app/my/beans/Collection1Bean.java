/*
 * Declares a class with no fields or methods.
 */
package com.quanovio.app.my.beans;

public class Collection1Bean {
}
