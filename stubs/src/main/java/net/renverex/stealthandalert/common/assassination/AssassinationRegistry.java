// Stand-in for Stealth & Alert's AssassinationRegistry: looks weapon profiles up.
package net.renverex.stealthandalert.common.assassination;

import net.renverex.stealthandalert.util.ModTags;

public final class AssassinationRegistry {
    public static AssassinationDataRegistry.WeaponProfile getProfile(ModTags.PriorityCategory category) {
        return AssassinationDataRegistry.PROFILES.get(category);
    }
}
