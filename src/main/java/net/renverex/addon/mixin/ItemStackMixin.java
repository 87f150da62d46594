/*
 * Widens the Stealth & Alert item tag checks on ItemStack. For the can_assassinate tag and its
 * four category tags, a true result from a MeleeWeaponHelper heuristic makes is(TagKey) return
 * true before the normal lookup runs. A false heuristic result never answers; the stack's real tag
 * membership decides instead.
 */
package net.renverex.addon.mixin;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.renverex.addon.util.MeleeWeaponHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that matches melee weapons against the Stealth & Alert assassination item tags.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(method = "is(Lnet/minecraft/tags/TagKey;)Z", at = @At("HEAD"), cancellable = true)
    private void onIsTag(TagKey<Item> tag, CallbackInfoReturnable<Boolean> cir) {
        // Tags in other namespaces pass straight through, such as the vanilla swords and axes tags
        // that MeleeWeaponHelper checks itself. Because of this, the helper's own is calls never
        // loop back into this branch.
        if (tag != null && "stealth_and_alert".equals(tag.location().getNamespace())) {
            ItemStack self = (ItemStack) (Object) this;
            String path = tag.location().getPath();

            if ("can_assassinate".equals(path)) {
                // Check if it's ANY melee weapon across all 4 tiers
                if (MeleeWeaponHelper.isMeleeWeapon(self)) {
                    cir.setReturnValue(true);
                }
            } else if ("can_assassinate/daggers".equals(path) || "daggers".equals(path)) {
                // Daggers & Knives
                if (MeleeWeaponHelper.isDaggerOrKnife(self)) {
                    cir.setReturnValue(true);
                }
            } else if ("can_assassinate/tridents".equals(path)) {
                // Tridents & Spears
                if (MeleeWeaponHelper.isTridentOrSpear(self)) {
                    cir.setReturnValue(true);
                }
            } else if ("can_assassinate/maces".equals(path)) {
                // Maces & Hammers
                if (MeleeWeaponHelper.isMaceOrHammer(self)) {
                    cir.setReturnValue(true);
                }
            } else if ("can_assassinate/swords".equals(path)) {
                // Swords & Generic Melee
                if (MeleeWeaponHelper.isSwordOrGeneralMelee(self)) {
                    cir.setReturnValue(true);
                }
            }
        }
    }
}
