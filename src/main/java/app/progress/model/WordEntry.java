/*
 * Serializable word paired with integer positions that GameScreen reads as hinted positions.
 */
package app.progress.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class WordEntry implements Serializable {
    public String word;
    public List<Integer> positions = new LinkedList();
}
