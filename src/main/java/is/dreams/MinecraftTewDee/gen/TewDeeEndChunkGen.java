/*
 * Chunk generator for the end world that clears everything outside the strip of block X 0 and 1
 * below Y 105. Noise, caves, surface, bedrock and mobs stay enabled, and the server generates its
 * own terrain for a step before calling the matching method here. The noise, cave and surface
 * methods then set blocks to air: every block from the minimum height up to Y 104 when the chunk X
 * is not 0, and local X 2 to 15 when the chunk X is 0. Decorations and vanilla structures are
 * switched off, and the end spikes are pasted by TewDeePlugin.start.
 */
package is.dreams.MinecraftTewDee.gen;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;
import org.jetbrains.annotations.NotNull;

public class TewDeeEndChunkGen extends ChunkGenerator {
    /**
     * First local X of chunk 0 that is cleared; together with the > check below, local X 2 through
     * 15 become air, while 0 and 1 keep their terrain.
     */
    private final int WIDTH = 2;
    /**
     * Exclusive top of the cleared range: Y 104 is cleared, while Y 105 and above keep whatever
     * the server generated.
     */
    private final int BARRIER_HEIGHT = 105;

    @Override
    public void generateNoise(@NotNull WorldInfo worldInfo, @NotNull Random random, int x, int z, @NotNull ChunkData chunkData) {
        // x is a chunk coordinate, so x -1 spans block X -16 to -1; both branches set air, so such
        // chunks lose every block below Y 105.
        if(x != 0) {
            for (int blockX = 0; blockX < 16; blockX++) {
                for (int blockY = chunkData.getMinHeight(); blockY < BARRIER_HEIGHT; blockY++) {
                    for (int blockZ = 0; blockZ < 16; blockZ++) {
                        if(x == -1 && blockX == 15) {
                            chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                        } else {
                            chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                        }
                    }
                }
            }

            return;
        }

        // Chunk X 0 covers block X 0 to 15; only its columns from local X WIDTH outward are
        // cleared.
        for (int blockX = 0; blockX < 16; blockX++) {
            for (int blockY = chunkData.getMinHeight(); blockY < BARRIER_HEIGHT; blockY++) {
                for (int blockZ = 0; blockZ < 16; blockZ++) {
                    if (blockX > WIDTH) {
                        chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                    }

                    if (blockX == WIDTH) {
                        chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                    }
                }
            }
        }
    }

    @Override
    public void generateCaves(@NotNull WorldInfo worldInfo, @NotNull Random random, int x, int z, @NotNull ChunkData chunkData) {
        if(x != 0) {
            for (int blockX = 0; blockX < 16; blockX++) {
                for (int blockY = chunkData.getMinHeight(); blockY < BARRIER_HEIGHT; blockY++) {
                    for (int blockZ = 0; blockZ < 16; blockZ++) {
                        if(x == -1 && blockX == 15) {
                            chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                        } else {
                            chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                        }
                    }
                }
            }

            return;
        }

        for (int blockX = 0; blockX < 16; blockX++) {
            for (int blockY = chunkData.getMinHeight(); blockY < BARRIER_HEIGHT; blockY++) {
                for (int blockZ = 0; blockZ < 16; blockZ++) {
                    if (blockX > WIDTH) {
                        chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                    }

                    if (blockX == WIDTH) {
                        chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                    }
                }
            }
        }
    }

    @Override
    public void generateSurface(@NotNull WorldInfo worldInfo, @NotNull Random random, int x, int z, @NotNull ChunkData chunkData) {
        if(x != 0) {
            for (int blockX = 0; blockX < 16; blockX++) {
                for (int blockY = chunkData.getMinHeight(); blockY < BARRIER_HEIGHT; blockY++) {
                    for (int blockZ = 0; blockZ < 16; blockZ++) {
                        if(x == -1 && blockX == 15) {
                            chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                        } else {
                            chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                        }
                    }
                }
            }

            return;
        }

        for (int blockX = 0; blockX < 16; blockX++) {
            for (int blockY = chunkData.getMinHeight(); blockY < BARRIER_HEIGHT; blockY++) {
                for (int blockZ = 0; blockZ < 16; blockZ++) {
                    if (blockX > WIDTH) {
                        chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                    }

                    if (blockX == WIDTH) {
                        chunkData.setBlock(blockX, blockY, blockZ, Material.AIR);
                    }
                }
            }
        }
    }

    @Override
    public boolean shouldGenerateNoise() {
        return true;
    }

    @Override
    public boolean shouldGenerateSurface() {
        return true;
    }

    @Override
    public boolean shouldGenerateBedrock() {
        return true;
    }

    @Override
    public boolean shouldGenerateCaves() {
        return true;
    }

    /**
     * With decorations here and structures below both off, the server adds no features or
     * structures to these chunks.
     */
    @Override
    public boolean shouldGenerateDecorations() {
        return false;
    }

    @Override
    public boolean shouldGenerateMobs() {
        return true;
    }

    @Override
    public boolean shouldGenerateStructures() {
        return false;
    }
}
