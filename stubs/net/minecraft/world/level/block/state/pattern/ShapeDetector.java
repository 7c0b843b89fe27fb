// Part of the Paper stand-in.
package net.minecraft.world.level.block.state.pattern;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPosition;
import net.minecraft.server.level.WorldServer;

/**
 * A flat pattern: row r, column c lies at the match's corner minus c along X and r along Z, so the
 * corner is the pattern's +X, +Z end.
 */
public class ShapeDetector {
    private final String[] rows;
    private final Map<Character, Predicate<ShapeDetectorBlock>> keys;

    public ShapeDetector(String[] rows, Map<Character, Predicate<ShapeDetectorBlock>> keys) {
        this.rows = rows;
        this.keys = keys;
    }

    // Finds a match that covers the given block, or null.
    public ShapeDetectorCollection a(WorldServer level, BlockPosition position) {
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                BlockPosition corner = position.b(column, 0, row);
                if (matches(level, corner)) return new ShapeDetectorCollection(corner);
            }
        }
        return null;
    }

    private boolean matches(WorldServer level, BlockPosition corner) {
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                ShapeDetectorBlock block = new ShapeDetectorBlock(level.getType(corner.b(-column, 0, -row)));
                if (!keys.get(rows[row].charAt(column)).test(block)) return false;
            }
        }
        return true;
    }

    public record ShapeDetectorCollection(BlockPosition a) { }
}
