// Part of the Paper stand-in.
package org.bukkit;

/**
 * This stub holds a single sound, where Bukkit's enum has many.
 */
public enum Sound { ENTITY_ENDER_EYE_LAUNCH }
