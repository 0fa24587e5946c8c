/*
 * Reacts to a Forge right-click-item event by running the m_41629_ step on the player's f_42740_
 * stack that carries SECRECY. The handler passes the player to the private execute; the public
 * execute does the same without an event. The m_21205_ stack is checked before the m_21206_ stack,
 * and only one of them is processed per call. Each processed stack gets a chance-gated m_41629_
 * call with 3 and then an ungated call with 1.
 */
package net.solririo.shieldenchantments.procedures;

import java.util.Random;

import javax.annotation.Nullable;

import net.solririo.shieldenchantments.init.ExtraShieldEnchantmentsModEnchantments;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SecrecyUsePrProcedure {
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// Events whose hand differs from the player's m_7655_ value return here, so the logic runs
		// only for that one hand.
		if (event.getHand() != event.getPlayer().m_7655_())
			return;
		execute(event, event.getPlayer());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// The main hand is checked first. The offhand is worn only when it holds a SECRECY shield.
		if ((((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_)
				&& (EnchantmentHelper.m_44843_(
						ExtraShieldEnchantmentsModEnchantments.SECRECY.get(),
						(entity instanceof LivingEntity _livEnt5 ? _livEnt5.m_21205_() : ItemStack.f_41583_)) != 0))) {
			// Passes with chance 1/(1+n), n being the m_44843_ count of Enchantments.f_44986_: n=0
			// always passes, n=3 gives one in four.
			if (Math.random() < (double) 1 / (1 + EnchantmentHelper.m_44843_(Enchantments.f_44986_,
					(entity instanceof LivingEntity _livEnt8 ? _livEnt8.m_21205_() : ItemStack.f_41583_)))) {
				// m_41774_(1) and m_41721_(0) run only when m_41629_ with 3 returns true.
				if ((entity instanceof LivingEntity _livEnt11 ? _livEnt11.m_21205_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
					(entity instanceof LivingEntity _livEnt14 ? _livEnt14.m_21205_() : ItemStack.f_41583_).m_41774_(1);
					(entity instanceof LivingEntity _livEnt16 ? _livEnt16.m_21205_() : ItemStack.f_41583_).m_41721_(0);
				}
			}
			// Runs whatever the roll gave, so a qualifying use reaches m_41629_ once or twice,
			// with 1 here.
			if ((entity instanceof LivingEntity _livEnt19 ? _livEnt19.m_21205_() : ItemStack.f_41583_).m_41629_(1, new Random(), null)) {
				(entity instanceof LivingEntity _livEnt22 ? _livEnt22.m_21205_() : ItemStack.f_41583_).m_41774_(1);
				(entity instanceof LivingEntity _livEnt24 ? _livEnt24.m_21205_() : ItemStack.f_41583_).m_41721_(0);
			}
		} else if ((((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21206_() : ItemStack.f_41583_).m_41720_() == Items.f_42740_)
				&& (EnchantmentHelper.m_44843_(
						ExtraShieldEnchantmentsModEnchantments.SECRECY.get(),
						(entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21206_() : ItemStack.f_41583_)) != 0))) {
			// Reached only when the m_21205_ stack does not qualify; the roll reads f_44986_ from
			// the m_21206_ stack.
			if (Math.random() < (double) 1 / (1 + EnchantmentHelper.m_44843_(Enchantments.f_44986_,
					(entity instanceof LivingEntity _livEnt27 ? _livEnt27.m_21206_() : ItemStack.f_41583_)))) {
				if ((entity instanceof LivingEntity _livEnt30 ? _livEnt30.m_21206_() : ItemStack.f_41583_).m_41629_(3, new Random(), null)) {
					(entity instanceof LivingEntity _livEnt33 ? _livEnt33.m_21206_() : ItemStack.f_41583_).m_41774_(1);
					(entity instanceof LivingEntity _livEnt35 ? _livEnt35.m_21206_() : ItemStack.f_41583_).m_41721_(0);
				}
			}
			// As in the other branch, this m_41629_ call with 1 happens on every use that reaches
			// this branch.
			if ((entity instanceof LivingEntity _livEnt38 ? _livEnt38.m_21206_() : ItemStack.f_41583_).m_41629_(1, new Random(), null)) {
				(entity instanceof LivingEntity _livEnt41 ? _livEnt41.m_21206_() : ItemStack.f_41583_).m_41774_(1);
				(entity instanceof LivingEntity _livEnt43 ? _livEnt43.m_21206_() : ItemStack.f_41583_).m_41721_(0);
			}
		}
	}
}
