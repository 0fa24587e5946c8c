/*
 * On each LivingAttackEvent, checks that the attacked LivingEntity passes m_21254_ and that the
 * attacker's m_21205_ stack is outside the minecraft:axes tag. It then looks for an Items.f_42740_
 * stack carrying DETONATION, first in m_21205_ and otherwise in m_21206_. If one is found and the
 * distance is under 1, it makes an explosion at the attacker whose strength is the DETONATION
 * level, then runs a roll that may call m_41774_ and m_41721_ on that stack. The handler and the
 * public overload both lead into the private execute. The event is never read.
 */
package net.solririo.shieldenchantments.procedures;

import java.util.Random;

import javax.annotation.Nullable;

import net.solririo.shieldenchantments.init.ExtraShieldEnchantmentsModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DetonationPrProcedure {
    @SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event) {
        if (event != null && event.getEntity() != null) {
            // If the source's m_7639_ yields null, execute returns at once. The attacked entity's
            // f_19853_ serves as the world.
            execute(event, event.getEntity().f_19853_, event.getEntity(), event.getSource().m_7639_());
        }
    }

    /**
     * For callers without an event, this runs the same checks with event set to null.
     */
    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        execute(null, world, entity, sourceentity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null) return;
        double distance = 0;
        // A source that is not a LivingEntity is tested through ItemStack.f_41583_. The tag is
        // built from its string on every call.
        if (entity instanceof LivingEntity _livEnt23 && _livEnt23.m_21254_()
                && !(sourceentity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21205_() : ItemStack.f_41583_)
                .m_204117_(ItemTags.create(new ResourceLocation("minecraft:axes")))) {
            // distance is the square root of the summed squared differences between the source's
            // m_20185_/m_20189_ and the m_123341_/m_123343_ of the m_82425_ from a clip running
            // from m_20299_(1f) one unit along m_20252_(1f). The clip is run once for each term.
            // Example: 10.5 and 3.5 against 10 and 3 give sqrt(0.5) ≈ 0.71, which is under 1.
            distance = Math.sqrt(
                    Math.pow(sourceentity.m_20185_() - entity.f_19853_.m_45547_(new ClipContext(entity.m_20299_(1f),
                                    entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((1f))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
                            .m_82425_().m_123341_(), 2)
                            + Math.pow(sourceentity.m_20189_() - entity.f_19853_.m_45547_(new ClipContext(entity.m_20299_(1f),
                                            entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((1f))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
                                    .m_82425_().m_123343_(), 2));
            // This branch is taken whenever the m_21205_ stack qualifies, even if distance is 1 or
            // more, so m_21206_ is then never checked.
            if ((entity instanceof LivingEntity _entUseItm38 ? _entUseItm38.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_
                    && EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.DETONATION.get()),
                    (entity instanceof LivingEntity _enchLookUp40 ? _enchLookUp40.m_21205_() : ItemStack.f_41583_)) != 0) {
                // At exactly 1.0 nothing happens.
                if (distance < 1) {
                    // The explosion needs world to be a Level whose m_5776_() is false. The roll
                    // below runs even when the explosion is skipped.
                    if (world instanceof Level _level && !_level.m_5776_())
                        _level.m_46511_(null, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.DETONATION.get()),
                                        (entity instanceof LivingEntity _enchUseEntity42 ? _enchUseEntity42.m_21205_() : ItemStack.f_41583_)),
                                Explosion.BlockInteraction.NONE);
                    // Chance 1/(1+n), with n from Enchantments.f_44986_: n=0 always passes, n=1
                    // half the time.
                    if ((Math.random() < ((double) 1 / (1 + EnchantmentHelper.m_44843_(Enchantments.f_44986_,
                            (entity instanceof LivingEntity _enchLookUpRandom44 ? _enchLookUpRandom44.m_21205_() : ItemStack.f_41583_))))))
                        if ((entity instanceof LivingEntity _entUseItm44 ? _entUseItm44.m_21205_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
                            (entity instanceof LivingEntity _entUseItm45 ? _entUseItm45.m_21205_() : ItemStack.f_41583_).m_41774_(1);
                            (entity instanceof LivingEntity _entUseItm46 ? _entUseItm46.m_21205_() : ItemStack.f_41583_).m_41721_(0);
                        }
                }
            } else if ((entity instanceof LivingEntity _entUseItm47 ? _entUseItm47.m_21206_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_
                    && (EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.DETONATION.get()),
                    (entity instanceof LivingEntity _enchLookUp49 ? _enchLookUp49.m_21206_() : ItemStack.f_41583_)) != 0 && distance < 1)) {
                // Here distance < 1 is part of the branch condition, so a far attacker leaves this
                // block unreached.
                if (world instanceof Level _level && !_level.m_5776_())
                    _level.m_46511_(null, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.DETONATION.get()),
                                    (entity instanceof LivingEntity _enchUseEntity51 ? _enchUseEntity51.m_21206_() : ItemStack.f_41583_)),
                            Explosion.BlockInteraction.NONE);
                // Same 1/(1+n) roll on the m_21206_ stack. A new Random goes to m_41629_(3, ...),
                // and only when that returns true does the stack get m_41774_(1) and then
                // m_41721_(0).
                if ((Math.random() < ((double) 1 / (1 + EnchantmentHelper.m_44843_(Enchantments.f_44986_,
                        (entity instanceof LivingEntity _enchLookUpRandom53 ? _enchLookUpRandom53.m_21206_() : ItemStack.f_41583_))))))
                    if ((entity instanceof LivingEntity _entUseItm53 ? _entUseItm53.m_21206_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
                        (entity instanceof LivingEntity _entUseItm54 ? _entUseItm54.m_21206_() : ItemStack.f_41583_).m_41774_(1);
                        (entity instanceof LivingEntity _entUseItm55 ? _entUseItm55.m_21206_() : ItemStack.f_41583_).m_41721_(0);
                    }
            }
        }
    }
}
