// Stand-in for Minecraft's Level: the game time and the entities in it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class Level {
    private final Map<UUID, Entity> entities = new HashMap<>();
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
    }

    /**
     * Entities stay here once constructed; nothing removes them.
     */
    public Entity getEntity(UUID uuid) {
        return entities.get(uuid);
    }
}
