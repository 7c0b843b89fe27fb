// Part of the Paper stand-in.
package org.bukkit;

import org.bukkit.block.data.BlockData;

// A 16 by 16 column of blocks over the world's height; X and Z are taken within the chunk.
public class Chunk {
    private final World world;
    private final int x, z;
    private final BlockData[] blocks;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
        blocks = new BlockData[256 * (world.getMaxHeight() - world.getMinHeight())];
    }

    public World getWorld() { return world; }

    public int getX() { return x; }

    public int getZ() { return z; }

    private int index(int x, int y, int z) {
        boolean inside = y >= world.getMinHeight() && y < world.getMaxHeight();
        return inside ? ((y - world.getMinHeight()) * 16 + (z & 15)) * 16 + (x & 15) : -1;
    }

    public BlockData getData(int x, int y, int z) {
        int index = index(x, y, z);
        return index < 0 || blocks[index] == null ? Material.AIR.createBlockData() : blocks[index].clone();
    }

    public void setData(int x, int y, int z, BlockData data) {
        int index = index(x, y, z);
        if (index >= 0) blocks[index] = data.clone();
    }
}
