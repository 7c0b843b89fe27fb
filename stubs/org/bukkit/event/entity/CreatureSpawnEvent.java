// Part of the Paper stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

/**
 * Carries no spawn reason, unlike Bukkit's.
 */
public class CreatureSpawnEvent extends Event {
    private final Entity entity;

    public CreatureSpawnEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }

    public EntityType getEntityType() { return entity.getType(); }

    public Location getLocation() { return entity.getLocation(); }
}
