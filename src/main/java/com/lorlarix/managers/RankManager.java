package com.lorlarix.managers;

import org.bukkit.entity.Player;

/** Determine le rang staff d'un joueur et ce qu'il a le droit de faire. */
public class RankManager {

    private final ConfigManager configManager;

    public RankManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    /** Rang le plus eleve possede (0 = aucun, 1 = mod test ... 5 = staff.all). */
    public int getRank(Player player) {
        // Ranks are checked from highest to lowest, so the first match is the top rank held; for
        // example holding ranks 2 and 4 gives 4.
        for (int rank = configManager.rankCount(); rank >= 1; rank--) {
            if (player.hasPermission(configManager.rankPermission(rank))) {
                return rank;
            }
        }
        return 0;
    }

    public boolean hasAnyStaffPermission(Player player) {
        return getRank(player) > 0;
    }

    /** Le viewer ne voit la cible que si son rang est strictement superieur. */
    public boolean canSee(Player viewer, Player target) {
        // Equal ranks cannot see each other, and rank 0 sees no one.
        return getRank(viewer) > getRank(target);
    }

    // --- Regles d'autorisation par commande ---

    public boolean canUseMute(Player player) {
        return getRank(player) >= 2;
    }

    public boolean canUseBan(Player player) {
        return getRank(player) >= 3;
    }

    public boolean canUnwarn(Player player) {
        return getRank(player) >= 2;
    }

    public boolean canUnmute(Player player) {
        return getRank(player) >= 2;
    }

    public boolean canUnban(Player player) {
        return getRank(player) >= 3;
    }

    public boolean canUseKick(Player player) {
        return getRank(player) >= 1;
    }

    public boolean canUseCreative(Player player) {
        return getRank(player) >= 4;
    }

    /**
     * Rank 4 and above, the same threshold as creative mode.
     */
    public boolean canUseAnyCommandInStaffMode(Player player) {
        return getRank(player) >= 4;
    }
}
