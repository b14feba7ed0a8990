/*
 * Carries a label's display text, grouping and colour, with one getter and setter per field and no
 * table of its own in TableSchemas.
 */
package app.model;

public class Label {



    private String region,   summary,   tag,    title;

    /**
     * Stored exactly as given; nothing checks that the text is a valid hex colour.
     */
    private String colorHex;

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
