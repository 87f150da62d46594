// Stand-in for Stealth & Alert's Irons' Spellbooks compat: the owner of a summoned mob.
package net.renverex.stealthandalert.compat.ironsspellbooks;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;

public final class IronsSpellbooksCompat {
    public static UUID getOwnerUuid(Entity entity) {
        return entity instanceof OwnableEntity summon && summon.getOwner() != null ? summon.getOwner().getUUID() : null;
    }

    public static Entity getOwner(Mob mob) {
        UUID owner = getOwnerUuid(mob);
        return owner == null ? null : mob.level().getEntity(owner);
    }
}
