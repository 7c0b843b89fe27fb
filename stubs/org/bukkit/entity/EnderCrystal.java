// Part of the Paper stand-in.
package org.bukkit.entity;

public class EnderCrystal extends Entity {
}
