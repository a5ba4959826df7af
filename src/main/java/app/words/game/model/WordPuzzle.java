package app.words.game.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One level: nine words, one a row, whose middle letters spell the answer down the middle column.
 * The found and hinted sets are saved by id (GameUtils.saveFoundWords, GameTimer) and read back
 * by GameUtils.loadLevels.
 */
public class WordPuzzle {
    // The letters the keys are padded with.
    public static String[] alphabet = {"А", "Б", "В", "Г", "Д", "Е", "Ё", "Ж", "З", "И", "Й", "К", "Л",
            "М", "Н", "О", "П", "Р", "С", "Т", "У", "Ф", "Х", "Ц", "Ч", "Ш", "Щ", "Ъ", "Ы", "Ь", "Э", "Ю", "Я"};

    public int id;
    // 1-based number shown on the level screen
    public int level;
    public String answer;
    public List<String> words = new ArrayList<>();
    public HashSet<String> foundWords = new HashSet<>();
    // Words whose countdown ran out: their keys are cut down to the word's own letters.
    public HashSet<String> hintWords = new HashSet<>();
    public List<String> answerLetters;
    public List<List<String>> wordLetters;
}
