// Part of the Paper stand-in.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;

// The generation steps a plug-in may take part in; X and Z of a ChunkData are within its chunk.
public abstract class ChunkGenerator {

    public void generateNoise(WorldInfo worldInfo, Random random, int x, int z, ChunkData chunkData) { }

    public void generateSurface(WorldInfo worldInfo, Random random, int x, int z, ChunkData chunkData) { }

    public void generateCaves(WorldInfo worldInfo, Random random, int x, int z, ChunkData chunkData) { }

    public boolean shouldGenerateNoise() { return false; }

    public boolean shouldGenerateSurface() { return false; }

    public boolean shouldGenerateBedrock() { return false; }

    public boolean shouldGenerateCaves() { return false; }

    public boolean shouldGenerateDecorations() { return false; }

    public boolean shouldGenerateMobs() { return false; }

    public boolean shouldGenerateStructures() { return false; }

    public static class ChunkData {
        private final Chunk chunk;

        public ChunkData(Chunk chunk) { this.chunk = chunk; }

        public int getMinHeight() { return chunk.getWorld().getMinHeight(); }

        public int getMaxHeight() { return chunk.getWorld().getMaxHeight(); }

        public void setBlock(int x, int y, int z, Material material) { chunk.setData(x, y, z, material.createBlockData()); }
    }
}
