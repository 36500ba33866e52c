/*
 * Stand-in for the MRichEditor library (com.even.mricheditor), which Maven Central does not serve:
 * the formatting actions the editor's toolbar offers.
 */
package com.even.mricheditor;

public enum ActionType {
    BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, SUBSCRIPT, SUPERSCRIPT, NORMAL,
    H1, H2, H3, H4, H5, H6, INDENT, OUTDENT,
    JUSTIFY_LEFT, JUSTIFY_CENTER, JUSTIFY_RIGHT, JUSTIFY_FULL,
    ORDERED, UNORDERED, LINE, BLOCK_CODE, BLOCK_QUOTE, CODE_VIEW
}
