/*
 * Reacts to each Forge LivingAttackEvent by giving the attacker two effects when the attacked
 * entity holds an f_42740_ stack with LETHARGY and the attacker is close enough. The handler
 * passes the attacked entity and the entity from m_7639_ to the private execute; the public
 * execute does the same without an event. The gate needs a LivingEntity target with m_21254_ true,
 * an attacker whose m_21205_ stack is outside the minecraft:axes tag, and a horizontal distance
 * below 1 from the attacker to the block hit by the target's short ray. The m_21205_ stack is
 * tried first, then the m_21206_ stack. After the effects a chance roll may run the stack's
 * m_41629_ step.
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
public class LethargyPrProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			// A null entity from m_7639_ ends execute at its first check.
			execute(event, event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * The attacked entity comes first and the attacker second; swapping them checks the wrong
	 * holder.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double distance = 0;
		// The axes test reads ItemStack.f_41583_ when the attacker is not a LivingEntity; a
		// non-living target fails the whole condition.
		if ((((entity instanceof LivingEntity _livEnt74 && _livEnt74.m_21254_())
				&& !(sourceentity instanceof LivingEntity _livEnt75 ? _livEnt75.m_21205_() : ItemStack.f_41583_)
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
			// A main-hand LETHARGY shield blocks the offhand branch even if distance is 1 or
			// more.
			if (((entity instanceof LivingEntity _livEnt85 ? _livEnt85.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_)
					&& (EnchantmentHelper.m_44843_(
							ExtraShieldEnchantmentsModEnchantments.LETHARGY.get(),
							(entity instanceof LivingEntity _livEnt89 ? _livEnt89.m_21205_() : ItemStack.f_41583_)) != 0)) {
				// The ray runs from m_20299_(1) one unit along m_20252_(1), and only the x and z
				// of the hit block are compared. Example: attacker 0.6 and 0.6 away on each axis
				// gives about 0.85, so both effects apply.
				if ((distance < 1)) {
					// Both effects go only to a LivingEntity attacker: f_19597_ for 100 ticks at
					// amplifier 4, then f_19613_ for 60 ticks at amplifier 0.
					if (sourceentity instanceof LivingEntity _entity)
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 4));
					if (sourceentity instanceof LivingEntity _entity)
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
					// Passes with chance 1/(1+n), n being the m_44843_ count of
					// Enchantments.f_44986_ on the m_21205_ stack; n=1 gives one in two.
					if (Math.random() < (double) 1
							/ (1 + EnchantmentHelper.m_44843_(
									Enchantments.f_44986_,
									(entity instanceof LivingEntity _livEnt103 ? _livEnt103.m_21205_()
											: ItemStack.f_41583_)))) {
						// m_41774_(1) and m_41721_(0) run only after m_41629_ with 3 returns true.
						if ((entity instanceof LivingEntity _livEnt106 ? _livEnt106.m_21205_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
							(entity instanceof LivingEntity _livEnt109 ? _livEnt109.m_21205_() : ItemStack.f_41583_).m_41774_(1);
							(entity instanceof LivingEntity _livEnt111 ? _livEnt111.m_21205_() : ItemStack.f_41583_).m_41721_(0);
						}
					}
				}
			} else if ((((entity instanceof LivingEntity _livEnt114 ? _livEnt114.m_21206_() : ItemStack.f_41583_)
					.m_41720_() == Items.f_42740_)
					&& (EnchantmentHelper.m_44843_(
							ExtraShieldEnchantmentsModEnchantments.LETHARGY.get(),
							(entity instanceof LivingEntity _livEnt118 ? _livEnt118.m_21206_() : ItemStack.f_41583_)) != 0)
					&& (distance < 1))) {
				// Reached only when the m_21205_ stack lacks f_42740_ with LETHARGY; the same two
				// effects follow.
				if (sourceentity instanceof LivingEntity _entity)
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 4));
				if (sourceentity instanceof LivingEntity _entity)
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
				// The roll reads f_44986_ from the m_21206_ stack, so the chance may differ from
				// the other branch.
				if (Math.random() < (double) 1 / (1 + EnchantmentHelper
						.m_44843_(Enchantments.f_44986_,
								(entity instanceof LivingEntity _livEnt138 ? _livEnt138.m_21206_() : ItemStack.f_41583_)))) {
					// The m_41629_ step applies to the m_21206_ stack that triggered this branch.
					if ((entity instanceof LivingEntity _livEnt141 ? _livEnt141.m_21206_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
						(entity instanceof LivingEntity _livEnt144 ? _livEnt144.m_21206_() : ItemStack.f_41583_).m_41774_(1);
						(entity instanceof LivingEntity _livEnt146 ? _livEnt146.m_21206_() : ItemStack.f_41583_).m_41721_(0);
					}
				}
			}
		}
	}
}
