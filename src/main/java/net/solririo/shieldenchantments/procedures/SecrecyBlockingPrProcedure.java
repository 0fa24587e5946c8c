/*
 * Runs at the end of each player tick and gives the player brief f_19609_ and f_19596_ effects
 * while m_21254_ is true and either the m_21205_ or the m_21206_ stack is f_42740_ with nonzero
 * SECRECY. The tick handler passes the player to the private execute; the public execute does the
 * same without an event.
 */
package net.solririo.shieldenchantments.procedures;

import javax.annotation.Nullable;

import net.solririo.shieldenchantments.init.ExtraShieldEnchantmentsModEnchantments;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SecrecyBlockingPrProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Forge fires PlayerTickEvent in both phases; checking END runs the logic once per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt39 && _livEnt39.m_21254_()) {
			// && binds tighter than ||, so the test is (m_21206_ stack qualifies) or (m_21205_
			// stack qualifies).
			if ((((entity instanceof LivingEntity _livEnt40 ? _livEnt40.m_21206_() : ItemStack.f_41583_)
					.m_41720_() == Items.f_42740_)
					&& (EnchantmentHelper.m_44843_(
							ExtraShieldEnchantmentsModEnchantments.SECRECY.get(),
							(entity instanceof LivingEntity _livEnt44 ? _livEnt44.m_21206_() : ItemStack.f_41583_)) != 0)
					|| ((entity instanceof LivingEntity _livEnt47 ? _livEnt47.m_21205_() : ItemStack.f_41583_)
							.m_41720_() == Items.f_42740_)
							&& EnchantmentHelper.m_44843_(
									ExtraShieldEnchantmentsModEnchantments.SECRECY.get(),
									(entity instanceof LivingEntity _livEnt51 ? _livEnt51.m_21205_() : ItemStack.f_41583_)) != 0)) {
				// Each effect lasts 2 ticks and is reapplied every tick the condition holds, so it
				// ends soon after the condition stops; f_19609_ is at amplifier 0, f_19596_ at
				// amplifier 1.
				if (entity instanceof LivingEntity _entity)
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 0));
				if (entity instanceof LivingEntity _entity)
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2, 1));
			}
		}
	}
}
