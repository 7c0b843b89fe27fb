// Part of the Paper 1.18.1 stand-in (see README): the console start.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.EndPortalFrame;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts a server with the three vanilla worlds, loads the plug-in named by plugin.yml, then
 * carries out one console line at a time (see README).
 */
public class Main {

    /**
     * Takes an optional world folder as its only argument and reads console lines until end of
     * input, whereas CraftBukkit's Main parses server options and runs a real game server.
     */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "target/worlds"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try { line(line); } catch (RuntimeException e) { e.printStackTrace(System.out); }
        }
    }

    @SuppressWarnings("unchecked")
    public static void start(File worldContainer) throws ReflectiveOperationException {
        Bukkit.worlds.clear();
        Bukkit.players.clear();
        Bukkit.entities.clear();
        Bukkit.commands.clear();
        Bukkit.pluginManager = new PluginManager();
        BukkitRunnable.tasks.clear();
        Bukkit.worldContainer = worldContainer;
        Bukkit.createWorld(new WorldCreator("world"));
        Bukkit.createWorld(new WorldCreator("world_nether").environment(World.Environment.NETHER));
        Bukkit.createWorld(new WorldCreator("world_the_end").environment(World.Environment.THE_END));

        // Reads the commands and main class from plugin.yml and calls only onEnable, whereas
        // Bukkit also calls onLoad first and onDisable at shutdown.
        Map<String, Object> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                Bukkit.commands.put(name, new Command(name, command.get("usage"))));
        ((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
        System.out.println("Enabled " + description.get("name"));
    }

    public static void line(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "" -> { }
            case "spawn" -> Bukkit.getWorld(words[1]).spawnEntity(location(Bukkit.getWorld(words[1]), words, 3), EntityType.valueOf(words[2]));
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) BukkitRunnable.tick();
            }
            case "block" -> {
                Block block = location(Bukkit.getWorld(words[1]), words, 2).getBlock();
                System.out.println(block.getBlockData() + (block.getState() instanceof CreatureSpawner spawner ? " spawns " + spawner.getSpawnedType() : ""));
            }
            case "entities" -> Bukkit.getWorld(words[1]).getEntities().forEach(System.out::println);
            default -> player(words);
        }
    }

    private static Location location(World world, String[] words, int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    private static void player(String[] words) {
        Player player = Bukkit.getPlayer(words[0]);
        if (player == null) {
            Bukkit.players.put(words[0], player = new Player(words[0], Bukkit.getWorld("world").getSpawnLocation()));
            System.out.println(words[0] + " joined");
        }
        if (words.length < 2) return;
        if (words[1].startsWith("/")) {
            Command command = Bukkit.commands.get(words[1].substring(1));
            if (command == null) player.sendMessage("Unknown command");
            else command.execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            return;
        }
        switch (words[1]) {
            case "give" -> player.getInventory().setItem(EquipmentSlot.HAND, new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
            case "use" -> use(player, words.length > 2 ? location(player.getWorld(), words, 2).getBlock() : null);
            case "place" -> place(player, location(player.getWorld(), words, 3).getBlock(), Material.valueOf(words[2]).createBlockData());
            case "goto" -> player.teleport(location(Bukkit.getWorld(words[2]), words, 3));
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
            case "portal" -> portal(player, words[2].equals("end"));
            case "respawn" -> player.teleport(Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(player,
                    Bukkit.getWorld("world").getSpawnLocation(), words.length > 2 && words[2].equals("bed"))).getRespawnLocation());
            default -> System.out.println("Unknown line: " + String.join(" ", words));
        }
    }

    // Unless the click is cancelled, an eye of ender goes into an empty frame: that places the frame.
    private static void use(Player player, Block block) {
        ItemStack item = player.getInventory().getItem(EquipmentSlot.HAND);
        Action action = block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
        if (Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action, item, block, EquipmentSlot.HAND)).isCancelled()) return;
        if (item == null || item.getType() != Material.ENDER_EYE || block == null) return;
        if (!(block.getBlockData() instanceof EndPortalFrame frame) || frame.hasEye()) return;
        frame.setEye(true);
        item.setAmount(item.getAmount() - 1);
        if (item.getAmount() == 0) player.getInventory().setItem(EquipmentSlot.HAND, null);
        place(player, block, frame);
    }

    private static void place(Player player, Block block, BlockData data) {
        BlockData before = block.getBlockData();
        block.setBlockData(data);
        if (Bukkit.getPluginManager().callEvent(new BlockPlaceEvent(block, player)).isCancelled()) block.setBlockData(before);
    }

    // Vanilla destinations: the same X and Z in the nether, the End's arrival point, or the spawn from either.
    private static void portal(Player player, boolean end) {
        Location from = player.getLocation();
        Location to = from.getWorld().getEnvironment() != World.Environment.NORMAL ? Bukkit.getWorld("world").getSpawnLocation()
                : end ? new Location(Bukkit.getWorld("world_the_end"), 100, 49, 0)
                : new Location(Bukkit.getWorld("world_nether"), from.getX(), from.getY(), from.getZ());
        PlayerPortalEvent event = Bukkit.getPluginManager().callEvent(new PlayerPortalEvent(player, from, to));
        if (!event.isCancelled()) player.teleport(event.getTo());
    }
}
