/*
 * Checks how MeleeWeaponHelper sorts items into dagger or knife, trident or spear, mace or hammer,
 * and sword or general melee. It covers item class and vanilla tag, tag paths in any namespace,
 * the registered name and a positive main-hand attack damage modifier, and it expects armour and
 * bows to be left out. The helpers build items each way: named registers the item in the shared
 * item registry so its id can be looked up, tagged gives a plain item one tag, and damage adds an
 * attack damage modifier for a slot group.
 */
package net.renverex.addon.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

import org.junit.jupiter.api.Test;

class MeleeWeaponHelperTest {
    private static ItemStack named(String id, Item item) {
        return new ItemStack(Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), item));
    }

    private static ItemStack tagged(String tag) {
        return new ItemStack(new Item().tag(TagKey.of(tag)));
    }

    private static Item damage(Item item, double amount, EquipmentSlotGroup group) {
        return item.modifier(Attributes.ATTACK_DAMAGE, new AttributeModifier(amount), group);
    }

    @Test
    void classifiesByItemClassAndVanillaTag() {
        assertTrue(MeleeWeaponHelper.isSwordOrGeneralMelee(new ItemStack(new SwordItem())));
        assertTrue(MeleeWeaponHelper.isSwordOrGeneralMelee(new ItemStack(new AxeItem())));
        assertTrue(MeleeWeaponHelper.isTridentOrSpear(new ItemStack(new TridentItem())));
        assertTrue(MeleeWeaponHelper.isMaceOrHammer(new ItemStack(new MaceItem())));
        // The vanilla axes tag makes the item sword or general melee, whatever its id says.
        assertTrue(MeleeWeaponHelper.isSwordOrGeneralMelee(named("iron_pickaxe", new Item().tag(ItemTags.AXES))));
        // The empty stack has no item, tags or modifiers.
        assertFalse(MeleeWeaponHelper.isMeleeWeapon(ItemStack.EMPTY));
    }

    @Test
    void classifiesByTagPathInAnyNamespace() {
        // Tags in the c and some_mod namespaces match by their paths.
        assertTrue(MeleeWeaponHelper.isDaggerOrKnife(tagged("c:tools/knives")));
        assertTrue(MeleeWeaponHelper.isTridentOrSpear(tagged("c:polearms")));
        assertTrue(MeleeWeaponHelper.isMaceOrHammer(tagged("c:warhammers")));
        assertTrue(MeleeWeaponHelper.isSwordOrGeneralMelee(tagged("some_mod:melee_weapons")));
        assertFalse(MeleeWeaponHelper.isMeleeWeapon(tagged("c:gems")));
    }

    @Test
    void classifiesByItemName() {
        assertTrue(MeleeWeaponHelper.isDaggerOrKnife(named("some_mod:steel_kunai", new Item())));
        assertTrue(MeleeWeaponHelper.isTridentOrSpear(named("some_mod:iron_halberd", new Item())));
        assertTrue(MeleeWeaponHelper.isMaceOrHammer(named("some_mod:morningstar", new Item())));
        assertTrue(MeleeWeaponHelper.isSwordOrGeneralMelee(named("some_mod:obsidian_katana", new Item())));
        assertFalse(MeleeWeaponHelper.isMeleeWeapon(named("stick", new Item())));
        assertFalse(MeleeWeaponHelper.isMeleeWeapon(named("bamboo_mosaic_slab", new Item())));
    }

    @Test
    void excludesArmourAndBowsDespiteAttackDamage() {
        // Armour stays out even with 3 main-hand attack damage.
        assertFalse(MeleeWeaponHelper.isMeleeWeapon(new ItemStack(damage(new ArmorItem(), 3, EquipmentSlotGroup.MAINHAND))));
        // A bow by name stays out even with the same modifier.
        assertFalse(MeleeWeaponHelper.isMeleeWeapon(named("some_mod:recurve_bow", damage(new Item(), 3, EquipmentSlotGroup.MAINHAND))));
    }

    @Test
    void fallsBackToAPositiveMainHandAttackDamageModifier() {
        assertTrue(MeleeWeaponHelper.isSwordOrGeneralMelee(new ItemStack(damage(new Item(), 3, EquipmentSlotGroup.MAINHAND))));
        // HAND counts because its slots include the main hand, as EquipmentSlotGroup.test shows.
        assertTrue(MeleeWeaponHelper.isSwordOrGeneralMelee(new ItemStack(damage(new Item(), 3, EquipmentSlotGroup.HAND))));
        // OFFHAND alone does not include the main hand.
        assertFalse(MeleeWeaponHelper.isSwordOrGeneralMelee(new ItemStack(damage(new Item(), 3, EquipmentSlotGroup.OFFHAND))));
        // The amount must be above zero, so 0 is rejected.
        assertFalse(MeleeWeaponHelper.isSwordOrGeneralMelee(new ItemStack(damage(new Item(), 0, EquipmentSlotGroup.MAINHAND))));
    }
}
