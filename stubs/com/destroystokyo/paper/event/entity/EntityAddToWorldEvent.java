// Part of the Paper stand-in.
package com.destroystokyo.paper.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * A plain record here; Paper's event extends EntityEvent.
 */
public record EntityAddToWorldEvent(Entity getEntity) {

    public EntityType getEntityType() { return getEntity.getType(); }
}
