/*
 * Tests the assassination and alert classes directly, without ModLoader: the damage limit in
 * AssassinationHandler.execute, the fallbacks for weapon category and profile, entity and item
 * tags, the fight-for-owner alert condition and the spellbooks owner lookup. PROFILES and the
 * ModList singleton are static and shared by every test, so resetGame empties the profiles and
 * marks irons_spellbooks absent after each one. The level and player are new for each test
 * instance.
 */
package net.renverex.addon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.renverex.stealthandalert.util.ModTags.PriorityCategory.MACES;
import static net.renverex.stealthandalert.util.ModTags.PriorityCategory.SWORDS;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.renverex.stealthandalert.attachment.ModAttachments;
import net.renverex.stealthandalert.common.alert.condition.FightForOwnerCondition;
import net.renverex.stealthandalert.common.assassination.AssassinationDataRegistry;
import net.renverex.stealthandalert.common.assassination.AssassinationDataRegistry.WeaponProfile;
import net.renverex.stealthandalert.common.assassination.AssassinationRegistry;
import net.renverex.stealthandalert.compat.ironsspellbooks.IronsSpellbooksCompat;
import net.renverex.stealthandalert.util.AssassinationHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Outside the mixin package, from which the Mixin library loads no other class. */
class MixinsTest {
    private final Level level = new Level();
    private final Player player = new Player(level);

    @AfterEach
    void resetGame() {
        AssassinationDataRegistry.PROFILES.clear();
        ModList.get().setLoaded("irons_spellbooks", false);
    }

    @Test
    void executeTurnsDamageAboveAMillionIntoOne() {
        // A swords profile of 1.0 is registered first, since the sword in hand is expected to fall
        // in that category.
        AssassinationDataRegistry.PROFILES.put(SWORDS, new WeaponProfile(1.0));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new SwordItem()));
        Mob target = new Mob(level);
        DamageSource assassination = new DamageSource(new DamageType("stealth_and_alert:assassination"));
        player.getAttributes().setBaseValue(Attributes.ATTACK_DAMAGE, 2_000_000);
        AssassinationHandler.execute(player, target, assassination);
        // Health starts at 20, and 2,000,000 is above a million, so the target loses only 1.
        assertEquals(19f, target.getHealth());
        player.getAttributes().setBaseValue(Attributes.ATTACK_DAMAGE, 1_000_000);
        AssassinationHandler.execute(player, target, assassination);
        // Exactly 1,000,000 is not above the limit and is dealt in full; health goes below zero
        // because hurt subtracts without a floor.
        assertEquals(19f - 1_000_000f, target.getHealth());
    }

    @Test
    void noCategoryFallsBackToSwordsForAMeleeWeaponInEitherHand() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new Item()));
        assertNull(AssassinationHandler.getFinalCategory(player));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(new SwordItem()));
        // The off-hand sword is enough, even though the main hand still holds the plain Item.
        assertEquals(SWORDS, AssassinationHandler.getFinalCategory(player));
    }

    @Test
    void missingProfileFallsBackToTheSwordsProfile() {
        // PROFILES is empty here because resetGame clears it after every test.
        assertNull(AssassinationRegistry.getProfile(MACES));
        WeaponProfile swords = new WeaponProfile(1.0);
        AssassinationDataRegistry.PROFILES.put(SWORDS, swords);
        // assertSame: the fallback is the very swords instance, not a copy.
        assertSame(swords, AssassinationRegistry.getProfile(MACES));
        assertNull(AssassinationRegistry.getProfile(null));
    }

    @Test
    void monsterTypesAreAssassinableSeekersInAnyNamespace() {
        TagKey<EntityType<?>> seekers = TagKey.of("other:seekers");
        EntityType<Mob> zombie = new EntityType<>(MobCategory.MONSTER);
        EntityType<Mob> cow = new EntityType<>(MobCategory.CREATURE, seekers);
        // The zombie type has no tags of its own, so both matches rest on its MONSTER category.
        assertTrue(zombie.is(TagKey.of("stealth_and_alert:can_be_assassinated")) && zombie.is(seekers));
        assertFalse(zombie.is(TagKey.of("raiders")));
        // The bare id parses to the minecraft namespace, and the CREATURE category is not expected
        // to make the cow assassinable.
        assertFalse(cow.is(TagKey.of("can_be_assassinated")));
        assertTrue(cow.is(seekers));
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void fightForOwnerNeedsAnUnalliedOwnerThatRemembersWasHurtByOrTargetsThePlayer(boolean ironsSpellbooksLoaded) {
        ModList.get().setLoaded("irons_spellbooks", ironsSpellbooksLoaded);
        FightForOwnerCondition condition = new FightForOwnerCondition();
        TamableAnimal pet = new TamableAnimal(level);
        assertFalse(condition.test(pet, player, Map.of()));

        Mob owner = new Mob(level);
        pet.setOwner(owner);
        // An owner that neither targets nor remembers the player gives false.
        assertFalse(condition.test(pet, player, Map.of()));
        owner.setTarget(player);
        assertTrue(condition.test(pet, player, Map.of()));
        owner.setTarget(null);
        // Records a fight_for_owner event for the player at game time 1000; getData creates the
        // attachment on first use and returns that same map afterwards.
        owner.getData(ModAttachments.EVENT_LISTENER_DATA).eventStates()
                .put("stealth_and_alert:fight_for_owner", Map.of(player.getUUID(), 1000L));
        level.setGameTime(1199);
        // The event still counts 199 ticks later; at 200 ticks it no longer does.
        assertTrue(condition.test(pet, player, Map.of()));
        level.setGameTime(1200);
        assertFalse(condition.test(pet, player, Map.of()));

        Player playerOwner = new Player(level);
        pet.setOwner(playerOwner);
        // A player owner counts through its alert target memory instead of through a Mob target.
        playerOwner.getData(ModAttachments.ALERT_DATA).targetMemoryTicks().put(player.getUUID(), 1);
        assertTrue(condition.test(pet, player, Map.of()));
        playerOwner.setTeam("blue");
        player.setTeam("blue");
        // The same team makes the owner allied to the player, which gives false despite the
        // memory.
        assertFalse(condition.test(pet, player, Map.of()));
    }

    @Test
    void ironsSpellbooksFindsNoOwnerUuid() {
        TamableAnimal summon = new TamableAnimal(level);
        summon.setOwner(player);
        // irons_spellbooks is not marked loaded here, and the lookup still finds no UUID even
        // though setOwner gave the summon an owner.
        assertNull(IronsSpellbooksCompat.getOwnerUuid(summon));
    }

    @Test
    void meleeWeaponsCarryTheAssassinationItemTags() {
        // An id without a colon parses to minecraft:steel_dagger; the registration stays in the
        // shared item registry for later tests.
        ItemStack dagger = new ItemStack(Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("steel_dagger"), new Item()));
        ItemStack sword = new ItemStack(new SwordItem());
        assertTrue(dagger.is(TagKey.of("stealth_and_alert:can_assassinate")));
        assertTrue(dagger.is(TagKey.of("stealth_and_alert:can_assassinate/daggers")));
        // The dagger is a plain Item with no tags, so all three tags are expected from its name.
        assertTrue(dagger.is(TagKey.of("stealth_and_alert:daggers")));
        assertTrue(new ItemStack(new TridentItem()).is(TagKey.of("stealth_and_alert:can_assassinate/tridents")));
        assertTrue(new ItemStack(new MaceItem()).is(TagKey.of("stealth_and_alert:can_assassinate/maces")));
        assertTrue(sword.is(TagKey.of("stealth_and_alert:can_assassinate/swords")));
        assertFalse(sword.is(TagKey.of("stealth_and_alert:can_assassinate/daggers")));
        // The same path under another namespace does not match.
        assertFalse(sword.is(TagKey.of("other:can_assassinate/swords")));
        TagKey<Item> canAssassinate = TagKey.of("stealth_and_alert:can_assassinate");
        assertTrue(new ItemStack(new Item().tag(canAssassinate)).is(canAssassinate));
    }
}
