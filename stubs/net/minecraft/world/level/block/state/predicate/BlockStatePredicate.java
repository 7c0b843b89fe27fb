// Part of the Paper stand-in.
package net.minecraft.world.level.block.state.predicate;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Block;

import org.bukkit.block.data.BlockData;

// Matches the states of one block whose property passes its test; a matches any state.
public class BlockStatePredicate implements Predicate<BlockData> {
    public static final Predicate<BlockData> a = state -> true;

    private final Block block;
    private Predicate<BlockData> properties = state -> true;

    private BlockStatePredicate(Block block) { this.block = block; }

    public static BlockStatePredicate a(Block block) { return new BlockStatePredicate(block); }

    public BlockStatePredicate a(Function<BlockData, Object> property, Predicate<Object> test) {
        properties = properties.and(state -> test.test(property.apply(state)));
        return this;
    }

    @Override
    public boolean test(BlockData state) { return state.getMaterial() == block.n().getMaterial() && properties.test(state); }
}
