package net.renverex.addon.mixin;

import net.renverex.stealthandalert.common.assassination.AssassinationDataRegistry;
import net.renverex.stealthandalert.common.assassination.AssassinationRegistry;
import net.renverex.stealthandalert.util.ModTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that falls back to the SWORDS profile when AssassinationRegistry finds no profile for a category.
 */
@Mixin(targets = "net.renverex.stealthandalert.common.assassination.AssassinationRegistry")
public class AssassinationRegistryMixin {

    /**
     * Runs after the original lookup, so a profile it found is kept and only a null result is
     * replaced.
     */
    @Inject(method = "getProfile", at = @At("RETURN"), cancellable = true)
    private static void onGetProfile(ModTags.PriorityCategory category, CallbackInfoReturnable<AssassinationDataRegistry.WeaponProfile> cir) {
        // A null or SWORDS category still returns null. The SWORDS profile is fetched through
        // getProfile itself, so it also passes this hook.
        if (cir.getReturnValue() == null && category != null && category != ModTags.PriorityCategory.SWORDS) {
            // If the base registry fails to match and returns null for a category,
            // default it to SWORDS category profile
            cir.setReturnValue(AssassinationRegistry.getProfile(ModTags.PriorityCategory.SWORDS));
        }
    }
}
