/*
 * Shows a word as a centred row of letter tiles on a rounded background. rebuildTiles creates the
 * tiles from word, typedText, revealAll, tipsMode and the positions revealed by hints. word must
 * be set before the first rebuild. In tips mode, tapping a tile spends one tip from the "s10"
 * preference and reveals the matching tile on the current GameScreen's WordBoard. The view then
 * rebuilds itself so the newly revealed letter shows.
 */
package app.game.board;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;
import app.game.screen.BaseScreen;
import app.game.screen.GameScreen;
import app.progress.model.WordEntry;
import app.util.GameUtils;
import com.eldenia.minwords.activity.MainActivity;

import java.util.List;

public class WordRowView extends RelativeLayout {
	public String word;
	public boolean revealAll;
	public String typedText = "";
	public int width;
	public int topMargin;
	public int height;
	public MainActivity activity;
	public boolean tipsMode;
	public List<WordEntry> hints;
			
	public WordRowView(MainActivity activity, int baseWidth, int baseHeight, List<WordEntry> hints) {
		super(activity);
	
		this.width = baseWidth;
		this.height = baseHeight;
		this.activity = activity;
		this.hints = hints;
		topMargin = baseHeight / 15;
		
		this.setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
	}
	
	/**
	 * Recreates every tile from scratch, so click listeners and letters always match the current
	 * state.
	 */
	public final void rebuildTiles() {
		removeAllViews();
		int tileWidth = width / 13;
		int tileHeight = (int) (height * 0.8);
		int betweenPadding = tileWidth / 4;
		// For width 650, each tile is 50 wide with a gap of 12. A 5-letter word then takes 250 +
		// 48 = 298, and the row starts at (650 - 298) / 2 = 176.
		int totalWidth = word.length() * tileWidth + (word.length() -1) * betweenPadding;
		int leftPadding = (width - totalWidth) / 2;
		int top = (int)(height * 0.1);
		
		for (int i = 0; i < word.length(); i++) {
			String currentLetter = String.valueOf(word.charAt(i));
			// Without revealAll, tips mode shows revealed letters and "?" elsewhere. Otherwise,
			// typed letters fill the first positions, followed by revealed letters or blanks.
			if (!revealAll) {				
				List<Integer> positions = GameUtils.getRevealedPositions(word, hints);
				if (tipsMode) {
					if (!positions.contains(i)) {
						currentLetter = "?";
					} else {
						currentLetter = String.valueOf(word.charAt(i));
					}
				} else if (i < typedText.length()) {
					currentLetter = String.valueOf(typedText.charAt(i));
				} else if (!positions.contains(i)) {
					currentLetter = " ";
				} else {
					currentLetter = String.valueOf(word.charAt(i));
				}
			}
			
			View view = new BottomBarLabel(getContext(), currentLetter, tileWidth, tileHeight);
			view.setTag(i);
			this.addView(view);
			GameUtils.placeView(view, tileWidth, tileHeight, leftPadding, top);
			
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (tipsMode) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
						// The tip count defaults to 5. It is decremented and saved only while it
						// stays at zero or above, so it never goes negative.
						int previousCount = prefs.getInt("s10", 5);
						
						SharedPreferences currentPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
						SharedPreferences.Editor editor = currentPrefs.edit();
						int count = currentPrefs.getInt("s10", 5);
						count--;
						if (count >= 0) {
							editor.putInt("s10", count);
							editor.commit();
						}
						
						BaseScreen currentScene = activity.scene;
						// Tips mode ends on both this view and the GameScreen once the last tip is
						// used, when the count goes from 1 to 0.
						if (previousCount - 1 == 0) {
							tipsMode = false;
							if (currentScene instanceof GameScreen) {
								((GameScreen )currentScene).tipsMode = false;
							}
						}
						
						if (currentScene instanceof GameScreen) {					
							int boardLetterIndex = (Integer) view.getTag();
							WordBoard wordBoard = ((GameScreen) currentScene).board;
							SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(wordBoard.getContext());
							
							// With no highlighted row, the tapped index selects a board row: the
							// tile in column 4 of that row is revealed. That row's word is
							// recorded at its middle index, and the answer is recorded at the
							// tapped index.
							if (wordBoard.highlightLine == -1) {	
								wordBoard.tiles[4][boardLetterIndex].reveal();
								String puzzleWord = wordBoard.puzzle.answer;
								String currentWord = wordBoard.puzzle.words.get(boardLetterIndex);
								wordBoard.recordFoundWord(userPrefs, puzzleWord, currentWord, currentWord.length() / 2, boardLetterIndex, true);
								wordBoard.recordFoundWord(userPrefs, puzzleWord, puzzleWord, boardLetterIndex, -1, false);
							} else {
								// Words are centred in rows of wordLength cells. For example, 9
								// cells and a 5-letter word give an offset of 2, so letter 1 sits
								// in column 3.
								int emptyCharacters = (wordBoard.wordLength - wordBoard.puzzle.words.get(wordBoard.highlightLine).length()) / 2;
								int xTileCoord = boardLetterIndex + emptyCharacters;
								wordBoard.tiles[xTileCoord][wordBoard.highlightLine].reveal();
								String puzzleWord = wordBoard.puzzle.answer;
								String currentWord = wordBoard.puzzle.words.get(wordBoard.highlightLine);
								// The tapped row, read once: completing its word moves highlightLine on.
								int line = wordBoard.highlightLine;
								wordBoard.recordFoundWord(userPrefs, puzzleWord, currentWord, boardLetterIndex, line, true);
								// Revealing a word's middle letter also records the answer's
								// letter for this row.
								if (boardLetterIndex == currentWord.length() / 2) {
									wordBoard.recordFoundWord(userPrefs, puzzleWord, puzzleWord, line, -1, false);
								}
							}
							
							((GameScreen)currentScene).setTipsCount(prefs.getInt("s10", 5));
							// The saved count is read again after the decrement, so the screen
							// shows the updated number of tips.
							rebuildTiles();
						}
					}
				}
			});
			
			leftPadding += tileWidth + betweenPadding;
		}		
	}

	public void reset() {
		typedText = "";
		rebuildTiles();
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		int cornerRadius = height / 2;
		// The accent shape is drawn first, shifted down by topMargin, so it shows as a lower edge.
		// The children are drawn last, so the tiles appear above both shapes.
		canvas.drawRoundRect(new RectF(0f, topMargin, width, height + topMargin), cornerRadius, cornerRadius, PaintCache.accentPaint);	
		canvas.drawRoundRect(new RectF(0f, 0f, width, height), cornerRadius, cornerRadius, PaintCache.borderPaint);					
		super.dispatchDraw(canvas);
	}

	public int getFieldHeight() {
		return height + topMargin;
	}

	public int getFieldWidth() {
		return width;
	}

	public String getWord() {
		return word;
	}
	
	/**
	 * The tiles are rebuilt at once because the tips mode changes which letters show and what
	 * tapping does.
	 */
	public void setTipsMode(boolean tipsMode) {
		this.tipsMode = tipsMode;
		rebuildTiles();
	}	
}
