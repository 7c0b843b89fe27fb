/*
 * Checks the plug-in end to end, one fresh test server per test, by feeding console lines and
 * comparing what they print, the blocks and the entities. Enabling makes three strip worlds and
 * registers two commands; tp, info and reload are then exercised, and the structure checks read
 * JSON block lists from resources on the class path.
 */
package is.dreams.MinecraftTewDee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import is.dreams.MinecraftTewDee.command.RecordCommand;
import is.dreams.MinecraftTewDee.command.TewDeeCommand;
import is.dreams.MinecraftTewDee.gen.TewDeeChunkGen;
import is.dreams.MinecraftTewDee.gen.TewDeeEndChunkGen;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.data.Directional;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class TewDeePluginTest extends ServerTest {

    @Test
    void enablingCreatesTheStripWorldsAndRegistersTheCommands() {
        assertEquals(World.Environment.NORMAL, Bukkit.getWorld("2d-world").getEnvironment());
        assertInstanceOf(TewDeeChunkGen.class, Bukkit.getWorld("2d-world").getGenerator());
        assertEquals(World.Environment.NETHER, Bukkit.getWorld("2d-nether").getEnvironment());
        assertInstanceOf(TewDeeChunkGen.class, Bukkit.getWorld("2d-nether").getGenerator());
        assertEquals(World.Environment.THE_END, Bukkit.getWorld("2d-end").getEnvironment());
        assertInstanceOf(TewDeeEndChunkGen.class, Bukkit.getWorld("2d-end").getGenerator());
        assertInstanceOf(TewDeeCommand.class, TewDeePlugin.getInstance().getCommand("tewdee").getExecutor());
        assertInstanceOf(RecordCommand.class, TewDeePlugin.getInstance().getCommand("record").getExecutor());
    }

    @Test
    void infoBeforeAnyTpSaysNotGenerated() {
        // A player's first line prints its join; before any tp nothing is placed, so all three
        // read Not Generated.
        assertEquals("""
                Steve joined
                Steve: §aSpawn Location: §eNot Generated
                Steve: §aFortress Location: §eNot Generated
                Steve: §aStronghold Location: §eNot Generated
                """, run("Steve /tewdee info"));
    }

    @Test
    void usageShowsOnlyForAMissingOrUnknownSubcommandOrANonPlayer() {
        assertEquals("Steve joined\nSteve: /tewdee <tp|info|reload>\n", run("Steve /tewdee"));
        assertEquals("Steve: /tewdee <tp|info|reload>\n", run("Steve /tewdee foo"));
        assertFalse(run("Steve /tewdee tp").contains("/tewdee <"));
        Command command = Bukkit.commands.get("tewdee");
        // A lambda sender is no player, so the executor returns false even for info.
        assertFalse(command.getExecutor().onCommand(message -> { }, command, "tewdee", new String[]{"info"}));
    }

    @Test
    void mainStripIsTwoBlocksOfTerrainBetweenBarriersAndTpLandsOnTop() {
        World world = Bukkit.getWorld("2d-world");
        for (int x = -3; x <= 15; x++) {
            for (int y = world.getMinHeight(); y < world.getMaxHeight(); y++) {
                // Worked: X -1 and 2 expect barrier, X 0 and 1 the ordinary world's block at that
                // Y, and the rest air, across chunk -1 columns 13 to 15 and all of chunk 0.
                Material expected = x == -1 || x == 2 ? Material.BARRIER : x >= 0 && x <= 1 ? type("world", x, y, 0) : Material.AIR;
                assertEquals(expected, type("2d-world", x, y, 0), x + " " + y);
            }
        }

        run("Steve /tewdee tp");
        assertEquals("2d-world 1.0 64.0 0.0 yaw 0.0", player("Steve").getLocation().toString());
    }

    @Test
    void firstTpPlacesTheStructuresOnce() {
        // The first tp places the stronghold, the fortress and six end crystals on bedrock.
        run("Steve /tewdee tp");
        TewDeePlugin plugin = TewDeePlugin.getInstance();
        Location stronghold = plugin.strongholdLocation;
        assertPlaced("Stronghold", stronghold, EntityType.SILVERFISH);
        assertPlaced("Fortress", plugin.fortressLocation, EntityType.BLAZE);
        assertEquals(6, Bukkit.getWorld("2d-end").getEntities().stream()
                .filter(crystal -> crystal.getType() == EntityType.ENDER_CRYSTAL)
                .filter(crystal -> crystal.getLocation().getBlock().getType() == Material.BEDROCK).count());

        run("Steve /tewdee tp");
        // A second tp keeps the same Location object and adds no end entities.
        assertSame(stronghold, plugin.strongholdLocation);
        assertEquals(6, Bukkit.getWorld("2d-end").getEntities().size());
    }

    private static void assertPlaced(String structure, Location anchor, EntityType spawned) {
        // Gson turns the resource into maps holding a type name and x, y, z offsets as Double,
        // hence the casts.
        List<Map<String, Object>> blocks = new Gson().fromJson(new InputStreamReader(TewDeePlugin.class.getResourceAsStream("/" + structure + ".txt")), List.class);
        for (Map<String, Object> offset : blocks) {
            // Cloning matters because subtract changes its own Location; otherwise each offset
            // would pile onto the last.
            Block block = anchor.clone().subtract((Double) offset.get("x"), (Double) offset.get("y"), (Double) offset.get("z")).getBlock();
            assertEquals(offset.get("type"), block.getType().name());
            if (block.getState() instanceof CreatureSpawner spawner) assertEquals(spawned, spawner.getSpawnedType());
            if (block.getBlockData() instanceof Directional stairs && block.getType() == Material.STONE_BRICK_STAIRS) assertEquals(BlockFace.SOUTH, stairs.getFacing());
        }
        // A spawner must be listed, so the spawner check above cannot pass by never running.
        assertTrue(blocks.stream().anyMatch(offset -> offset.get("type").equals("SPAWNER")));
    }

    @Test
    void actionBarShowsTheChunkAndTheBlockWithinIt() {
        run("Steve goto 2d-world 1 64 100");
        // Worked: X 1 is chunk 0, block 1; Z 100 is chunk 100 >> 4 = 6, block 100 & 15 = 4; Z -5
        // floors to chunk -1, block -5 & 15 = 11.
        assertTrue(run("tick 20").contains("Steve (action bar): Chunk: 0, 6 | Chunk Block: 1 | 4\n"));
        run("Steve goto 2d-world 1 64 -5");
        assertTrue(run("tick 20").contains("Steve (action bar): Chunk: 0, -1 | Chunk Block: 1 | 11\n"));
    }

    @Test
    void reloadMakesNewWorldsAndTheNextTpPlacesNewStructures() throws IOException {
        run("Steve /tewdee tp");
        World oldWorld = Bukkit.getWorld("2d-world");
        File oldLevel = new File(oldWorld.getWorldFolder(), "level.dat");
        // An empty level.dat marks the old folder, so its absence after reload shows reload
        // removed it.
        assertTrue(oldLevel.createNewFile());
        String printed = run("Steve /tewdee reload", "Steve /tewdee info");
        assertEquals("world", player("Steve").getWorld().getName());
        assertFalse(oldLevel.exists());
        // Each Not Generated has text after it, so split yields one piece more than matches: 4
        // pieces for 3.
        assertEquals(3, printed.split("Not Generated").length - 1);

        run("Steve /tewdee tp");
        World newWorld = Bukkit.getWorld("2d-world");
        // Reload made a new world under the same name, and the next tp places the stronghold
        // there.
        assertNotEquals(oldWorld, newWorld);
        assertSame(newWorld, player("Steve").getWorld());
        assertSame(newWorld, TewDeePlugin.getInstance().strongholdLocation.getWorld());
        assertPlaced("Stronghold", TewDeePlugin.getInstance().strongholdLocation, EntityType.SILVERFISH);
    }
}
