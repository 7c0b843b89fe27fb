package is.dreams.MinecraftTewDee;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in for each test and feeds it console lines.
 */
abstract class ServerTest {
    @TempDir
    File worlds;

    @BeforeEach
    void start() throws Exception {
        // Each test gets a fresh server in its own temporary folder, so worlds and entities do not
        // carry over.
        Main.start(worlds);
    }

    /** Runs the lines and returns what they printed. */
    static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush so every printed line reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) Main.line(line);
        } finally {
            // Restored even when a line throws, so later output is not swallowed.
            System.setOut(console);
        }
        return printed.toString();
    }

    static Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    static Material type(String world, int x, int y, int z) {
        return Bukkit.getWorld(world).getBlockAt(x, y, z).getType();
    }
}
