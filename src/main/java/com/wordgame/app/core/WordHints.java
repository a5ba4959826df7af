package com.wordgame.app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The hint of each word and answer, up to three lines split by "\n"; filled by
 * GameUtils.loadLevels.
 */
public class WordHints {
    public static Map<String, String> hints = new HashMap<>();
}
