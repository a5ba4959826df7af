/*
 * Another Gson type token for HashSet<String>, identical to StringSetTypeToken.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class StringSetTypeTokenAlt extends TypeToken<HashSet<String>> {
}
