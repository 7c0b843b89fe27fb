// Part of the Paper stand-in.
package net.minecraft.world.level.block.state.pattern;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class ShapeDetectorBuilder {
    private String[] rows;
    private final Map<Character, Predicate<ShapeDetectorBlock>> keys = new HashMap<>();

    public static ShapeDetectorBuilder a() { return new ShapeDetectorBuilder(); }

    // The pattern's one layer, lying flat.
    public ShapeDetectorBuilder a(String[] rows) {
        // Replaces the rows; the game's builder adds one layer per call.
        this.rows = rows;
        return this;
    }

    public ShapeDetectorBuilder a(char key, Predicate<ShapeDetectorBlock> test) {
        keys.put(key, test);
        return this;
    }

    public ShapeDetector b() { return new ShapeDetector(rows, keys); }
}
