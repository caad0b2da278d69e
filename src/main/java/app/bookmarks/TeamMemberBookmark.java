package app.bookmarks;

import app.booths.BoothSyncer;
import app.tasks.AppDataDao;

import com.velnevio.mydefaultpname.team_members.TeamMember;

/** A team member row's bookmark: the member's "1"/"0" flag, saved through its DAO. */
public final class TeamMemberBookmark implements BookmarkableView {
    public final TeamMember member;
    public final int viewType;
    public final AppDataDao dao;

    // The tree has no upload for team member bookmarks, so syncer is not used.
    public TeamMemberBookmark(TeamMember member, int viewType, AppDataDao dao, BoothSyncer syncer) {
        this.member = member;
        this.viewType = viewType;
        this.dao = dao;
    }

    @Override
    public boolean isBookmarked() {
        return "1".equals(member.getBookmarked());
    }

    @Override
    public boolean isBlockFavorite() {
        return false;
    }

    @Override
    public boolean isExternalFavorite() {
        return false;
    }

    @Override
    public void toggleBookmark2() {
        member.setBookmarked(isBookmarked() ? "0" : "1");
        dao.update(member);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void reportOpened() {
    }
}
