// Part of the Paper stand-in.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;

import org.bukkit.block.data.BlockData;

public class ShapeDetectorBlock {
    private final BlockData state;

    /**
     * Holds only a state; the game's version reads it from a level position.
     */
    public ShapeDetectorBlock(BlockData state) { this.state = state; }

    public static Predicate<ShapeDetectorBlock> a(Predicate<BlockData> test) { return block -> test.test(block.state); }
}
