package app.game.board;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import app.core.StringSetTypeTokenSecond;
import app.game.screen.TimerStartTask;
import app.words.game.model.WordPuzzle;
import com.google.gson.Gson;
import com.eldenia.minwords.activity.MainActivity;

import java.lang.reflect.Type;

/**
 * Steps the CountdownView's seconds down once per tick. When it finishes, it saves the current
 * input word as hinted and marks unused letters.
 */
public class GameTimer extends CountDownTimer {
	
	public final CountdownView view;

	@Override
    public void onFinish() {
    	CountdownView.TimerListener listener = view.listener;
		// The view's listener must be a TimerStartTask.Listener, otherwise this cast throws
		// ClassCastException.
		TimerStartTask.Listener timerBinding = (TimerStartTask.Listener) listener;
    	timerBinding.outer.owner.level.hintWords.add(timerBinding.outer.owner.screen.wordInput.getWord());
    	MainActivity activity = timerBinding.outer.owner.screen.activity;
    	WordPuzzle level = timerBinding.outer.owner.level;
    	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
    	Type setType = new StringSetTypeTokenSecond().getType();
    	// Hinted words are stored under "h_" plus the level id, as Gson JSON of the set type.
    	editor.putString("h_" + level.id, new Gson().toJson(level.hintWords, setType));
    	// commit writes synchronously, so the save is done before markUnusedLetters runs.
    	editor.commit();
    	timerBinding.outer.owner.screen.markUnusedLetters();
    }

    @Override
    public void onTick(long millisUntilFinished) {    	
    	// The display counts ticks rather than millisUntilFinished and stops at 0, so it never
    	// goes negative.
    	int seconds = view.seconds; 
    	if (seconds > 0) {
        	seconds--;
        	view.seconds = seconds;
        	view.updateText();
        	view.invalidate();
        }
    }

	public GameTimer(CountdownView view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	
		this.view = view;
	}
}
