// Part of the Paper stand-in.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

// A place in a world; reading or writing it generates its chunk first.
public record Block(World getWorld, int getX, int getY, int getZ) {

    private Chunk chunk() { return getWorld.getChunkAt(getX >> 4, getZ >> 4); }

    public Location getLocation() { return new Location(getWorld, getX, getY, getZ); }

    public BlockData getBlockData() { return chunk().getData(getX, getY, getZ); }

    public void setBlockData(BlockData data) {
        chunk().setData(getX, getY, getZ, data);
        getWorld.spawners.remove(this);
    }

    public Material getType() { return getBlockData().getMaterial(); }

    public void setType(Material type) { setBlockData(type.createBlockData()); }

    /**
     * Only spawners get a typed state here; Bukkit returns a matching subtype for every block
     * entity.
     */
    public BlockState getState() { return getType() == Material.SPAWNER ? new CreatureSpawner(this) : new BlockState(this); }
}
