/*
 * On each LivingAttackEvent, checks that the attacked LivingEntity passes m_21254_ and that the
 * attacker's m_21205_ stack is outside minecraft:axes. If an Items.f_42740_ stack carrying FLARE
 * sits in the target's m_21205_, or otherwise in m_21206_, and the distance is under 1, it calls
 * m_20254_ on the attacker with three times the FLARE level. It then runs the same 1/(1+n)
 * durability roll as the detonation procedure. No world argument is needed, because the clip runs
 * on the target's f_19853_.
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
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FlarePrProcedure {
    @SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event) {
        if (event != null && event.getEntity() != null) {
            // If m_7639_ on the source yields null, execute returns immediately.
            execute(event, event.getEntity(), event.getSource().m_7639_());
        }
    }

    /**
     * Overload for callers without an event; it passes null, which execute never reads.
     */
    public static void execute(Entity entity, Entity sourceentity) {
        execute(null, entity, sourceentity);
    }

    private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null) return;
        double distance = 0;
        // A source that is not a LivingEntity is tested through ItemStack.f_41583_ instead of a
        // held stack.
        if (entity instanceof LivingEntity _livEnt19 && _livEnt19.m_21254_()
                && !(sourceentity instanceof LivingEntity _livEnt29 ? _livEnt29.m_21205_() : ItemStack.f_41583_)
                .m_204117_(ItemTags.create(new ResourceLocation("minecraft:axes")))) {
            // This is the same distance calculation as in the detonation procedure. Example:
            // source 4.9 and 7.6 against hit components 4 and 7 give sqrt(0.81 + 0.36) ≈ 1.08, so
            // nothing fires.
            distance = Math.sqrt(
                    Math.pow(sourceentity.m_20185_() - entity.f_19853_.m_45547_(new ClipContext(entity.m_20299_(1f),
                                    entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((1f))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
                            .m_82425_().m_123341_(), 2)
                            + Math.pow(sourceentity.m_20189_() - entity.f_19853_.m_45547_(new ClipContext(entity.m_20299_(1f),
                                            entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((1f))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
                                    .m_82425_().m_123343_(), 2));
            // The m_21205_ stack takes precedence: once it qualifies, the m_21206_ branch is
            // skipped even when distance is 1 or more.
            if ((entity instanceof LivingEntity _entUseItm33 ? _entUseItm33.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_
                    && EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.FLARE.get()),
                    (entity instanceof LivingEntity _enchLookUp35 ? _enchLookUp35.m_21205_() : ItemStack.f_41583_)) != 0) {
                // Distance of 1 or more makes this branch do nothing.
                if (distance < 1) {
                    // Three times the FLARE level, so level 2 gives 6. It is
                    // applied before the roll, so it happens even when the roll then changes the
                    // stack.
                    sourceentity.m_20254_(3 * EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.FLARE.get()),
                            (entity instanceof LivingEntity _enchUseEntity37 ? _enchUseEntity37.m_21205_() : ItemStack.f_41583_)));
                    // Chance 1/(1+n), with n the f_44986_ level: with none, m_41629_ is always
                    // called, with level 1 half the time.
                    if ((Math.random() < ((double) 1 / (1 + EnchantmentHelper.m_44843_(Enchantments.f_44986_,
                            (entity instanceof LivingEntity _enchLookUpRandom39 ? _enchLookUpRandom39.m_21205_() : ItemStack.f_41583_))))))
                        if ((entity instanceof LivingEntity _entUseItm39 ? _entUseItm39.m_21205_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
                            (entity instanceof LivingEntity _entUseItm40 ? _entUseItm40.m_21205_() : ItemStack.f_41583_).m_41774_(1);
                            (entity instanceof LivingEntity _entUseItm41 ? _entUseItm41.m_21205_() : ItemStack.f_41583_).m_41721_(0);
                        }
                }
            } else if ((entity instanceof LivingEntity _entUseItm42 ? _entUseItm42.m_21206_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_
                    && (EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.FLARE.get()),
                    (entity instanceof LivingEntity _enchLookUp44 ? _enchLookUp44.m_21206_() : ItemStack.f_41583_)) != 0 && distance < 1)) {
                // Example: FLARE level 1 on the m_21206_ stack passes 3 to m_20254_.
                sourceentity.m_20254_(3 * EnchantmentHelper.m_44843_((ExtraShieldEnchantmentsModEnchantments.FLARE.get()),
                        (entity instanceof LivingEntity _enchUseEntity46 ? _enchUseEntity46.m_21206_() : ItemStack.f_41583_)));
                // The roll is taken after m_20254_, and m_41629_ receives a fresh Random each
                // time.
                if ((Math.random() < ((double) 1 / (1 + EnchantmentHelper.m_44843_(Enchantments.f_44986_,
                        (entity instanceof LivingEntity _enchLookUpRandom48 ? _enchLookUpRandom48.m_21206_() : ItemStack.f_41583_))))))
                    if ((entity instanceof LivingEntity _entUseItm48 ? _entUseItm48.m_21206_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
                        (entity instanceof LivingEntity _entUseItm49 ? _entUseItm49.m_21206_() : ItemStack.f_41583_).m_41774_(1);
                        (entity instanceof LivingEntity _entUseItm50 ? _entUseItm50.m_21206_() : ItemStack.f_41583_).m_41721_(0);
                    }
            }

        }
    }
}
