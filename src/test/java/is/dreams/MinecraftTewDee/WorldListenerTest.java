/*
 * Checks the world listener on a fresh test server by moving, respawning and acting as players
 * through console lines, then reading positions, blocks and entities. Strip worlds get their own
 * respawn, portal links, blaze moves, placement limits and eye handling, while ordinary-world
 * players are checked for the usual result.
 */
package is.dreams.MinecraftTewDee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.destroystokyo.paper.event.entity.EntityAddToWorldEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EnderSignal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.Test;

class WorldListenerTest extends ServerTest {

    private static String where(String name) {
        return player(name).getLocation().toString();
    }

    private static List<Entity> entities(String world, EntityType type) {
        return Bukkit.getWorld(world).getEntities().stream().filter(entity -> entity.getType() == type).toList();
    }

    @Test
    void respawnInAStripWorldGoesToTheSavedSpawnUnlessFromABed() {
        run("Steve /tewdee tp", "Steve goto 2d-nether 1 80 0", "Steve respawn");
        // A plain respawn from 2d-nether after a tp goes to the tp position in 2d-world.
        assertEquals("2d-world 1.0 64.0 0.0 yaw 0.0", where("Steve"));
        run("Steve goto 2d-world 1 70 5", "Steve respawn bed", "Alex respawn");
        // A bed respawn from the strip and Alex, who never entered it, both reach the ordinary
        // world spawn.
        assertEquals("world 0.0 64.0 0.0 yaw 0.0", where("Steve"));
        assertEquals("world 0.0 64.0 0.0 yaw 0.0", where("Alex"));
    }

    @Test
    void portalsLinkTheStripWorlds() {
        run("Steve /tewdee tp", "Steve portal nether");
        assertEquals("2d-nether 1.0 64.0 0.0 yaw 0.0", where("Steve"));
        run("Steve portal nether");
        // Each strip portal leads to the matching strip world, and coming back lands at X 0 of
        // 2d-world.
        assertEquals("2d-world 0.0 64.0 0.0 yaw 0.0", where("Steve"));
        run("Steve portal end");
        assertEquals("2d-end 0.0 49.0 68.0 yaw 0.0", where("Steve"));
        run("Steve portal end");
        assertEquals("2d-world 0.0 64.0 0.0 yaw 0.0", where("Steve"));
        run("Alex portal nether");
        assertEquals("world_nether 0.0 64.0 0.0 yaw 0.0", where("Alex"));
    }

    @Test
    void blazesMoveIntoTheStripAndStrayEndCrystalsAreRemoved() {
        run("spawn 2d-nether BLAZE 7 80 300", "spawn 2d-nether PIG 7 80 300", "spawn world ENDER_CRYSTAL 0 70 0");
        // The blaze moves from X 7 to X 1, keeping Y and Z; the pig stays at X 7.
        assertEquals("BLAZE 2d-nether 1.0 80.0 300.0 yaw 0.0", entities("2d-nether", EntityType.BLAZE).get(0).toString());
        assertEquals(7.0, entities("2d-nether", EntityType.PIG).get(0).getLocation().getX());
        assertTrue(entities("world", EntityType.ENDER_CRYSTAL).isEmpty());
        // The server adds an entity again each time its chunk loads; spike crystals stay.
        run("Steve /tewdee tp");
        Bukkit.getPluginManager().callEvent(new EntityAddToWorldEvent(entities("2d-end", EntityType.ENDER_CRYSTAL).get(0)));
        // Six spike crystals must remain after the event fires again.
        assertEquals(6, entities("2d-end", EntityType.ENDER_CRYSTAL).size());
    }

    @Test
    void blocksCanOnlyBePlacedInsideTheStrip() {
        run("Steve /tewdee tp", "Steve place DIRT 2 64 0", "Steve place DIRT -1 64 0", "Steve place DIRT 1 64 0", "Steve place DIRT 0 64 0");
        // Worked: X 2 and -1 keep barrier, X 0 and 1 take dirt; Alex in the ordinary world can
        // still place at X 2.
        assertEquals(List.of(Material.BARRIER, Material.BARRIER, Material.DIRT, Material.DIRT),
                List.of(type("2d-world", 2, 64, 0), type("2d-world", -1, 64, 0), type("2d-world", 1, 64, 0), type("2d-world", 0, 64, 0)));
        run("Alex place DIRT 2 64 0");
        assertEquals(Material.DIRT, type("world", 2, 64, 0));
    }

    @Test
    void eyesInTheFourFramesLightTheEndPortal() {
        run("Steve /tewdee tp", "Alex", "Steve give ENDER_EYE 4");
        int z = TewDeePlugin.getInstance().strongholdLocation.getBlockZ();
        // Worked: with z the stronghold's block Z, eyes go on X 0 and 1 of rows z-1 and z-5; after
        // three the middle stays air.
        run("Steve goto 2d-world 1 32 " + z, "Steve use 0 32 " + (z - 1), "Steve use 1 32 " + (z - 1), "Steve use 0 32 " + (z - 5));
        assertEquals(Material.AIR, type("2d-world", 0, 32, z - 3));

        String printed = run("Steve use 1 32 " + (z - 5));
        // The fourth eye fills X 0 to 1, Z z-4 to z-2 with portal, and row z-5 stays frame.
        for (int x = 0; x < 2; x++) {
            for (int k = 2; k <= 4; k++) assertEquals(Material.END_PORTAL, type("2d-world", x, 32, z - k));
        }
        assertEquals(Material.END_PORTAL_FRAME, type("2d-world", 0, 32, z - 5));
        // Steve hears the opening event at X 1 of the middle row z-3.
        assertTrue(printed.contains("Steve <- world event 1038 at 1 32 " + (z - 3)));
        // Alex, far off in another world, hears it at the edge of the view distance, 160 blocks toward it.
        assertTrue(printed.contains("Alex <- world event 1038 at 0 32 " + (z > 0 ? 159 : -159)));
        assertFalse(run("Steve place DIRT 2 32 " + (z - 3)).contains("1038"));
        // All four eyes are spent and none flew off as an ender signal.
        assertNull(player("Steve").getInventory().getItem(EquipmentSlot.HAND));
        assertTrue(entities("2d-world", EntityType.ENDER_SIGNAL).isEmpty());
    }

    @Test
    void anEyeUsedInTheAirFliesTwentyBlocksTowardTheStronghold() {
        run("Steve /tewdee tp", "Steve give ENDER_EYE 2", "Steve use");
        EnderSignal eye = (EnderSignal) entities("2d-world", EntityType.ENDER_SIGNAL).get(0);
        // The player stands at Z 0 after tp, so multiplying by the stronghold's sign turns the
        // target Z into distance toward it.
        double along = eye.getTargetLocation().getZ() * Math.signum(TewDeePlugin.getInstance().strongholdLocation.getZ());
        assertEquals(20, along, 0.1);
        // One of the two eyes is spent; the second use empties the hand.
        assertEquals(1, player("Steve").getInventory().getItem(EquipmentSlot.HAND).getAmount());
        run("Steve use");
        assertNull(player("Steve").getInventory().getItem(EquipmentSlot.HAND));
        run("Steve give ENDER_EYE 1", "Steve gamemode creative", "Steve use", "Alex give ENDER_EYE 1", "Alex use");
        // In creative the eye flies but stays in hand, giving three signals in 2d-world; Alex's
        // use throws none in the ordinary world.
        assertEquals(1, player("Steve").getInventory().getItem(EquipmentSlot.HAND).getAmount());
        assertEquals(3, entities("2d-world", EntityType.ENDER_SIGNAL).size());
        assertTrue(entities("world", EntityType.ENDER_SIGNAL).isEmpty());
    }
}
