/*
 * Serializable list of word entries; GameScreen uses its entries list as hints.
 */
package app.progress.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SaveData implements Serializable {
    public List<WordEntry> entries = new LinkedList();
}
