/*
 * Teleports a staff member to a random online player who is neither themselves nor in staff mode.
 * Each staff member's last pick is remembered in memory so the next draw can avoid it, and reset
 * forgets that pick.
 */
package com.lorlarix.managers;

import com.lorlarix.StaffModePlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RandomTpManager {

    private final StaffModePlugin plugin;
    private final Random random = new Random();
    /**
     * Maps a staff UUID to the UUID of the player they were last sent to.
     */
    private final Map<UUID, UUID> lastTarget = new HashMap<>();

    public RandomTpManager(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    /** Tente de teleporter le staff sur un joueur aleatoire en evitant si possible le dernier tire. */
    public boolean teleportRandom(Player staff) {
        List<Player> candidates = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.equals(staff)) {
                continue;
            }
            if (plugin.getStaffManager().isInStaffMode(p.getUniqueId())) {
                continue;
            }
            candidates.add(p);
        }
        if (candidates.isEmpty()) {
            return false;
        }
        UUID previous = lastTarget.get(staff.getUniqueId());
        // The last target is dropped only when someone else remains: with candidates A and B and A
        // picked last time, B is chosen, while a lone candidate A is picked again.
        if (candidates.size() > 1 && previous != null) {
            candidates.removeIf(candidate -> candidate.getUniqueId().equals(previous));
        }
        if (candidates.isEmpty()) {
            return false;
        }
        Player target = candidates.get(random.nextInt(candidates.size()));
        staff.teleport(target.getLocation());
        lastTarget.put(staff.getUniqueId(), target.getUniqueId());
        return true;
    }

    public void reset(UUID staffUuid) {
        lastTarget.remove(staffUuid);
    }
}
