// Stand-in for Minecraft's Player: keeps the chat messages it was shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final List<Component> chat = new ArrayList<>();

    public Player(Level level) {
        super(level);
    }

    /**
     * Only records the message; overlay is ignored.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        chat.add(message);
    }

    public List<Component> chat() {
        return chat;
    }
}
