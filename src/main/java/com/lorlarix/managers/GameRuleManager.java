/*
 * Counts staff members in staff mode per world and keeps REDUCED_DEBUG_INFO on while that count is
 * above zero; each enter must be matched by one exit.
 */
package com.lorlarix.managers;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.GameRule;
import org.bukkit.World;

/** Masque les infos de debug (F3) tant qu'un staff est en mode actif dans le monde. */
public class GameRuleManager {

    private final Map<World, Integer> activeStaffPerWorld = new HashMap<>();

    public void onEnterStaffMode(World world) {
        int count = activeStaffPerWorld.getOrDefault(world, 0) + 1;
        activeStaffPerWorld.put(world, count);
        world.setGameRule(GameRule.REDUCED_DEBUG_INFO, true);
    }

    public void onExitStaffMode(World world) {
        // An exit with no recorded enter defaults to 1, reaches 0 and turns the rule off.
        int count = activeStaffPerWorld.getOrDefault(world, 1) - 1;
        if (count <= 0) {
            activeStaffPerWorld.remove(world);
            world.setGameRule(GameRule.REDUCED_DEBUG_INFO, false);
        } else {
            activeStaffPerWorld.put(world, count);
        }
    }
}
