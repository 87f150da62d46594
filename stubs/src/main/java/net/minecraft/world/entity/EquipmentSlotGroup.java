// Stand-in for Minecraft's EquipmentSlotGroup: a named set of slots.
package net.minecraft.world.entity;

import java.util.List;

public enum EquipmentSlotGroup {
    /**
     * Only hand slots; Minecraft's ANY also covers armour.
     */
    ANY(EquipmentSlot.values()),
    MAINHAND(EquipmentSlot.MAINHAND),
    OFFHAND(EquipmentSlot.OFFHAND),
    HAND(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND);

    private final List<EquipmentSlot> slots;

    EquipmentSlotGroup(EquipmentSlot... slots) {
        this.slots = List.of(slots);
    }

    public boolean test(EquipmentSlot slot) {
        return slots.contains(slot);
    }
}
