// Stand-in for Stealth & Alert's AssassinationDataRegistry: a weapon profile per category.
package net.renverex.stealthandalert.common.assassination;

import java.util.EnumMap;
import java.util.Map;

import net.renverex.stealthandalert.util.ModTags;

public final class AssassinationDataRegistry {
    public record WeaponProfile(double damageMultiplier) {
    }

    /** Filled by whoever sets the game up. */
    public static final Map<ModTags.PriorityCategory, WeaponProfile> PROFILES = new EnumMap<>(ModTags.PriorityCategory.class);
}
