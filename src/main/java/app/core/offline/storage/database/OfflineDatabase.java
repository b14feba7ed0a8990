/*
 * Each level of the offline drill-down is answered by one AssessmentRepository query, with one
 * more key per level: papers use the subject, units add the paper, and sessions add the unit.
 * Papers and units come back as the repository returns them. Sessions are rebuilt from course
 * rows. The repository is the only state held, so the queries may be called in any order.
 */
package app.core.offline.storage.database;

import android.content.Context;

import app.core.offline.storage.model.OfflineSession;
import app.lxp.db.AssessmentRepository;
import app.model.AssessmentCompletion;

import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline drill-down subject, paper, unit, session over the courses stored by
 * AssessmentRepository, for one user and organisation.
 */
public class OfflineDatabase {

    private final AssessmentRepository repository;

    public OfflineDatabase(Context context) {
        this.repository = new AssessmentRepository(context);
    }

    public List<ModelSubjectSubcategory> getPapers(String userId, String orgId, String subject) {
        return repository.getSubcategories(userId, orgId, subject);
    }

    public List<ModelSubjectSubcategory> getUnits(String userId, String orgId, String subject, String paper) {
        // This is the four-key overload of getSubcategories; getPapers uses the three-key one.
        return repository.getSubcategories(userId, orgId, subject, paper);
    }

    /**
     * The stored courses of one unit; a course row keeps its id in the serial number and its title
     * in the assessment id (see AssessmentRepository.insertAssessmentRecord).
     */
    public List<OfflineSession> getSessions(String userId, String orgId, String subject, String paper, String unit) {
        // A new list is built on every call, so callers may change it freely; it is empty when no
        // course rows match.
        List<OfflineSession> sessions = new ArrayList<>();
        for (AssessmentCompletion course : repository.getAssessmentRecords(userId, orgId, subject, paper, unit)) {
            // Sessions keep the order in which the repository returned the rows.
            sessions.add(new OfflineSession(course.getSerialNo(), course.getAssessmentId()));
        }
        return sessions;
    }
}
