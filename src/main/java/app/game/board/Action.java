/*
 * Declares one no-argument operation that callers run through execute.
 */
package app.game.board;

public interface Action {

	void execute();
	
}
