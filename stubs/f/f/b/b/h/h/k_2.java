// Stand-in for a leaderboard score submission.
package f.f.b.b.h.h;

public class k_2 {
    final String leaderboardId;
    final int score;

    public k_2(String leaderboardId, int score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}
