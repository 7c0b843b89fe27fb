// Part of the Paper stand-in.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    private EntityType spawnedType;

    public CreatureSpawner(Block block) {
        super(block);
        spawnedType = block.getWorld().spawners.getOrDefault(block, EntityType.PIG);
    }

    public EntityType getSpawnedType() { return spawnedType; }

    public void setSpawnedType(EntityType spawnedType) { this.spawnedType = spawnedType; }

    /**
     * Always true; Bukkit's gives false if the block changed.
     */
    @Override
    public boolean update() {
        super.update();
        block.getWorld().spawners.put(block, spawnedType);
        return true;
    }
}
