// Stand-in for the games leaderboards client type (MainActivity.gamesClient).
package f.f.b.b.g;

public interface c {
}
