package is.dreams.MinecraftTewDee.gen;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;
import org.jetbrains.annotations.NotNull;

/**
 * Main and nether generator: keeps block X 0 and 1 in chunk X 0 as vanilla terrain, puts barrier
 * walls at X 2 and X -1 and clears everything else to air, over the whole height.
 */
public class TewDeeChunkGen extends ChunkGenerator {
    /**
     * Number of kept block columns; column WIDTH of chunk 0 becomes the +X wall.
     */
    private final int WIDTH = 2;

    @Override
    public void generateNoise(@NotNull WorldInfo worldInfo, @NotNull Random random, int x, int z, @NotNull ChunkData chunkData) {
        cutToStrip(x, chunkData);
    }

    @Override
    public void generateSurface(@NotNull WorldInfo worldInfo, @NotNull Random random, int x, int z, @NotNull ChunkData chunkData) {
        cutToStrip(x, chunkData);
    }

    @Override
    public void generateCaves(@NotNull WorldInfo worldInfo, @NotNull Random random, int x, int z, @NotNull ChunkData chunkData) {
        cutToStrip(x, chunkData);
    }

    /**
     * Runs in each of the noise, surface and cave stages, so blocks a later stage adds outside the
     * strip are cleared again. Chunks other than 0 and -1 end up all air.
     */
    private void cutToStrip(int x, ChunkData chunkData) {
        // For chunk 0, columns 0 and 1 are kept, 2 is barrier and 3 to 15 are air; for chunk -1, 0
        // to 14 are air and 15 is barrier.
        for (int blockX = 0; blockX < 16; blockX++) {
            // Columns 0 to WIDTH-1 of chunk 0 are left as generated.
            if (x == 0 && blockX < WIDTH) continue;

            // Chunk 0 column WIDTH is block X 2; chunk -1 column 15 is block X -1.
            boolean wall = (x == 0 && blockX == WIDTH) || (x == -1 && blockX == 15);
            // Runs from the minimum height, which can be negative, up to but not including the
            // maximum.
            for (int blockY = chunkData.getMinHeight(); blockY < chunkData.getMaxHeight(); blockY++) {
                for (int blockZ = 0; blockZ < 16; blockZ++) {
                    chunkData.setBlock(blockX, blockY, blockZ, wall ? Material.BARRIER : Material.AIR);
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

    @Override
    public boolean shouldGenerateDecorations() {
        return true;
    }

    @Override
    public boolean shouldGenerateMobs() {
        return true;
    }

    // The plug-in places its own stronghold and fortress.
    @Override
    public boolean shouldGenerateStructures() {
        return false;
    }
}
