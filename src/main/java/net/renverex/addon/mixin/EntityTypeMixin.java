/*
 * Makes every entity type in the MONSTER category count as a member of two tags. When is(TagKey)
 * is asked about either tag, a monster type gets true at once, and every other type falls through
 * to the normal lookup.
 */
package net.renverex.addon.mixin;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that treats every monster-category entity type as part of the
 * "can_be_assassinated" and "seekers" tags.
 */
@Mixin(EntityType.class)
public abstract class EntityTypeMixin {
    @Inject(method = "is(Lnet/minecraft/tags/TagKey;)Z", at = @At("HEAD"), cancellable = true)
    private void onIsTag(TagKey<EntityType<?>> tag, CallbackInfoReturnable<Boolean> cir) {
        // Only the tag path is compared, so a tag with either path in any namespace qualifies. A
        // non-monster type leaves the return value unset and keeps its real membership.
        if (tag.location().getPath().equals("can_be_assassinated") || tag.location().getPath().equals("seekers")) {
            EntityType<?> self = (EntityType<?>) (Object) this;
            if (self.getCategory() == MobCategory.MONSTER) {
                cir.setReturnValue(true);
            }
        }
    }
}
