// Stand-in for Stealth & Alert's AssassinationHandler: picks the weapon category and deals the blow.
package net.renverex.stealthandalert.util;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.renverex.stealthandalert.common.assassination.AssassinationDataRegistry;
import net.renverex.stealthandalert.common.assassination.AssassinationRegistry;

public final class AssassinationHandler {
    /** The first category whose tag the main-hand stack carries, else null. */
    public static ModTags.PriorityCategory getFinalCategory(Player player) {
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        for (ModTags.PriorityCategory category : ModTags.PriorityCategory.values()) {
            if (held.is(category.tag)) {
                return category;
            }
        }
        return null;
    }

    /** Deals the category's profile multiplier times the player's attack damage; nothing without a profile. */
    public static void execute(Player player, LivingEntity target, DamageSource source) {
        AssassinationDataRegistry.WeaponProfile profile = AssassinationRegistry.getProfile(getFinalCategory(player));
        if (profile == null) {
            return;
        }
        float damage = (float) (player.getAttributeValue(Attributes.ATTACK_DAMAGE) * profile.damageMultiplier());
        target.hurt(source, damage);
    }
}
