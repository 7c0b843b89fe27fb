// Part of the Paper stand-in.
package org.bukkit.generator;

import org.bukkit.Material;
import org.bukkit.World;

// The blocks a populator may change, around the chunk being populated; X, Y and Z are the world's.
public class LimitedRegion {
    private final World world;
    private final int centerChunkX, centerChunkZ;

    public LimitedRegion(World world, int centerChunkX, int centerChunkZ) {
        this.world = world;
        this.centerChunkX = centerChunkX;
        this.centerChunkZ = centerChunkZ;
    }

    public int getCenterChunkX() { return centerChunkX; }

    public int getCenterChunkZ() { return centerChunkZ; }

    /**
     * Writes anywhere here; Bukkit throws outside the region.
     */
    public void setType(int x, int y, int z, Material type) { world.getBlockAt(x, y, z).setType(type); }
}
