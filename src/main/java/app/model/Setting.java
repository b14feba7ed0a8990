/*
 * Keeps a stored value with its row id and version number; setters assign as given, so nothing
 * here compares or bumps the version.
 */
package app.model;

/**
 * Holds a versioned setting value
 */

public class Setting {

    public int getVersion() {
        return version;
    }

    private int version,  rowId;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String  value;
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getRowId() {
        return rowId;
    }

    public String getValue() {
        return value;
    }
}
