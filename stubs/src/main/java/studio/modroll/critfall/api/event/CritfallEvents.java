// Stand-in for Critfall's event hooks: listeners of the post-attack-roll event.
package studio.modroll.critfall.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class CritfallEvents {
    private static final List<Consumer<PostAttackRollEvent>> POST_ATTACK_ROLL = new CopyOnWriteArrayList<>();

    public static void onPostAttackRoll(Consumer<PostAttackRollEvent> listener) {
        POST_ATTACK_ROLL.add(listener);
    }

    /** What Critfall does after it rolls an attack, before it deals the event's final damage. */
    public static PostAttackRollEvent firePostAttackRoll(PostAttackRollEvent event) {
        POST_ATTACK_ROLL.forEach(listener -> listener.accept(event));
        return event;
    }
}
