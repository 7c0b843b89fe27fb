/*
 * Loads three structures stored as one-line JSON text resources and pastes them into a world block
 * by block. The constructor reads the Stronghold, Endspike and Fortress resources once and builds
 * a block pattern that getBlockPattern exposes. Each place method parses its string again into a
 * set of WorldListener.IntLocation entries, subtracts each entry's x, y and z from the given
 * anchor and sets that block to the entry's type. It then applies fixes for its own structure,
 * such as the spawner mob or stair facing. Blocks are placed in HashSet iteration order, which is
 * unspecified.
 */
package is.dreams.MinecraftTewDee.gen;

import com.destroystokyo.paper.MaterialSetTag;
import com.google.common.base.Predicates;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import is.dreams.MinecraftTewDee.TewDeePlugin;
import is.dreams.MinecraftTewDee.listeners.WorldListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

import net.minecraft.world.level.block.BlockEnderPortalFrame;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.pattern.ShapeDetector;
import net.minecraft.world.level.block.state.pattern.ShapeDetectorBlock;
import net.minecraft.world.level.block.state.pattern.ShapeDetectorBuilder;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.EntityType;

public class StructureLoader {
    private final String STRONGHOLD;
    private final String ENDSPIKE;
    private final String FORTRESS;

    private ShapeDetector blockPattern;

    public StructureLoader(){
        STRONGHOLD = copyTextFromFile("Stronghold");
        ENDSPIKE = copyTextFromFile("Endspike");
        FORTRESS = copyTextFromFile("Fortress");

        // The pattern is one layer of five rows, each four blocks wide. '?' accepts
        // BlockStatePredicate.a, and the middle two cells of the first and last rows need
        // Blocks.ep with BlockEnderPortalFrame.b equal to true. The '>' and '<' keys carry the
        // same predicate as 'v' and '^'.
        blockPattern = ShapeDetectorBuilder.a()
                .a(new String[]{"?vv?","????","????","????","?^^?"})
                .a('?', ShapeDetectorBlock.a(BlockStatePredicate.a))
                .a('^', ShapeDetectorBlock.a(BlockStatePredicate.a(Blocks.ep).a(BlockEnderPortalFrame.b, Predicates.equalTo(true))))
                .a('>', ShapeDetectorBlock.a(BlockStatePredicate.a(Blocks.ep).a(BlockEnderPortalFrame.b, Predicates.equalTo(true))))
                .a('v', ShapeDetectorBlock.a(BlockStatePredicate.a(Blocks.ep).a(BlockEnderPortalFrame.b, Predicates.equalTo(true))))
                .a('<', ShapeDetectorBlock.a(BlockStatePredicate.a(Blocks.ep).a(BlockEnderPortalFrame.b, Predicates.equalTo(true))))
                .b();
    }

    /**
     * Reads only the first line of /<fileName>.txt through the plugin class, so each structure
     * must fit on a single line; if reading fails before that line is read, the trace is printed
     * and null is returned.
     */
    private String copyTextFromFile(String fileName) {
        String copyText = null;

        try {
            InputStream is = TewDeePlugin.class.getResourceAsStream("/" + fileName + ".txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            copyText = br.readLine();    // Here one line is loaded.

            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return copyText;
    }

    public ShapeDetector getBlockPattern() {
        return blockPattern;
    }

    public String getStronghold() {
        return STRONGHOLD;
    }

    public String getEndSpike() {
        return ENDSPIKE;
    }

    public String getFortress() {
        return FORTRESS;
    }

    public void placeFortress(Location fortressLocation) {
        // The TypeToken subclass keeps the generic element type, so Gson builds IntLocation
        // objects rather than maps.
        HashSet<WorldListener.IntLocation> blocks = new Gson().fromJson(getFortress(), new TypeToken<HashSet<WorldListener.IntLocation>>(){}.getType());
        blocks.forEach((intLocation) -> {
            // Offsets are subtracted, so with an anchor at 1, 79, 400 an entry of 2, 1, 0 lands at
            // -1, 78, 400.
            Block block = fortressLocation.clone().subtract(intLocation.x, intLocation.y, intLocation.z).getBlock();
            block.setType(intLocation.type);

            // The type is read back after setType, so only spawner entries get their mob set;
            // update writes the changed state back to the block.
            if(block.getType() == Material.SPAWNER) {
                BlockState blockState = block.getState();
                CreatureSpawner spawner = (CreatureSpawner) blockState;
                spawner.setSpawnedType(EntityType.BLAZE);
                blockState.update();
            }
        });
    }

    public void placeStronghold(Location strongholdLocation) {
        HashSet<WorldListener.IntLocation> blocks = new Gson().fromJson(getStronghold(), new TypeToken<HashSet<WorldListener.IntLocation>>(){}.getType());
        blocks.forEach((intLocation) -> {
            Block block = strongholdLocation.clone().subtract(intLocation.x, intLocation.y, intLocation.z).getBlock();
            block.setType(intLocation.type);

            if(block.getType() == Material.SPAWNER) {
                BlockState blockState = block.getState();
                CreatureSpawner spawner = (CreatureSpawner) blockState;
                spawner.setSpawnedType(EntityType.SILVERFISH);
                blockState.update();
            }

            // Stairs are turned to face south after placement, whatever facing they had before.
            if(MaterialSetTag.STAIRS.isTagged(block.getType())) {
                BlockData blockData = block.getState().getBlockData();
                if(blockData instanceof Directional directional) {
                    directional.setFacing(BlockFace.SOUTH);
                    block.setBlockData(directional);
                }
            }

            // The state of every block is written back once more, stairs or not.
            block.getState().update();
        });
    }

    /**
     * Public flag that is true from just after each spike block's setType until after any crystal
     * for that block has been spawned, and false otherwise.
     */
    public boolean shouldPlaceCrystals = false;
    public void placeEndSpike(Location blockLocation) {
        HashSet<WorldListener.IntLocation> blocks = new Gson().fromJson(getEndSpike(), new TypeToken<HashSet<WorldListener.IntLocation>>(){}.getType());
        blocks.forEach((intLocation) -> {
            Block block = blockLocation.clone().subtract(intLocation.x, intLocation.y, intLocation.z).getBlock();
            block.setType(intLocation.type);
            shouldPlaceCrystals = true;

            // Each bedrock block gets an end crystal spawned at the centred location, tagged with
            // the scoreboard tag TewDee.
            if(block.getType() == Material.BEDROCK) {
                Location endCrystalLoc = block.getLocation().clone().add(0, 0.75, 0);
                block.getWorld().spawn(endCrystalLoc.toCenterLocation(), EnderCrystal.class).addScoreboardTag("TewDee");
            }
            shouldPlaceCrystals = false;
        });
    }
}
