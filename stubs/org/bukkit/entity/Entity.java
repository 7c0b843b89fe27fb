// Part of the Paper stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    EntityType type;
    Location location;
    private final Set<String> tags = new HashSet<>();

    public EntityType getType() { return type; }

    public UUID getUniqueId() { return uuid; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * Always succeeds with no event; Bukkit fires PlayerTeleportEvent for players, and cancelling
     * it makes this return false.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void setRotation(float yaw, float pitch) {
        location.setYaw(yaw);
        location.setPitch(pitch);
    }

    public Set<String> getScoreboardTags() { return tags; }

    public boolean addScoreboardTag(String tag) { return tags.add(tag); }

    public void remove() { Bukkit.entities.remove(this); }

    @Override
    public String toString() { return type + " " + location; }
}
