// Part of the Paper stand-in.
package net.minecraft.world.level.block;

import java.util.function.Function;

import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.EndPortalFrame;

public class BlockEnderPortalFrame {
    // The eye property, read off a frame's state.
    public static final Function<BlockData, Object> b = state -> ((EndPortalFrame) state).hasEye();
}
