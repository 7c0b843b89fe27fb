// Part of the Paper stand-in.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.plugin.PluginManager;

/**
 * The server's state: loaded worlds, online players, other entities, the plug-in's commands and
 * its listeners. Main clears it when it starts a server.
 */
public final class Bukkit {
    public static File worldContainer;
    public static final Map<String, World> worlds = new LinkedHashMap<>();
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final List<Entity> entities = new ArrayList<>();
    public static final Map<String, Command> commands = new HashMap<>();
    public static PluginManager pluginManager = new PluginManager();

    public static World createWorld(WorldCreator creator) {
        World world = worlds.get(creator.name());
        if (world != null) return world;
        world = new CraftWorld(creator.name(), creator.environment(), creator.generator(), new File(worldContainer, creator.name()));
        worlds.put(creator.name(), world);
        // Only WorldInitEvent fires here; Bukkit also fires WorldLoadEvent once the world is
        // loaded.
        pluginManager.callEvent(new WorldInitEvent(world));
        return world;
    }

    public static World getWorld(String name) { return worlds.get(name); }

    // Refuses while players are in the world; otherwise drops it with its entities.
    public static boolean unloadWorld(World world, boolean save) {
        // Save is ignored here; Bukkit saves the world when it is true.
        if (!world.getPlayers().isEmpty()) return false;
        worlds.remove(world.getName());
        entities.removeIf(entity -> entity.getWorld() == world);
        return true;
    }

    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Exact match only; Bukkit also accepts a case-insensitive name prefix.
     */
    public static Player getPlayer(String name) { return players.get(name); }

    public static Player getPlayer(UUID uuid) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public static PluginManager getPluginManager() { return pluginManager; }
}
