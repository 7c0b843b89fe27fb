// Part of the Paper stand-in.
package org.bukkit.block.data;

import org.bukkit.Material;

/**
 * Equality is by identity here; Bukkit's block data compares state.
 */
public class BlockData implements Cloneable {
    private final Material material;

    public BlockData(Material material) { this.material = material; }

    public Material getMaterial() { return material; }

    @Override
    public BlockData clone() {
        try {
            return (BlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() { return material.name(); }
}
