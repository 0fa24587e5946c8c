/*
 * Reacts to each Forge LivingAttackEvent by pushing the attacker away when the attacked entity
 * holds an f_42740_ stack with IMPULSE and the attacker is close enough. The handler passes the
 * attacked entity's m_20185_ and m_20189_ as x and z, together with both entities, to the private
 * execute; the public execute takes them directly. The gate matches the other attack procedures: a
 * LivingEntity target with m_21254_ true, an attacker whose m_21205_ stack is outside the
 * minecraft:axes tag, and a distance below 1. The m_21205_ stack is tried before the m_21206_
 * stack. Each push may be followed by the stack's m_41629_ step.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ImpulsePrProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			// x and z are the attacked entity's own position, while the distance gate uses the hit
			// block, so the push direction is measured from a different point than the gate.
			execute(event, event.getEntity().m_20185_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * Callers choose the point the push is measured from; any x and z work, not only the attacked
	 * entity's.
	 */
	public static void execute(double x, double z, Entity entity, Entity sourceentity) {
		execute(null, x, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, double x, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// distance is only set inside the outer branch and nothing outside it reads the value.
		double distance = 0;
		// For a non-living attacker the axes test is made on ItemStack.f_41583_; a non-living
		// target makes the condition false.
		if ((((entity instanceof LivingEntity _livEnt115 && _livEnt115.m_21254_())
				&& !(sourceentity instanceof LivingEntity _livEnt116 ? _livEnt116.m_21205_() : ItemStack.f_41583_)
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
			// Once the m_21205_ stack is f_42740_ with nonzero IMPULSE this branch is taken, so at
			// distance 1 or more no push happens and the m_21206_ stack is skipped.
			if (((entity instanceof LivingEntity _livEnt126 ? _livEnt126.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_)
					&& (EnchantmentHelper.m_44843_(
							ExtraShieldEnchantmentsModEnchantments.IMPULSE.get(),
							(entity instanceof LivingEntity _livEnt130 ? _livEnt130.m_21205_() : ItemStack.f_41583_)) != 0)) {
				if ((distance < 1)) {
					// The velocity is the offset divided by (double) 2 / n, where n is m_44843_
					// for IMPULSE. With n=1 the offset is halved, with n=2 it is used whole and
					// with n=3 it is taken 1.5 times. The branch check keeps n nonzero. Example:
					// an attacker 0.8 east with n=1 gets an x velocity of 0.4. Y is always 0.4.
					sourceentity
							.m_20256_(new Vec3((sourceentity.m_20185_() - x) / ((double) 2 / EnchantmentHelper.m_44843_(
									ExtraShieldEnchantmentsModEnchantments.IMPULSE.get(),
									(entity instanceof LivingEntity _livEnt137 ? _livEnt137.m_21205_()
											: ItemStack.f_41583_))),
									0.4, (sourceentity.m_20189_() - z)
											/ ((double) 2 / EnchantmentHelper.m_44843_(
													ExtraShieldEnchantmentsModEnchantments.IMPULSE.get(),
													(entity instanceof LivingEntity _livEnt141 ? _livEnt141.m_21205_()
															: ItemStack.f_41583_)))));
					// Passes with chance 1/(1+n), n being the m_44843_ count of
					// Enchantments.f_44986_ on the same stack: n=0 always passes, n=2 gives one in
					// three.
					if (Math.random() < (double) 1
							/ (1 + EnchantmentHelper.m_44843_(
									Enchantments.f_44986_,
									(entity instanceof LivingEntity _livEnt145 ? _livEnt145.m_21205_()
											: ItemStack.f_41583_)))) {
						// m_41774_(1) and m_41721_(0) follow only when m_41629_ with 3 returns
						// true.
						if ((entity instanceof LivingEntity _livEnt148 ? _livEnt148.m_21205_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
							(entity instanceof LivingEntity _livEnt151 ? _livEnt151.m_21205_() : ItemStack.f_41583_).m_41774_(1);
							(entity instanceof LivingEntity _livEnt153 ? _livEnt153.m_21205_() : ItemStack.f_41583_).m_41721_(0);
						}
					}
				}
			} else if ((((entity instanceof LivingEntity _livEnt156 ? _livEnt156.m_21206_() : ItemStack.f_41583_)
					.m_41720_() == Items.f_42740_)
					&& (EnchantmentHelper.m_44843_(
							ExtraShieldEnchantmentsModEnchantments.IMPULSE.get(),
							(entity instanceof LivingEntity _livEnt160 ? _livEnt160.m_21206_() : ItemStack.f_41583_)) != 0)
					&& (distance < 1))) {
				// Same formula with the IMPULSE count of the m_21206_ stack; an attacker standing
				// exactly at x, z gets 0 on both horizontal axes and only the 0.4 upward part.
				sourceentity.m_20256_(new Vec3(
						(sourceentity.m_20185_() - x) / ((double) 2 / EnchantmentHelper.m_44843_(
								ExtraShieldEnchantmentsModEnchantments.IMPULSE.get(),
								(entity instanceof LivingEntity _livEnt167 ? _livEnt167.m_21206_()
										: ItemStack.f_41583_))),
						0.4, (sourceentity.m_20189_() - z)
								/ ((double) 2 / EnchantmentHelper.m_44843_(
										ExtraShieldEnchantmentsModEnchantments.IMPULSE.get(),
										(entity instanceof LivingEntity _livEnt171 ? _livEnt171.m_21206_()
												: ItemStack.f_41583_)))));
				// The roll and the m_41629_ step below use the m_21206_ stack, matching the branch
				// that pushed.
				if (Math.random() < (double) 1 / (1 + EnchantmentHelper
						.m_44843_(Enchantments.f_44986_,
								(entity instanceof LivingEntity _livEnt183 ? _livEnt183.m_21206_() : ItemStack.f_41583_)))) {
					if ((entity instanceof LivingEntity _livEnt186 ? _livEnt186.m_21206_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
						(entity instanceof LivingEntity _livEnt189 ? _livEnt189.m_21206_() : ItemStack.f_41583_).m_41774_(1);
						(entity instanceof LivingEntity _livEnt191 ? _livEnt191.m_21206_() : ItemStack.f_41583_).m_41721_(0);
					}
				}
			}
		}
	}
}
