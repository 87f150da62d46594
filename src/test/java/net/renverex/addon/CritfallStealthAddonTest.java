/*
 * Checks that loading the add-on makes Critfall's post-attack roll rescale assassination damage
 * from the natural D20 and the attacker's attack damage, and send player attackers a chat line
 * about the result. ModLoader runs once for the whole class, so every test shares the hooks it set
 * up. Each case goes through roll, which fires the event and reads back finalDamage.
 */
package net.renverex.addon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import studio.modroll.critfall.api.event.CritfallEvents;
import studio.modroll.critfall.api.event.PostAttackRollEvent;

class CritfallStealthAddonTest {
    private final Level level = new Level();

    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        // Constructs the mod with a fresh event bus, marks its mod id loaded and runs the common
        // setup work; the method is static because JUnit requires that for @BeforeAll.
        ModLoader.load(CritfallStealthAddon.class);
    }

    /** Critfall's final damage after the roll, where Critfall itself had reached 5. */
    private static int roll(LivingEntity attacker, String damageType, int natural) {
        DamageSource source = new DamageSource(new DamageType(damageType));
        return CritfallEvents.firePostAttackRoll(new PostAttackRollEvent(attacker, source, natural, 5)).finalDamage();
    }

    private Player player(double attackDamage) {
        Player player = new Player(level);
        player.getAttributes().setBaseValue(Attributes.ATTACK_DAMAGE, attackDamage);
        return player;
    }

    @Test
    void loaderStartsTheModAndCommonSetupHooksCritfall() {
        assertTrue(ModList.get().isLoaded("stealth_critfall_compat"));
        // Uses the namespaced damage id; the other tests use the bare path, and both are expected
        // to count as assassination.
        assertEquals(241, roll(player(7), "stealth_and_alert:assassination", 10));
    }

    @Test
    void assassinationDamageScalesWithTheRoll() {
        assertEquals(7, roll(player(7), "assassination", 1));
        // 0.5 attack damage and a Mob with no attack damage value, which reads as 0, both give 34.
        assertEquals(34, roll(player(0.5), "assassination", 10));
        assertEquals(34, roll(new Mob(level), "assassination", 10));
        // A non-assassination damage type leaves Critfall's 5 unchanged.
        assertEquals(5, roll(player(7), "player", 10));
    }

    @Test
    void playerAttackerIsToldTheRoll() {
        // One attacker makes all three rolls, so its chat holds the messages in roll order: 20, 1,
        // 10.
        Player attacker = player(7);
        roll(attacker, "assassination", 20);
        roll(attacker, "assassination", 1);
        roll(attacker, "assassination", 10);
        assertEquals(List.of("§c[Скрытность] Успешный бросок D20 (Крит) — Урон x100!§r",
                "§8[Скрытность] Провал D20 (Критический промах) — Базовый урон.§r",
                "§e[Скрытность] Бросок D20: 10 — Урон x34§r"), attacker.chat().stream().map(Component::getString).toList());
    }
}
