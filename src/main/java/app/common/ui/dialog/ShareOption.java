/*
 * Holds a display name and a numeric type for one share target; type has no setter.
 */
package app.common.ui.dialog;

public class ShareOption {
    public String name;
    public int type;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
