/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class HumanEntity extends Entity {

    public HumanEntity(UUID uniqueId, Location location) {
        super(uniqueId, location);
    }
}
