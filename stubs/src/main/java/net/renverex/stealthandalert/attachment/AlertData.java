// Stand-in for Stealth & Alert's AlertData: how many ticks a mob still remembers each target.
package net.renverex.stealthandalert.attachment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public record AlertData(Map<UUID, Integer> targetMemoryTicks) {
    public AlertData() {
        this(new HashMap<>());
    }
}
