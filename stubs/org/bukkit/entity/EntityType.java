// Part of the Paper stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public enum EntityType {
    PLAYER(Player.class, true), ARMOR_STAND(ArmorStand.class, true), ENDER_CRYSTAL(EnderCrystal.class, false),
    /**
     * BLAZE, SILVERFISH and PIG create plain Entity objects here, not Bukkit's Blaze, Silverfish
     * and Pig types.
     */
    ENDER_SIGNAL(EnderSignal.class, false), BLAZE(Entity.class, true), SILVERFISH(Entity.class, true),
    PIG(Entity.class, true);

    private final Class<? extends Entity> entityClass;
    private final boolean alive;

    EntityType(Class<? extends Entity> entityClass, boolean alive) {
        this.entityClass = entityClass;
        this.alive = alive;
    }

    public Class<? extends Entity> getEntityClass() { return entityClass; }

    public boolean isAlive() { return alive; }

    // A new entity of this type at the location, not yet in its world.
    public Entity create(Location location) {
        try {
            Entity entity = entityClass.getConstructor().newInstance();
            entity.type = this;
            entity.location = location.clone();
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + this, e);
        }
    }
}
