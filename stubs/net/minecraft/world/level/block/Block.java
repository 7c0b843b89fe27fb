// Part of the Paper stand-in.
package net.minecraft.world.level.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class Block {
    private final Material material;

    public Block(Material material) { this.material = material; }

    // The block's default state.
    public BlockData n() { return material.createBlockData(); }
}
