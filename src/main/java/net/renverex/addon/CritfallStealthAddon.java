package net.renverex.addon;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import studio.modroll.critfall.api.event.CritfallEvents;
import studio.modroll.critfall.api.event.PostAttackRollEvent;

/**
 * Addon for integrating Critfall into Stealth & Alert compatible assassination system.
 * 
 * The assassination damage is scaled by the natural D20 roll using a power curve.
 */
@Mod("stealth_critfall_compat")
public class CritfallStealthAddon {

    /**
     * Only common setup is registered on the mod bus. The Critfall listener is hooked later, once
     * that setup runs.
     */
    public CritfallStealthAddon(IEventBus modEventBus) {
        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the registration to the main thread, since common setup runs in
        // parallel across mods.
        event.enqueueWork(() -> CritfallEvents.onPostAttackRoll(this::handlePostAttackRoll));
    }

    private void handlePostAttackRoll(PostAttackRollEvent e) {
        // Only handle Stealth and Alert assassination damage types
        String msgId = e.context().source().type().msgId();
        // Both the namespaced and the bare ID are accepted. Any other damage type leaves
        // Critfall's result untouched.
        if (!"stealth_and_alert:assassination".equals(msgId) && !"assassination".equals(msgId)) {
            return;
        }

        int roll = e.result().natural();
        
        // Get base attack damage utilizing Attribute values
        double playerDamage = 1.0;
        if (e.attacker().getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)) {
            playerDamage = e.attacker().getAttributeValue(Attributes.ATTACK_DAMAGE);
        }
        // The floor of 1 lets the roll multiplier still matter for attackers with no attack damage
        // or a non-positive value.
        if (playerDamage < 1.0) {
            playerDamage = 1.0; // Absolute baseline
        }

        // Multiply base ATK damage Roll to accommodate Critfall power curve:
        // 1d20 (x1) up to (x20^1.537243575), roughly x100
        double multiplier = Math.pow(roll, 1.537243575);
        
        // Set final damage using Critfall's API event setter
        int finalDamage = Math.max(1, (int) Math.round(playerDamage * multiplier));
        // Example: 7 attack damage and a roll of 10 give 7 × 34.4 ≈ 241. A roll of 1 leaves 7. The
        // result is never below 1.
        e.finalDamage(finalDamage);

        // Send feedback message to the player
        if (e.attacker() instanceof Player player) {
            // The roll-20 message says x100 because 20^1.537 ≈ 100. Other rolls show the rounded
            // multiplier.
            if (roll == 20) {
                player.displayClientMessage(Component.literal("§c[Скрытность] Успешный бросок D20 (Крит) — Урон x100!§r"), false);
            } else if (roll == 1) {
                player.displayClientMessage(Component.literal("§8[Скрытность] Провал D20 (Критический промах) — Базовый урон.§r"), false);
            } else {
                player.displayClientMessage(Component.literal("§e[Скрытность] Бросок D20: " + roll + " — Урон x" + Math.round(multiplier) + "§r"), false);
            }
        }
    }
}
