package app.teamsync;

import app.tasks.AppDataDao;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves the parsed team members one at a time. A SQLException stops the loop and propagates.
 */
public final class SaveTeamMembersTask implements Callable<Object> {
    public final AppDataDao manager;
    public final List members;

    public SaveTeamMembersTask(AppDataDao manager, List members) {
        this.manager = manager;
        this.members = members;
    }

    @Override
    public final Object call() throws SQLException {
        for (Object member : members) {
            manager.dao.createOrUpdate((TeamMember) member);
        }
        return null;
    }
}
