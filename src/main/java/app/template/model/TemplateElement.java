/*
 * Base tree node that stores children in one of two forms: a single child in firstChild, or an
 * array with a separate count. getChildAt, children and getChildCount all check firstChild first
 * and fall back to the array, so a set firstChild hides any array contents. Rendering goes through
 * the abstract render method. e returns render(true), and getNormalizedForm returns render(false).
 */
package app.template.model;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import app.template.model.a5;
import app.template.model.c5;

/**
 * Base class for AST nodes.
 */
public abstract class TemplateElement extends a5 implements TreeNode {

    /**
     * The direct parent of this {@link TemplateElement}.
     */
    public TemplateElement parent;
    /**
     * Position of this element among its parent's children; setFirstChild sets it to 0.
     */
    public int index;
    // Set when the element holds a single child:
    public TemplateElement firstChild;
    // Fields for array-based children storage:
    public TemplateElement[] children;
    /**
     * Number of children held in the array form. children and getChildCount rely on this count
     * rather than the array's length.
     */
    public int childCount;

    /**
     * Makes the given element the only child; {@code null} clears it.
     */
    public final void setFirstChild(TemplateElement firstChild) {
        // A null argument skips the parent link and only clears firstChild, after which lookups
        // fall back to the array form.
        if (firstChild != null) {
            firstChild.parent = this;
            firstChild.index = 0;
        }
        this.firstChild = firstChild;
    }

    @Override
    public TreeNode getChildAt(int i) {
        if (firstChild != null) {
            if (i != 0) {
                // With a single child, every index other than 0 is rejected.
                throw new ArrayIndexOutOfBoundsException("invalid index");
            }
            return firstChild;
        } else {
            // Any index is rejected when the count is zero, before the array is read; the array
            // may be null in that state, as children() allows.
            if (childCount == 0) {
                throw new ArrayIndexOutOfBoundsException("Template element has no children");
            }
            try {
                return children[i];
            } catch (ArrayIndexOutOfBoundsException e) {
                // Replaces the array's exception with one reporting the index and count. For
                // example, i = 5 with childCount = 3 gives "Index: 5, Size: 3".
                throw new IndexOutOfBoundsException("Index: " + i + ", Size: " + childCount);
            }
        }
    }

    @Override
    public final String e() {
        return render(true);
    }

    public abstract String render(boolean canonical);

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public Enumeration children() {
        if (firstChild != null) {
            return Collections.enumeration(Collections.singletonList(firstChild));
        } else {
            TemplateElement[] children = this.children;
            if (children != null) {
                return new c5(children, childCount);
            } else {
                // With neither firstChild nor an array, callers get an empty enumeration rather
                // than null.
                return Collections.enumeration(Collections.EMPTY_LIST);
            }
        }
    }

    @Override
    public int getChildCount() {
        // A set firstChild counts as exactly one child, whatever childCount holds.
        if (firstChild != null) {
            return 1;
        } else {
            return childCount;
        }
    }

    public final String getNormalizedForm() {
        return render(false);
    }

    public final TemplateElement getFirstChild() {
        return firstChild;
    }

    public final TemplateElement getParent() {
        return parent;
    }

}
