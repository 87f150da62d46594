/*
 * Uses Mixin hooks to change two results of another mod's assassination handler without editing
 * that class. One hook replaces the damage value that execute passes to LivingEntity.hurt. The
 * other hook runs when getFinalCategory returns and may fill in a null category based on the
 * player's held items.
 */
package net.renverex.addon.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.renverex.addon.util.MeleeWeaponHelper;
import net.renverex.stealthandalert.util.ModTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.renverex.stealthandalert.util.AssassinationHandler")
public class AssassinationHandlerMixin {

    /**
     * Se il danno calcolato dall'assassinio supera 1.000.000, lo riduce a 1.
     */
    @ModifyArg(
            method = "execute(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"
            ),
            index = 1
    )
    private static float capBaseDamage(float originalDamage) {
        // The comparison is strict, so exactly 1,000,000 passes through unchanged while 2,000,000
        // becomes 1. A NaN fails the test and is returned as is.
        if (originalDamage > 1_000_000f) {
            return 1f;
        }
        return originalDamage;
    }

    /**
     * Se non c'è alcuna categoria e il player impugna un'arma da mischia,
     * usa la categoria SWORDS.
     */
    @Inject(method = "getFinalCategory", at = @At("RETURN"), cancellable = true)
    private static void onGetFinalCategory(Player player, CallbackInfoReturnable<ModTags.PriorityCategory> cir) {
        // Only a null result is replaced, so a category the handler already chose is never
        // overridden.
        if (cir.getReturnValue() == null && player != null) {
            // Either hand is enough. The off hand is checked only when the main hand holds no
            // melee weapon.
            if (MeleeWeaponHelper.isMeleeWeapon(player.getItemInHand(InteractionHand.MAIN_HAND)) ||
                MeleeWeaponHelper.isMeleeWeapon(player.getItemInHand(InteractionHand.OFF_HAND))) {
                // setReturnValue needs cancellable = true on the injection.
                cir.setReturnValue(ModTags.PriorityCategory.SWORDS);
            }
        }
    }
}
