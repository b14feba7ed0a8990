/*
 * Pairs a title and status text with an int count, read and written through getters and setters
 * with no checks or derived values.
 */
package app.model;

public class Progress {

    private String title;

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
