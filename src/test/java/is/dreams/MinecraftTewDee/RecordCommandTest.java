/*
 * Checks the record command on a fresh test server: a valid call makes the recorder spectate an
 * invisible armor stand that follows the target, and bad arguments print only usage.
 */
package is.dreams.MinecraftTewDee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.junit.jupiter.api.Test;

class RecordCommandTest extends ServerTest {

    @Test
    void theRecorderWatchesTheTargetSideOnFromAnInvisibleStand() {
        run("Steve goto 2d-world 1 64 5", "Alex /record Steve Alex");
        ArmorStand stand = (ArmorStand) player("Alex").getSpectatorTarget();
        assertEquals(GameMode.SPECTATOR, player("Alex").getGameMode());
        assertTrue(stand.isInvisible());
        run("Steve goto 2d-world 0 70 -30", "tick 1");
        Location camera = stand.getLocation();
        // One tick after the target moves, the stand sits at its Y 70 and Z -30 but at X 10,
        // facing yaw 90.
        assertEquals("2d-world 10.0 70.0 -30.0 yaw 90.0", camera.toString());

        run("Alex /record Steve Alex");
        // Recording again swaps the stand: one remains, and it is not the old one.
        assertEquals(1, Bukkit.getWorld("2d-world").getEntities().stream().filter(entity -> entity instanceof ArmorStand).count());
        assertTrue(!Bukkit.getWorld("2d-world").getEntities().contains(stand));
    }

    @Test
    void mistakesShowTheUsage() {
        assertTrue(run("Steve /record Steve").endsWith("Steve: §c/record (target) (recorder)\nSteve: /record <target> <recorder>\n"));
        assertTrue(run("Steve /record Steve Nobody").endsWith("Steve: /record <target> <recorder>\n"));
        assertTrue(Bukkit.entities.isEmpty());
    }
}
