// Part of the Paper stand-in.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

public class PlayerInventory {
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);

    /**
     * Null when a slot is unset; Paper returns an air stack.
     */
    public ItemStack getItem(EquipmentSlot slot) { return items.get(slot); }

    public void setItem(EquipmentSlot slot, ItemStack item) { items.put(slot, item); }
}
