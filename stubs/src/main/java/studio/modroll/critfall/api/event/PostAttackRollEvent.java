// Stand-in for Critfall's PostAttackRollEvent: an attack's roll and the damage Critfall will deal.
package studio.modroll.critfall.api.event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class PostAttackRollEvent {
    public record Context(DamageSource source) {
    }

    public record Result(int natural) {
    }

    private final LivingEntity attacker;
    private final Context context;
    private final Result result;
    private int finalDamage;

    public PostAttackRollEvent(LivingEntity attacker, DamageSource source, int natural, int finalDamage) {
        this.attacker = attacker;
        this.context = new Context(source);
        this.result = new Result(natural);
        this.finalDamage = finalDamage;
    }

    public LivingEntity attacker() {
        return attacker;
    }

    public Context context() {
        return context;
    }

    public Result result() {
        return result;
    }

    public int finalDamage() {
        return finalDamage;
    }

    public void finalDamage(int finalDamage) {
        this.finalDamage = finalDamage;
    }
}
