// Part of the Paper stand-in.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

/**
 * Holds only name, environment and generator; Bukkit's adds seed and type.
 */
public class WorldCreator {
    private final String name;
    private World.Environment environment = World.Environment.NORMAL;
    private ChunkGenerator generator;

    public WorldCreator(String name) { this.name = name; }

    public String name() { return name; }

    public World.Environment environment() { return environment; }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    public ChunkGenerator generator() { return generator; }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }
}
