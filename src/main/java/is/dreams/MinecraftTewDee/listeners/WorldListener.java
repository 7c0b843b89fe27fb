/*
 * Changes vanilla world behaviour for players and worlds the plugin treats as TewDee. Respawns are
 * redirected to a saved spawn, and Nether and End portals are routed between the plugin's main,
 * Nether and End worlds. Blazes are relocated, a chunk populator is attached at world init, stray
 * ender crystals are removed, block placement is bounded, completed end portal frames are
 * activated, and eyes of ender are thrown toward a stored stronghold location. Handlers share the
 * plugin passed to the constructor, its static instance and its structure loader.
 */
package is.dreams.MinecraftTewDee.listeners;

import com.destroystokyo.paper.event.entity.EntityAddToWorldEvent;

import is.dreams.MinecraftTewDee.TewDeePlugin;
import is.dreams.MinecraftTewDee.gen.ChunkAirPopulator;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.protocol.game.PacketPlayOutWorldEvent;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.pattern.ShapeDetector;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import org.bukkit.entity.EnderSignal;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.world.WorldInitEvent;

public class WorldListener implements Listener
{
	private final TewDeePlugin tewDeePlugin;

	public WorldListener(TewDeePlugin tewDeePlugin)
	{
		this.tewDeePlugin = tewDeePlugin;
		// Each construction registers this instance again, so building a second listener would
		// make every handler run twice per event.
		Bukkit.getPluginManager().registerEvents(this, this.tewDeePlugin);
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e)
	{
		final Player player = e.getPlayer();
		if(!this.tewDeePlugin.isInTewDee(player)) return;

		// Bed and anchor respawns keep their own location; only other respawns inside TewDee are
		// moved to savedSpawnLocation.
		if(e.isBedSpawn() || e.isAnchorSpawn()) return;
		e.setRespawnLocation(this.tewDeePlugin.savedSpawnLocation);
	}

	@EventHandler
	public void onPlayerNetherPortal(PlayerPortalEvent e)
	{
		Location to = e.getTo();
		Location from = e.getFrom();
		// Both portal handlers receive every PlayerPortalEvent, and each acts only when either end
		// of the trip has its own environment.
		if(!(to.getWorld().getEnvironment() == World.Environment.NETHER || from.getWorld().getEnvironment() == World.Environment.NETHER)) return;

		// The checks are independent ifs on the source world, so leaving the main world targets
		// the Nether world and leaving the Nether world targets the main world.
		if(from.getWorld().equals(this.tewDeePlugin.getMainWorld())) to.setWorld(this.tewDeePlugin.getNetherWorld());
		if(from.getWorld().equals(this.tewDeePlugin.getNetherWorld())) to.setWorld(this.tewDeePlugin.getMainWorld());
	}

	@EventHandler
	public void onPlayerEndPortal(PlayerPortalEvent e)
	{
		Location to = e.getTo();
		Location from = e.getFrom();
		if(!(to.getWorld().getEnvironment() == World.Environment.THE_END || from.getWorld().getEnvironment() == World.Environment.THE_END)) return;

		if(from.getWorld().equals(this.tewDeePlugin.getMainWorld())) {
			to.setWorld(this.tewDeePlugin.getEndWorld());
			// Only X and Z are overwritten, and Y keeps whatever the event computed.
			to.setX(0);
			to.setZ(68);
		}
		// Returning from the End changes only the world and keeps the event's coordinates.
		if(from.getWorld().equals(this.tewDeePlugin.getEndWorld())) to.setWorld(this.tewDeePlugin.getMainWorld());
	}

	@EventHandler
	public void onBlazeSpawn(CreatureSpawnEvent e)
	{
		// There is no TewDee check, so blazes spawning in any world are handled.
		if(e.getEntityType() != EntityType.BLAZE) return;
		Location location = e.getLocation();
		// Only X is replaced; Y, Z and facing stay from the spawn location before the entity is
		// teleported.
		location.setX(1);
		e.getEntity().teleport(location);
	}

	/**
	 * Immutable pair of a material and integer coordinates; as a non-static inner class it needs
	 * an enclosing WorldListener to be created.
	 */
	public class IntLocation
	{
		public final Material type;
		public final int x, y, z;
		public IntLocation(Material type, int x, int y, int z)
		{
			this.type = type;
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}

	@EventHandler
	public void onTewDeeGenerate(WorldInitEvent worldInitEvent)
	{
		if(!TewDeePlugin.getInstance().isInTewDeeWorld(worldInitEvent.getWorld())) return;
		// The populator is attached when the world initializes, so it applies to chunks that world
		// generates afterwards.
		worldInitEvent.getWorld().getPopulators().add(new ChunkAirPopulator());
	}

	@EventHandler
	public void onEntityAdd(EntityAddToWorldEvent entityAddToWorldEvent)
	{
		// Crystals are kept while the structure loader places them, and whenever their chunk loads
		// again by their tag; every other ender crystal added to any world is removed.
		if(TewDeePlugin.getStructureLoader().shouldPlaceCrystals || entityAddToWorldEvent.getEntity().getScoreboardTags().contains("TewDee")) return;
		if(entityAddToWorldEvent.getEntityType()==EntityType.ENDER_CRYSTAL)
			entityAddToWorldEvent.getEntity().remove();
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent blockPlaceEvent)
	{
		if(!TewDeePlugin.getInstance().isInTewDee(blockPlaceEvent.getPlayer())) return;
		// Out-of-bounds placements are cancelled before any portal frame matching happens.
		if(TewDeePlugin.isOutOfBounds(blockPlaceEvent.getBlock().getLocation())) { blockPlaceEvent.setCancelled(true); return; }
		final WorldServer serverLevel = ((CraftWorld)blockPlaceEvent.getPlayer().getWorld()).getHandle();

		// Matches the structure loader's block pattern against the level at the placed block; no
		// completed frame gives null.
		ShapeDetector.ShapeDetectorCollection blockPatternMatch = TewDeePlugin.getStructureLoader().getBlockPattern().a(serverLevel, new BlockPosition(blockPlaceEvent.getBlock().getX(), blockPlaceEvent.getBlock().getY(), blockPlaceEvent.getBlock().getZ()));

		// check if the end portal frame pattern was completed
		if(blockPatternMatch==null) return;

		// The portal positions are found from the match with fixed offsets, so changing them moves
		// where portal blocks are placed.
		BlockPosition portalCorner = blockPatternMatch.a().b(-2, 0, -3);

		// activate all of the portal blocks manually
		for(int j = 0; j < 2; ++j)
		{
			for(int k = 0; k < 3; ++k)
			{
				BlockPosition portalBlockPos = portalCorner.b(j, 0, k);
				serverLevel.a(portalBlockPos, Blocks.eo.n(), 2);
			}
		}

		// start of end portal block sound spawning system
		int viewDistance = serverLevel.getCraftServer().getViewDistance() * 16;
		BlockPosition endPortalPos = portalCorner.b(1, 0, 1);
		for(EntityPlayer entityPlayer : serverLevel.n().ac().j)
		{
			double deltaX = endPortalPos.u() - entityPlayer.dc();
			double deltaZ = endPortalPos.w() - entityPlayer.di();
			double distanceSquared = deltaX * deltaX + deltaZ * deltaZ;
			// When a positive endPortalSoundRadius is set, players beyond it (squared distances
			// compared) or failing the level comparison are skipped; a radius of zero or less
			// skips neither check.
			if (serverLevel.spigotConfig.endPortalSoundRadius > 0 && (distanceSquared > (serverLevel.spigotConfig.endPortalSoundRadius * serverLevel.spigotConfig.endPortalSoundRadius) || entityPlayer.x() != serverLevel))
			{
				continue;
			}

			if (distanceSquared > viewDistance * viewDistance)
			{
				// play the sound at the edge of the view distance in the portal's direction
				double distance = Math.sqrt(distanceSquared);
				// With a view distance of 160 and a player 200 blocks west of the portal, deltaX
				// is 200, so relativeX is the player's X plus 200 / 200 × 160, which places the
				// sound 160 blocks toward the portal.
				double relativeX = entityPlayer.dc() + deltaX / distance * viewDistance;
				double relativeZ = entityPlayer.di() + deltaZ / distance * viewDistance;
				// The int casts truncate toward zero, while Y comes from the portal position.
				entityPlayer.b.a(new PacketPlayOutWorldEvent(1038, new BlockPosition((int)relativeX, endPortalPos.v(), (int)relativeZ), 0, true));
			} else
			{
				entityPlayer.b.a(new PacketPlayOutWorldEvent(1038, endPortalPos, 0, true));
			}
		}
		// end of end portal block sound spawning system
	}

	@EventHandler
	public void onPlayerEyeOfEnderClick(PlayerInteractEvent playerInteractEvent)
	{
		if(!playerInteractEvent.hasItem()) return;
		if(!(playerInteractEvent.getItem().getType()==Material.ENDER_EYE)) return;

		if(playerInteractEvent.hasBlock())
		{
			// Clicks on an end portal frame go to vanilla so eyes can still be inserted.
			if(playerInteractEvent.getClickedBlock().getType() == Material.END_PORTAL_FRAME) return;
		}

		final Player player = playerInteractEvent.getPlayer();
		if(!TewDeePlugin.getInstance().isInTewDee(player)) return;
		// Left-clicks and physical actions are ignored, so only right-clicks throw an eye.
		if(!(playerInteractEvent.getAction()==Action.RIGHT_CLICK_AIR || playerInteractEvent.getAction()==Action.RIGHT_CLICK_BLOCK)) return;
		// Cancelling stops the vanilla throw, so only the custom eye spawns.
		playerInteractEvent.setCancelled(true);
		EnderSignal eye = (EnderSignal)player.getWorld().spawnEntity(player.getEyeLocation(), EntityType.ENDER_SIGNAL);
		// The target is 20 blocks from the player toward strongholdLocation in three dimensions:
		// from (0,64,0) toward (300,30,400) the offset is about (11.97,-1.36,15.96).
		eye.setTargetLocation(player.getLocation().clone().add(
				TewDeePlugin.getInstance().strongholdLocation.toVector().subtract(player.getLocation().toVector()).normalize().multiply(20)));
		player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDER_EYE_LAUNCH, 1f, 1f);
		if(!(player.getGameMode()==GameMode.CREATIVE))
		{
			// The last eye clears the hand slot instead of setting its amount to zero.
			if(playerInteractEvent.getItem().getAmount()==1)
			{
				player.getInventory().setItem(playerInteractEvent.getHand(), null);
				return;
			}
			// The amount is set on the inventory's item in the used hand, one less than the event
			// item's count.
			player.getInventory().getItem(playerInteractEvent.getHand()).setAmount(playerInteractEvent.getItem().getAmount()-1);
		}
	}
}
