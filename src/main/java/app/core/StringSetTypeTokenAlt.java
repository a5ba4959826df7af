package app.core;

import java.util.HashSet;

/**
 * An empty subclass keeps HashSet<String> in its generic superclass, where reflection can read it.
 */
public final class StringSetTypeTokenAlt extends f.f.e.c0.a<HashSet<String>> {
}
