/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit;

public final class GameRule<T> {

    public static final GameRule<Boolean> REDUCED_DEBUG_INFO = new GameRule<>("reducedDebugInfo");

    private final String name;

    private GameRule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
