/*
 * Reacts to each Forge LivingAttackEvent by giving the attacker a short f_19620_ effect when the
 * attacked entity holds an f_42740_ stack with HEAVEN_CALL and the attacker stands close enough.
 * The handler passes the attacked entity and the entity from m_7639_ on the damage source into the
 * private execute; the public execute runs the same logic without an event. The private execute
 * needs a LivingEntity target whose m_21254_ is true and an attacker whose m_21205_ stack is
 * outside the minecraft:axes tag. It then measures the distance and tries the m_21205_ stack
 * before the m_21206_ stack, and each success may also run that stack's m_41629_ step.
 */
package net.solririo.shieldenchantments.procedures;

import java.util.Random;

import javax.annotation.Nullable;

import net.solririo.shieldenchantments.init.ExtraShieldEnchantmentsModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
public class HeavenCallPrProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			// When m_7639_ gives null, execute returns at its first check, so only attacks with a
			// source entity get further.
			execute(event, event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * Argument order matters: the attacked entity comes first and the attacker second, since only
	 * the first is checked for HEAVEN_CALL.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double distance = 0;
		// A non-living target makes the whole condition false; for a non-living attacker the axes
		// test is made on ItemStack.f_41583_ instead of a held stack.
		if ((((entity instanceof LivingEntity _livEnt19 && _livEnt19.m_21254_())
				&& !(sourceentity instanceof LivingEntity _livEnt20 ? _livEnt20.m_21205_() : ItemStack.f_41583_)
						.m_204117_(ItemTags.create(new ResourceLocation("minecraft:axes")))))) {
			// horizontal distance from the attacker to the block one block ahead of the blocker's view
			distance = Math.sqrt(Math.pow(sourceentity.m_20185_()
					- entity.f_19853_.m_45547_(new ClipContext(entity.m_20299_(1),
							entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(1)), ClipContext.Block.OUTLINE,
							ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_(), 2)
					+ Math.pow(sourceentity.m_20189_()
							- entity.f_19853_.m_45547_(new ClipContext(entity.m_20299_(1),
									entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(1)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_(),
							2));
			// The m_21205_ stack wins: once it is f_42740_ with a nonzero HEAVEN_CALL count this
			// branch is taken, so at distance 1 or more nothing happens and the m_21206_ stack is
			// never checked. Example: attacker at x 10.5, z 5.5 with a hit block at 10, 5 gives
			// sqrt(0.25 + 0.25), about 0.71, which passes.
			if (((entity instanceof LivingEntity _livEnt30 ? _livEnt30.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_)
					&& (EnchantmentHelper.m_44843_(
							ExtraShieldEnchantmentsModEnchantments.HEAVEN_CALL.get(),
							(entity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21205_() : ItemStack.f_41583_)) != 0)) {
				if ((distance < 1)) {
					if (sourceentity instanceof LivingEntity _entity)
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 4, 0));
					// Passes with chance 1/(1+n), where n is the m_44843_ count of
					// Enchantments.f_44986_ on the same stack: n=0 always passes because
					// Math.random() stays below 1, n=1 gives one in two, n=3 one in four.
					if (Math.random() < (double) 1
							/ (1 + EnchantmentHelper.m_44843_(
									Enchantments.f_44986_,
									(entity instanceof LivingEntity _livEnt41 ? _livEnt41.m_21205_()
											: ItemStack.f_41583_)))) {
						// m_41774_(1) and m_41721_(0) run only when m_41629_ with 3 returns true,
						// each on the stack read again from m_21205_.
						if ((entity instanceof LivingEntity _livEnt44 ? _livEnt44.m_21205_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
							(entity instanceof LivingEntity _livEnt47 ? _livEnt47.m_21205_() : ItemStack.f_41583_).m_41774_(1);
							(entity instanceof LivingEntity _livEnt49 ? _livEnt49.m_21205_() : ItemStack.f_41583_).m_41721_(0);
						}
					}
				}
			} else if ((((entity instanceof LivingEntity _livEnt52 ? _livEnt52.m_21206_() : ItemStack.f_41583_)
					.m_41720_() == Items.f_42740_)
					&& (EnchantmentHelper.m_44843_(
							ExtraShieldEnchantmentsModEnchantments.HEAVEN_CALL.get(),
							(entity instanceof LivingEntity _livEnt56 ? _livEnt56.m_21206_() : ItemStack.f_41583_)) != 0)
					&& (distance < 1))) {
				// Reached only when the m_21205_ stack did not qualify; distance below 1 is part
				// of this condition, and the same 4-tick, amplifier-0 effect follows.
				if (sourceentity instanceof LivingEntity _entity)
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 4, 0));
				// The same roll as the other branch, but the f_44986_ count comes from the
				// m_21206_ stack.
				if (Math.random() < (double) 1 / (1 + EnchantmentHelper
						.m_44843_(Enchantments.f_44986_,
								(entity instanceof LivingEntity _livEnt68 ? _livEnt68.m_21206_() : ItemStack.f_41583_)))) {
					if ((entity instanceof LivingEntity _livEnt71 ? _livEnt71.m_21206_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
						(entity instanceof LivingEntity _livEnt74 ? _livEnt74.m_21206_() : ItemStack.f_41583_).m_41774_(1);
						(entity instanceof LivingEntity _livEnt76 ? _livEnt76.m_21206_() : ItemStack.f_41583_).m_41721_(0);
					}
				}
			}
		}
	}
}
