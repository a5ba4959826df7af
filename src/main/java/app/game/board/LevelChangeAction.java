/*
 * Switches the game to the level held by a LevelSelector. It creates a GameScreen for that puzzle
 * and builds its layout in the background via LayoutBuildTask. Each instance runs at most once.
 */
package app.game.board;

import android.os.AsyncTask;

import app.words.game.model.WordPuzzle;
import app.game.screen.GameScreen;
import app.util.GameUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class LevelChangeAction implements Action {
	public final LevelSelector selector;
	public AtomicBoolean pending;
	
	public LevelChangeAction(LevelSelector selector) {
		this.selector = selector;
		pending = new AtomicBoolean(true);
	}

	@Override
	public void execute() {
		// check if action was already executed
		if (pending.getAndSet(false)) {
			// selector.level is 1-based, so level 1 reads index 0 of the levels list.
			WordPuzzle puzzle = GameUtils.levels.get(selector.level - 1);
			
			GameScreen gameScreen = new GameScreen(selector.activity, puzzle);
			AsyncTask.execute(new LayoutBuildTask(this, gameScreen));
		}
	}
	
}
