/*
 * Main plugin class that builds the two-block-wide strip worlds and the structures in them.
 * onEnable sets the static instance and StructureLoader, creates the normal and nether worlds with
 * TewDeeChunkGen and the end world with TewDeeEndChunkGen, then registers the listener, both
 * commands and a repeating action bar task. start pastes six end spikes, a stronghold and a
 * fortress at X 1 with random Z, and stores the last two in public fields that TewDeeCommand reads
 * and clears. The reload subcommand calls unloadWorlds and then createTewDeeWorlds, in that order.
 */
package is.dreams.MinecraftTewDee;

import is.dreams.MinecraftTewDee.command.RecordCommand;
import is.dreams.MinecraftTewDee.command.TewDeeCommand;
import is.dreams.MinecraftTewDee.gen.StructureLoader;
import is.dreams.MinecraftTewDee.gen.TewDeeChunkGen;
import is.dreams.MinecraftTewDee.gen.TewDeeEndChunkGen;
import is.dreams.MinecraftTewDee.listeners.WorldListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Owns the three strip worlds and the randomly placed structure locations; worlds are created on
 * enable and recreated by reload, which also clears the location fields.
 */
public final class TewDeePlugin extends JavaPlugin {

    private World mainWorld;
    private World netherWorld;
    private World endWorld;
    /**
     * Null until the first /tewdee tp sets it; TewDeeCommand treats null here as the sign that
     * start still has to run.
     */
    public Location savedSpawnLocation;
    public Location fortressLocation;
    public Location strongholdLocation;
    /**
     * Static and assigned only in onEnable, so getStructureLoader returns null before the plugin
     * is enabled.
     */
    private static StructureLoader structureLoader;

    /**
     * Makes a fresh Random on each call, so every run picks new positions; the six spikes sit at
     * fixed Z values, each with a base Y of either 72 or 68.
     */
    public void start() {
        Random random = new Random();

        Arrays.asList(-100, -75, -25, 25, 75, 100).forEach((z) -> {
            Location endSpikeLocation = new Location(this.getEndWorld(), 1, random.nextBoolean() ? 72 : 68, z);
            getStructureLoader().placeEndSpike(endSpikeLocation);
        });

        int low = 1200;
        int high = 1600;
        // nextInt(400) + 1200 gives 1200 to 1599, and a coin flip then picks the sign; e.g. 150
        // gives Z 1350 or -1350, with Y fixed at 32.
        int result = random.nextInt(high - low) + low;
        Location strongholdLocation = new Location(getMainWorld(), 1, 32, random.nextBoolean() ? result : -result);
        getStructureLoader().placeStronghold(strongholdLocation);
        this.strongholdLocation = strongholdLocation;

        low = 300;
        high = 500;
        // Same scheme with the range 300 to 499, so the fortress lands in the nether at Y 79 with
        // Z between 300 and 499 on either side of 0.
        result = random.nextInt(high - low) + low;
        Location fortressLocation = new Location(getNetherWorld(), 1, 79, random.nextBoolean() ? result : -result);
        getStructureLoader().placeFortress(fortressLocation);
        this.fortressLocation = fortressLocation;
    }

    private static TewDeePlugin instance;

    @Override
    public void onEnable() {
        // Plugin startup logic
        instance = this;
        structureLoader = new StructureLoader();
        createTewDeeWorlds();

        new WorldListener(this);
        this.getCommand("tewdee").setExecutor(new TewDeeCommand(this));
        this.getCommand("record").setExecutor(new RecordCommand());
        // Runs at once and then every 20 ticks, about once a second.
        new ActionBarTask(this).runTaskTimer(this, 0L, 20L);
    }

    public void createTewDeeWorlds() {
        WorldCreator mainCreator = new WorldCreator("2d-world");
        mainCreator.environment(World.Environment.NORMAL);
        mainCreator.generator(new TewDeeChunkGen());
        mainWorld = Bukkit.createWorld(mainCreator);

        WorldCreator netherCreator = new WorldCreator("2d-nether");
        netherCreator.environment(World.Environment.NETHER);
        netherCreator.generator(new TewDeeChunkGen());
        netherWorld = Bukkit.createWorld(netherCreator);

        WorldCreator endCreator = new WorldCreator("2d-end");
        endCreator.environment(World.Environment.THE_END);
        endCreator.generator(new TewDeeEndChunkGen());
        endWorld = Bukkit.createWorld(endCreator);
    }

    public static TewDeePlugin getInstance() { return instance; }

    public static StructureLoader getStructureLoader() { return structureLoader; }

    public World getMainWorld() {
        return mainWorld;
    }

    public World getNetherWorld() {
        return netherWorld;
    }

    public World getEndWorld() {
        return endWorld;
    }

    public boolean isInTewDee(Player player) {
        return isInTewDeeWorld(player.getWorld());
    }

    public boolean isInTewDeeWorld(World world) {
        return world.equals(getMainWorld()) || world.equals(getNetherWorld()) || world.equals(getEndWorld());
    }

    public void unloadWorlds() {
        Arrays.asList(getMainWorld(), getNetherWorld(), getEndWorld()).forEach((world -> {
            world.getPlayers().forEach((player) -> {
                // Players are first sent to the spawn of the world named world, because Bukkit
                // will not unload a world that still holds players.
                player.teleport(Bukkit.getWorld("world").getSpawnLocation());
            });

            // The world is not saved, and its folder is deleted only if the unload succeeded; a
            // failed delete is printed and the loop moves on to the next world.
            if(Bukkit.unloadWorld(world, false)) {
                try {
                    FileUtils.deleteDirectory(world.getWorldFolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    // The playable strip only spans block X 0 and 1
    public static boolean isOutOfBounds(Location blockLocation) {
        // Works on block coordinates, so a location at X -0.5 has block X -1 and is out, while X
        // 1.9 has block X 1 and is in.
        return blockLocation.getBlockX() >= 2 || blockLocation.getBlockX() <= -1;
    }
}
