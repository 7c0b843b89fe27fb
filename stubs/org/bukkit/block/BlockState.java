// Part of the Paper stand-in.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

// A copy of a block, written back by update().
public class BlockState {
    protected final Block block;
    private final BlockData data;

    public BlockState(Block block) {
        this.block = block;
        data = block.getBlockData();
    }

    public BlockData getBlockData() { return data; }

    /**
     * Always writes back and returns true, unlike Bukkit, which fails if the type changed.
     */
    public boolean update() {
        block.setBlockData(data);
        return true;
    }
}
