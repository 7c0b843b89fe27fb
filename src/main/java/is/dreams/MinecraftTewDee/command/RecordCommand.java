/*
 * Lets a player film another player from the side. /record (target) (recorder) makes the recorder
 * a spectator bound to an invisible, gravity-free armor stand, and a task run every tick keeps
 * that stand beside the target. One RecordCommand holds at most one RecorderPOV, and starting a
 * new recording first stops the old one and removes its stand. Only player senders are handled;
 * any other sender gets false.
 */
package is.dreams.MinecraftTewDee.command;

import is.dreams.MinecraftTewDee.TewDeePlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RecordCommand implements CommandExecutor {

    private RecorderPOV recorderPOV;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player player) {
            if(args.length == 2) {
                Player target = Bukkit.getPlayer(args[0]);
                Player recorder = Bukkit.getPlayer(args[1]);

                // If either name does not match an online player, the command fails so that the
                // usage is shown.
                if(target == null || recorder == null) return false;

                if(recorderPOV != null) {
                    recorderPOV.stop();
                }

                recorderPOV = new RecorderPOV(target, recorder);
                // A period of one tick lets the camera follow every movement of the target.
                recorderPOV.runTaskTimer(TewDeePlugin.getInstance(), 0L, 1L);

                player.sendMessage(ChatColor.GREEN + "Recording " + target.getName() + " using " + recorder.getName());
                return true;
            } else {
                player.sendMessage(ChatColor.RED + "/record (target) (recorder)");
                return false;
            }
        }

        return false;
    }

    public class RecorderPOV extends BukkitRunnable {

        private final UUID recorderUUID;
        private final UUID targetUUID;

        private final ArmorStand armorStand;

        public RecorderPOV(Player target, Player recorder) {
            this.targetUUID = target.getUniqueId();
            this.recorderUUID = recorder.getUniqueId();

            // The stand is spawned already at the side position, so the recorder has the right
            // view from the first tick.
            armorStand = target.getWorld().spawn(getTeleportLocation(), ArmorStand.class);
            armorStand.setInvisible(true);
            armorStand.setGravity(false);

            getRecorder().setGameMode(GameMode.SPECTATOR);
            getRecorder().setSpectatorTarget(armorStand);
        }

        @Override
        public void run() {
            // Both players are looked up by UUID on each tick; while either is offline the tick
            // does nothing, but the task keeps running, so filming resumes once both are back.
            if(getTarget() == null || getRecorder() == null) return;

            Entity spectatorTarget = getRecorder().getSpectatorTarget();
            // Re-binds the recorder whenever something has changed its spectator target, such as a
            // change of game mode.
            if(spectatorTarget == null || !spectatorTarget.equals(armorStand)) {
                getRecorder().setGameMode(GameMode.SPECTATOR);
                getRecorder().setSpectatorTarget(armorStand);
            }

            armorStand.setRotation(90, 0);
            armorStand.teleport(getTeleportLocation());
        }

        /**
         * This is the location where the ArmorStand will be teleported to.
         * This is offset by 10 blocks on the X-Axis, so it will be a proper 2D view.
         */
        public Location getTeleportLocation() {
            Location targetLocation = getTarget().getLocation().clone();
            // For a target at X 1, Y 70, Z 250 the stand goes to X 11, Y 70, Z 250, with yaw 90
            // facing negative X back toward the target and a level pitch.
            targetLocation.add(10, 0, 0);
            targetLocation.setYaw(90);
            targetLocation.setPitch(0);
            return targetLocation;
        }

        public Player getRecorder() {
            return Bukkit.getPlayer(recorderUUID);
        }

        public Player getTarget() {
            return Bukkit.getPlayer(targetUUID);
        }

        /**
         * Cancels the timer before removing the stand, so run is not scheduled again afterwards.
         */
        public void stop() {
            this.cancel();
            armorStand.remove();
        }
    }

}
