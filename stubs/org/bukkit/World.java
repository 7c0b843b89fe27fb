// Part of the Paper stand-in.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.LimitedRegion;
import org.bukkit.generator.WorldInfo;

import com.destroystokyo.paper.event.entity.EntityAddToWorldEvent;

/**
 * A world whose chunks are generated on first touch: flat vanilla terrain, then the generator's
 * own steps, then the populators.
 */
public class World extends WorldInfo {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final ChunkGenerator generator;
    private final File folder;
    private final List<BlockPopulator> populators = new ArrayList<>();
    private final Map<Long, Chunk> chunks = new HashMap<>();
    // Spawner types, kept beside the blocks as the server keeps block entities.
    public final Map<Block, EntityType> spawners = new HashMap<>();

    public World(String name, Environment environment, ChunkGenerator generator, File folder) {
        super(name, environment);
        this.generator = generator;
        this.folder = folder;
        folder.mkdirs();
    }

    public ChunkGenerator getGenerator() { return generator; }

    public File getWorldFolder() { return folder; }

    public List<BlockPopulator> getPopulators() { return populators; }

    public List<Player> getPlayers() {
        return Bukkit.players.values().stream().filter(player -> player.getWorld() == this).toList();
    }

    public List<Entity> getEntities() {
        return Stream.concat(getPlayers().stream(), Bukkit.entities.stream().filter(entity -> entity.getWorld() == this)).toList();
    }

    /**
     * Spawn is always X 0, Z 0 on top of the highest block here; a Bukkit world keeps a spawn
     * point that can be set.
     */
    public Location getSpawnLocation() { return new Location(this, 0, getHighestBlockYAt(0, 0) + 1, 0); }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public int getHighestBlockYAt(int x, int z) {
        int y = getMaxHeight() - 1;
        while (y > getMinHeight() && getBlockAt(x, y, z).getType() == Material.AIR) y--;
        return y;
    }

    /**
     * Generates the chunk and completes before returning, whereas Paper loads chunks off the main
     * thread and may complete the future later.
     */
    public CompletableFuture<Chunk> getChunkAtAsync(int x, int z) { return CompletableFuture.completedFuture(getChunkAt(x, z)); }

    public Chunk getChunkAt(int x, int z) {
        long key = (long) x << 32 | (z & 0xffffffffL);
        Chunk chunk = chunks.get(key);
        if (chunk == null) {
            chunks.put(key, chunk = new Chunk(this, x, z));
            generate(chunk);
        }
        return chunk;
    }

    /**
     * Vanilla terrain is only a flat slab here, not noise terrain, and no vanilla caves,
     * decorations or structures are added.
     */
    private void generate(Chunk chunk) {
        ChunkGenerator.ChunkData data = new ChunkGenerator.ChunkData(chunk);
        boolean noise = generator == null || generator.shouldGenerateNoise();
        boolean surface = generator == null || generator.shouldGenerateSurface();
        boolean bedrock = (generator == null || generator.shouldGenerateBedrock()) && getEnvironment() != Environment.THE_END;
        Material ground = switch (getEnvironment()) {
            case NORMAL -> Material.STONE;
            case NETHER -> Material.NETHERRACK;
            case THE_END -> Material.END_STONE;
        };
        // Flat ground up to Y 63 (the End's to Y 48, under its arrival point), grass over dirt on top.
        int top = getEnvironment() == Environment.THE_END ? 48 : 63;
        for (int y = getMinHeight(); y <= top; y++) {
            Material material = y == getMinHeight() && bedrock ? Material.BEDROCK
                    : surface && getEnvironment() == Environment.NORMAL && y > top - 4 ? (y == top ? Material.GRASS_BLOCK : Material.DIRT)
                    : noise ? ground : null;
            if (material == null) continue;
            for (int x = 0; x < 16; x++) { for (int z = 0; z < 16; z++) data.setBlock(x, y, z, material); }
        }
        Random random = new Random((long) chunk.getX() * 341873128712L + chunk.getZ() * 132897987541L);
        if (generator != null) {
            generator.generateNoise(this, random, chunk.getX(), chunk.getZ(), data);
            generator.generateSurface(this, random, chunk.getX(), chunk.getZ(), data);
            generator.generateCaves(this, random, chunk.getX(), chunk.getZ(), data);
        }
        for (BlockPopulator populator : populators) {
            populator.populate(this, random, chunk.getX(), chunk.getZ(), new LimitedRegion(this, chunk.getX(), chunk.getZ()));
        }
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        for (EntityType entityType : EntityType.values()) {
            if (entityType.getEntityClass() == type) return type.cast(spawnEntity(location, entityType));
        }
        throw new IllegalArgumentException("Cannot spawn " + type);
    }

    // A creature is added only if its CreatureSpawnEvent is not cancelled.
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type.create(location);
        if (type.isAlive() && Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(entity)).isCancelled()) return entity;
        Bukkit.entities.add(entity);
        Bukkit.getPluginManager().callEvent(new EntityAddToWorldEvent(entity));
        return entity;
    }

    /**
     * Does nothing here, whereas Bukkit plays the sound to nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { }
}
