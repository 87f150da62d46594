/*
 * Sorts item stacks into four melee families using heuristics: instance checks against vanilla
 * classes, substring matches on the stack's tag paths, substring matches on its registry path and,
 * for the sword family only, a positive main-hand attack damage modifier. isMeleeWeapon ORs the
 * four classifiers, but each can be called alone and none keeps state. The families can overlap: a
 * name like iron_dagger_sword satisfies both the dagger and the sword checks.
 */
package net.renverex.addon.util;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

import org.apache.commons.lang3.mutable.MutableBoolean;

/**
 * Helper class for detecting and classifying melee weapons.
 * Specifically checks specialized heuristic rules to match swords, maces, tridents, and daggers,
 * as well as modded counter-parts (e.g. Polearms, Hammers, Scythes).
 */
public class MeleeWeaponHelper {

    /**
     * Tries the classifiers in a fixed order and stops at the first match. The sword check ends
     * with the attribute fallback, so any stack that survives its exclusions and has a positive
     * main-hand attack damage modifier counts as melee.
     */
    public static boolean isMeleeWeapon(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        return isDaggerOrKnife(stack) || isTridentOrSpear(stack) || isMaceOrHammer(stack) || isSwordOrGeneralMelee(stack);
    }

    public static boolean isDaggerOrKnife(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        // Rule shared by all classifiers: tag paths and the item's registry path are lowercased
        // and matched by substring, so the token may appear anywhere in the name. Only the short
        // name token "sai" must stand alone between underscores.
        Item item = stack.getItem();
        ResourceLocation itemRl = BuiltInRegistries.ITEM.getKey(item);
        // A missing registry key gives an empty path, on which every name check below is false, so
        // only tags can still classify the item. Wrapping the path in underscores later lets _sai_
        // match sai, iron_sai or sai_blade, but not mosaic_tile.
        String path = itemRl != null ? itemRl.getPath().toLowerCase(Locale.ROOT) : "";
        
        // 1. Tag-based heuristics (modded items carrying matching tags pass)
        List<TagKey<Item>> tags = stack.getTags().toList();
        // Every tag the stack carries is scanned, whatever its namespace. The first tag whose
        // lowercased path holds a keyword returns true.
        for (TagKey<Item> tag : tags) {
            String tagPath = tag.location().getPath().toLowerCase(Locale.ROOT);
            if (tagPath.contains("dagger") || tagPath.contains("knife") || tagPath.contains("knives") || 
                tagPath.contains("daggers") || tagPath.contains("sai") || tagPath.contains("kunai")) {
                return true;
            }
        }
        
        // 2. Name-based heuristics to cover regular modded weapons even if they lack tags
        return path.contains("dagger") || path.contains("knife") ||
               ("_" + path + "_").contains("_sai_") || path.contains("kunai") || path.contains("stiletto") ||
               path.contains("tanto") || path.contains("shiv") || path.contains("dirk") ||
               path.contains("kris") || path.contains("kukri") || path.contains("karambit") ||
               path.contains("wakizashi") || path.contains("athame");
    }

    public static boolean isTridentOrSpear(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        Item item = stack.getItem();
        // TridentItem and any subclass of it return before the registry or tag lookups run.
        if (item instanceof TridentItem) {
            return true; // Vanilla Trident matches
        }
        ResourceLocation itemRl = BuiltInRegistries.ITEM.getKey(item);
        // For example, a path of diamond_spear contains spear, so the name check below returns
        // true even when the item has no matching tags.
        String path = itemRl != null ? itemRl.getPath().toLowerCase(Locale.ROOT) : "";
        
        // 1. Tag-based heuristics (modded items carrying matching tags pass)
        List<TagKey<Item>> tags = stack.getTags().toList();
        for (TagKey<Item> tag : tags) {
            String tagPath = tag.location().getPath().toLowerCase(Locale.ROOT);
            // The tag keywords are a narrower list than the name keywords. Harpoon, trishula,
            // bardiche, guisarme, voulge and billhook match only by registry name.
            if (tagPath.contains("spear") || tagPath.contains("trident") || tagPath.contains("polearm") || 
                tagPath.contains("glaive") || tagPath.contains("halberd") || tagPath.contains("lance") || 
                tagPath.contains("pike") || tagPath.contains("javelin") || tagPath.contains("naginata")) {
                return true;
            }
        }
        
        // 2. Name-based heuristics to cover regular modded weapons even if they lack tags
        return path.contains("spear") || path.contains("trident") || path.contains("polearm") ||
               path.contains("glaive") || path.contains("halberd") || path.contains("lance") ||
               path.contains("pike") || path.contains("javelin") || path.contains("harpoon") ||
               path.contains("trishula") || path.contains("naginata") || path.contains("bardiche") ||
               path.contains("guisarme") || path.contains("voulge") || path.contains("billhook");
    }

    public static boolean isMaceOrHammer(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        Item item = stack.getItem();
        // MaceItem and its subclasses return before the registry or tag lookups run.
        if (item instanceof MaceItem) {
            return true; // Vanilla Mace matches
        }
        ResourceLocation itemRl = BuiltInRegistries.ITEM.getKey(item);
        String path = itemRl != null ? itemRl.getPath().toLowerCase(Locale.ROOT) : "";
        
        // 1. Tag-based heuristics (modded items carrying matching tags pass)
        List<TagKey<Item>> tags = stack.getTags().toList();
        for (TagKey<Item> tag : tags) {
            String tagPath = tag.location().getPath().toLowerCase(Locale.ROOT);
            // Cudgel, morningstar, bludgeon, lucerne and bec_de_corbin are not tag keywords, so
            // items using those words are recognized only by registry name.
            if (tagPath.contains("mace") || tagPath.contains("hammer") || tagPath.contains("warhammer") || 
                tagPath.contains("club") || tagPath.contains("flail") || tagPath.contains("maul")) {
                return true;
            }
        }
        
        // 2. Name-based heuristics to cover regular modded weapons even if they lack tags
        return path.contains("mace") || path.contains("hammer") || path.contains("warhammer") ||
               path.contains("club") || path.contains("cudgel") || path.contains("morningstar") ||
               path.contains("flail") || path.contains("maul") || path.contains("bludgeon") ||
               path.contains("sledgehammer") || path.contains("lucerne") || path.contains("bec_de_corbin");
    }

    public static boolean isSwordOrGeneralMelee(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        Item item = stack.getItem();
        // SwordItem and AxeItem instances return true before the exclusions further down, so the
        // exclusions only affect items that get past these first two checks.
        if (item instanceof SwordItem || item instanceof AxeItem) {
            return true; // Vanilla classes matches
        }
        // These are minecraft-namespace tags, so ItemStackMixin lets them go through the normal
        // tag lookup.
        if (stack.is(ItemTags.SWORDS) || stack.is(ItemTags.AXES)) {
            return true; // Vanilla tags matching
        }
        
        ResourceLocation itemRl = BuiltInRegistries.ITEM.getKey(item);
        String path = itemRl != null ? itemRl.getPath().toLowerCase(Locale.ROOT) : "";
        
        // Exclude obvious non-combat tools, armor and projectiles
        if (item instanceof ArmorItem || item instanceof ProjectileWeaponItem || item instanceof ShieldItem) {
            return false;
        }
        if (path.contains("pickaxe") || path.contains("shovel") || path.contains("hoe") || 
            path.contains("bow") || path.contains("shield") || path.contains("helmet") || 
            path.contains("chestplate") || path.contains("leggings") || path.contains("boots") ||
            path.contains("fishing_rod") || path.contains("shears")) {
            return false;
        }
        
        // 1. Tag-based heuristics (modded items carrying matching tags pass)
        List<TagKey<Item>> tags = stack.getTags().toList();
        for (TagKey<Item> tag : tags) {
            String tagPath = tag.location().getPath().toLowerCase(Locale.ROOT);
            // Because melee and weapon are among the keywords, this is the broadest of the four
            // tag scans: any tag whose path holds either word accepts the item.
            if (tagPath.contains("sword") || tagPath.contains("axe") || tagPath.contains("scythe") || 
                tagPath.contains("sickle") || tagPath.contains("blade") || tagPath.contains("katana") || 
                tagPath.contains("claymore") || tagPath.contains("rapier") || tagPath.contains("cutlass") || 
                tagPath.contains("saber") || tagPath.contains("sabre") || tagPath.contains("melee") || 
                tagPath.contains("weapon") || tagPath.contains("twinblade") || tagPath.contains("cleaver")) {
                return true;
            }
        }
        
        // 2. Name-based heuristics to cover regular modded weapons even if they lack tags
        if (path.contains("sword") || path.contains("katana") || path.contains("blade") ||
               path.contains("saber") || path.contains("sabre") || path.contains("rapier") ||
               path.contains("cutlass") || path.contains("claymore") || path.contains("greatsword") ||
               path.contains("twinblade") || path.contains("longsword") || path.contains("shortsword") ||
               path.contains("broadsword") || path.contains("falchion") || path.contains("scimitar") ||
               path.contains("estoc") || path.contains("scythe") || path.contains("sickle") ||
               path.contains("kama") || path.contains("battleaxe") || path.contains("greataxe") ||
               path.contains("cleaver") || path.contains("tomahawk") || path.contains("hatchet") ||
               path.contains("warglaive") || path.contains("zweihander") || path.contains("messer") ||
               path.contains("dao") || path.contains("jian") || path.contains("tachi") ||
               path.contains("nodachi") || path.contains("odachi") || path.contains("kodachi") ||
               path.contains("kusarigama") || (path.endsWith("_axe") && !path.contains("pickaxe"))) {
            // A path ending in _axe, such as flint_axe, matches through the last clause. Pickaxes
            // never reach this point, because the exclusion step has already rejected them.
            return true;
        }

        // 3. Fall back to any positive main-hand attack damage modifier
        MutableBoolean hasAttackDamage = new MutableBoolean(false);
        // MutableBoolean holds the flag because the lambda can only capture effectively final
        // locals. This first pass visits the modifiers registered for the main-hand slot group.
        // Only a strictly positive attack damage amount counts, so zero or negative modifiers
        // leave the flag false.
        stack.forEachModifier(EquipmentSlotGroup.MAINHAND, (attribute, modifier) -> {
            if (attribute.is(Attributes.ATTACK_DAMAGE) && modifier.amount() > 0.0) {
                hasAttackDamage.setTrue();
            }
        });
        if (hasAttackDamage.isFalse()) {
            // This per-slot pass runs only when the group pass found nothing. It also reaches
            // modifiers whose slot group includes the main hand without being exactly that group.
            stack.forEachModifier(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
                if (attribute.is(Attributes.ATTACK_DAMAGE) && modifier.amount() > 0.0) {
                    hasAttackDamage.setTrue();
                }
            });
        }
        // False means no keyword matched and neither pass saw a positive attack damage modifier,
        // so the item falls outside every melee family.
        return hasAttackDamage.isTrue();
    }
}
