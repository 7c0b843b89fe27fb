// Part of the Paper stand-in.
package org.bukkit.entity;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Chunk;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

// An online player; what is sent to them is printed with their name in front.
public class Player extends Entity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final EntityPlayer handle = new EntityPlayer(this);
    private GameMode gameMode = GameMode.SURVIVAL;
    private Entity spectatorTarget;

    public Player(String name, Location location) {
        this.name = name;
        type = EntityType.PLAYER;
        this.location = location.clone();
    }

    public String getName() { return name; }

    public EntityPlayer getHandle() { return handle; }

    public Chunk getChunk() { return getWorld().getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4); }

    /**
     * Eye height is fixed at 1.62 here; Bukkit's is lower while sneaking or swimming.
     */
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        if (gameMode != GameMode.SPECTATOR) spectatorTarget = null;
    }

    public Entity getSpectatorTarget() { return spectatorTarget; }

    // Only a spectator can look through another entity.
    public void setSpectatorTarget(Entity entity) { if (gameMode == GameMode.SPECTATOR) spectatorTarget = entity; }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Teleports and completes at once; Paper's may load the target chunk first and complete later.
     */
    public CompletableFuture<Boolean> teleportAsync(Location location) {
        return CompletableFuture.completedFuture(teleport(location));
    }

    @Override
    public void sendMessage(String message) { System.out.println(name + ": " + message); }

    public void sendActionBar(String message) { System.out.println(name + " (action bar): " + message); }

    @Override
    public String toString() { return name + " " + gameMode + " " + location; }
}
