package com.lorlarix.managers;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Players frozen by the freeze tool, until it is used on them again or they are kicked. */
public class FreezeManager {

    /**
     * Kept in memory only, so a restart unfreezes everyone.
     */
    private final Set<UUID> frozen = new HashSet<>();

    /** Returns true when the player is now frozen. */
    public boolean toggle(UUID player) {
        // remove returns true only when the player was frozen, so a second toggle unfreezes.
        if (frozen.remove(player)) {
            return false;
        }
        frozen.add(player);
        return true;
    }

    public void unfreeze(UUID player) {
        frozen.remove(player);
    }

    public boolean isFrozen(UUID player) {
        return frozen.contains(player);
    }
}
