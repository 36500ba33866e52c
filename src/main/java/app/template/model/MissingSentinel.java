/*
 * Final, memberless ConstantHolder implementation, created once by ConstantHolder's static
 * initializer.
 */
package app.template.model;

public final class MissingSentinel implements ConstantHolder {

}
