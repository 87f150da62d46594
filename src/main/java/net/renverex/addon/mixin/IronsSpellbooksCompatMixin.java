/*
 * Replaces the body of IronsSpellbooksCompat.getOwnerUuid. The hook runs at its head and sets a
 * return value, which cancels the method, so every caller gets null for any entity.
 */
package net.renverex.addon.mixin;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that makes IronsSpellbooksCompat.getOwnerUuid always return null.
 */
@Mixin(targets = "net.renverex.stealthandalert.compat.ironsspellbooks.IronsSpellbooksCompat")
public class IronsSpellbooksCompatMixin {

    @Inject(method = "getOwnerUuid", at = @At("HEAD"), cancellable = true)
    private static void getOwnerUuidFallback(Entity entity, CallbackInfoReturnable<UUID> cir) {
        cir.setReturnValue(null);
    }
}
