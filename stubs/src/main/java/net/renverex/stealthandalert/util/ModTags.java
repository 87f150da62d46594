// Stand-in for Stealth & Alert's ModTags: the weapon categories and their item tags.
package net.renverex.stealthandalert.util;

import java.util.Locale;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {
    public enum PriorityCategory {
        DAGGERS, TRIDENTS, MACES, SWORDS;

        /** stealth_and_alert:can_assassinate/daggers and so on. */
        public final TagKey<Item> tag = TagKey.of("stealth_and_alert:can_assassinate/" + name().toLowerCase(Locale.ROOT));
    }
}
