// Stand-in for Stealth & Alert's EventListenerData: per event id, the game time each entity last triggered it.
package net.renverex.stealthandalert.attachment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public record EventListenerData(Map<String, Map<UUID, Long>> eventStates) {
    public EventListenerData() {
        this(new HashMap<>());
    }
}
