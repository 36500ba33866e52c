/*
 * String literal expression node holding the literal text and, for literals with embedded parts, a
 * body element. Without a body, it renders through f.f.q0.i_2.c(text), counts as constant, and
 * uses that rendering as its description. With a body, it rebuilds a quoted source form by walking
 * the body's children and is not constant. It reports a single parameter, reachable only at index
 * 0, and returns the stored text as its string value.
 */
package app.template.model;

import java.util.Enumeration;

import app.template.model.h4;
import app.template.model.m4;
import app.template.model.s4;

public final class StringLiteralNode extends h4 implements f.f.m0 {

    public String text;
    public TemplateElement body;

    @Override
    public s4 a(int idx) {
        // Only index 0 exists, matching the parameter count of 1 from i().
        if (idx != 0) {
            throw new IndexOutOfBoundsException();
        }
        return s4.k;
    }

    @Override
    public Object b(int idx) {
        if (idx != 0) {
            throw new IndexOutOfBoundsException();
        }
        return body;
    }

    @Override
    public String e() {
        if (body == null) {
            return f.f.q0.i_2.c(text);
        }
        // The quoted form is built child by child. Each m4 child adds its s() text unchanged, and
        // every other child adds its e() text passed through f.f.q0.i_2.a with the double-quote
        // character. The whole result is then wrapped in double quotes.
        StringBuffer buffer = new StringBuffer();
        buffer.append('"');
        Enumeration enumeration = body.children();
        while (enumeration.hasMoreElements()) {
            TemplateElement child = (TemplateElement) enumeration.nextElement();
            if (child instanceof m4) {
                buffer.append(((m4) child).s());
                continue;
            }
            buffer.append(f.f.q0.i_2.a(child.e(), '"'));
        }
        return buffer.append('"').toString();
    }

    @Override
    public String getAsString() {
        return text;
    }

    @Override
    public String h() {
        // A literal with a body describes itself with a fixed placeholder rather than its rendered
        // text.
        return body == null ? e() : "dynamic \"...\"";
    }

    @Override
    public boolean m() {
        return body == null;
    }

    // Only looks at a single child; the result is always false
    public boolean isSingleChild() {
        TemplateElement body = this.body;
        if (body != null && body.getChildCount() == 1) {
            this.body.getChildAt(0);
        }
        return false;
    }

    @Override
    public int i() {
        return 1;
    }
}
