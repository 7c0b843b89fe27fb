// Part of the Paper stand-in.
package org.bukkit;

import com.destroystokyo.paper.MaterialSetTag;

import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.EndPortalFrame;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, BEDROCK, NETHERRACK, END_STONE, BARRIER, OBSIDIAN, STONE_BRICKS,
    STONE_BRICK_STAIRS, NETHER_BRICKS, SPAWNER, END_PORTAL_FRAME, END_PORTAL, ENDER_EYE;

    /**
     * Only frames and stairs get typed data here, unlike Bukkit.
     */
    public BlockData createBlockData() {
        if (this == END_PORTAL_FRAME) return new EndPortalFrame(this);
        return MaterialSetTag.STAIRS.isTagged(this) ? new Directional(this) : new BlockData(this);
    }
}
