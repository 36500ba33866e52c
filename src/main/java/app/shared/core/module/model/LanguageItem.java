/*
 * Plain mutable holder with no logic; selected marks the row shown as current.
 */
package app.shared.core.module.model;

/**
 * One row of the language list: the language code, its shown label and whether it is the current
 * choice.
 */
public class LanguageItem {
    public String value;
    public String label;
    public boolean selected;
}
