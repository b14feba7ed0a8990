/*
 * An id and title pair, built by OfflineDatabase.getSessions and read by OfflineSessionAdapter;
 * there are no setters, so a session never changes after construction.
 */
package app.core.offline.storage.model;

/**
 * One stored session (course) of a unit in the offline drill-down: its course id, which opens
 * the offline course details, and its title.
 */
public class OfflineSession {

    private long courseId;
    private String name;

    public OfflineSession(long courseId, String name) {
        this.courseId = courseId;
        this.name = name;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }
}
