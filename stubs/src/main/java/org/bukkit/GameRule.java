/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit;

public final class GameRule<T> {

    public static final GameRule<Boolean> REDUCED_DEBUG_INFO = new GameRule<>();

    private GameRule() {
    }
}
