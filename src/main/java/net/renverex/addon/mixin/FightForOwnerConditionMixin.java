package net.renverex.addon.mixin;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;
import net.renverex.stealthandalert.attachment.AlertData;
import net.renverex.stealthandalert.attachment.EventListenerData;
import net.renverex.stealthandalert.attachment.ModAttachments;
import net.renverex.stealthandalert.compat.ironsspellbooks.IronsSpellbooksCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that replaces the Fight For Owner condition test with a null-safe version.
 */
@Mixin(targets = "net.renverex.stealthandalert.common.alert.condition.FightForOwnerCondition")
public class FightForOwnerConditionMixin {

    private static final String ID = "stealth_and_alert:fight_for_owner";

    /**
     * Always sets a return value, so the original test body never runs.
     */
    @Inject(method = "test(Lnet/minecraft/world/entity/Mob;Lnet/minecraft/world/entity/player/Player;Ljava/util/Map;)Z", at = @At("HEAD"), cancellable = true)
    private void fixNullPointerMap(Mob mob, Player player, Map<String, JsonElement> params, CallbackInfoReturnable<Boolean> cir) {
        Object owner = null;

        // Check Irons Spellbooks first
        if (ModList.get().isLoaded("irons_spellbooks")) {
            // A spellbook summon's owner takes precedence. The vanilla OwnableEntity owner is only
            // used when none was found.
            owner = IronsSpellbooksCompat.getOwner(mob);
        }

        // If not a summon, check the vanilla ownership (OwnableEntity)
        if (mob instanceof OwnableEntity ownable) {
            if (owner == null) {
                owner = ownable.getOwner();
            }
        }

        // If no owner, the pet doesn't chase for the purpose of this condition
        if (owner == null) {
            cir.setReturnValue(false);
            return;
        }

        // If the owner is a player allied to the target player, the condition fails
        if (owner instanceof Player && ((Entity) owner).isAlliedTo(player)) {
            // A mob never fights on its owner's behalf against a player allied to that owner.
            cir.setReturnValue(false);
            return;
        }

        // Check if the owner still remembers the player as a target
        AlertData alertData = ((Entity) owner).getData(ModAttachments.ALERT_DATA);
        // A player with no memory entry counts as 0 ticks, meaning not remembered.
        boolean hasMemory = alertData.targetMemoryTicks().getOrDefault(player.getUUID(), 0) > 0;

        // Get the event listener data
        EventListenerData listenerData = ((Entity) owner).getData(ModAttachments.EVENT_LISTENER_DATA);
        
        // Look for the player in the "was hurt by" map
        var map = listenerData.eventStates().get(ID);
        // -1 means "never hurt". Hurt times come from the owner's listener state stored under this
        // condition's ID.
        long lastHurt = -1L;
        if (map != null) {
            // Example: a hurt recorded at game time 1000 counts through time 1199, which is 200
            // ticks or ten seconds at 20 ticks per second.
            lastHurt = map.getOrDefault(player.getUUID(), -1L);
        }
        
        // If the owner was recently hurt by the player (within 200 ticks)
        boolean rememberHurt = lastHurt > -1L && mob.level().getGameTime() - lastHurt < 200L;
        
        boolean isTarget = false;
        // Only Mob owners have a target. Other owners, such as players, rely on memory or a recent
        // hurt.
        if (owner instanceof Mob targetMob) {
            isTarget = targetMob.getTarget() == player;
        }

        // The condition is met if the owner was recently hurt by the player, 
        // or if the owner is currently targeting the player, or still has memory.
        cir.setReturnValue(hasMemory || rememberHurt || isTarget);
    }
}
