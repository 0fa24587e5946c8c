/*
 * Example, not part of the mod: loads the built mod through the stand-in host and plays a short
 * scene, printing what the mod's procedures changed.
 */
package example;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.ModHost;
import net.minecraftforge.registries.ForgeRegistries;

public class ShieldScene {
	public static void main(String[] args) throws Exception {
		ModHost host = new ModHost();
		System.out.println("loaded " + host.modId + ": " + ForgeRegistries.ENCHANTMENTS.keySet());
		for (String id : new String[] {"detonation", "flare", "heaven_call", "impulse", "lethargy"}) {
			Level level = new Level(false);
			LivingEntity blocker = new LivingEntity(level, new Vec3(0, 0, 0));
			blocker.blocking = true;
			int maxLevel = enchantment(host, id).m_6586_();
			blocker.mainHand = shield(host, id, maxLevel);
			LivingEntity attacker = new LivingEntity(level, new Vec3(0.5, 0, 1.5));
			host.forgeBus.post(new LivingAttackEvent(blocker, new DamageSource(attacker)));
			System.out.println(id + " " + maxLevel + ": explosions " + level.explosions + ", attacker on fire " + attacker.secondsOnFire
					+ " s, effects " + attacker.effects.values() + ", motion " + attacker.motion + "; shield " + blocker.mainHand);
		}
		Player player = new Player(new Level(false), new Vec3(0, 0, 0));
		player.blocking = true;
		player.offHand = shield(host, "secrecy", 1);
		host.forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		System.out.println("secrecy 1, blocking player's tick: effects " + player.effects.values());
		player.usedHand = InteractionHand.OFF_HAND;
		host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.OFF_HAND));
		System.out.println("secrecy 1, right-click: shield " + player.offHand);
		// Minecraft hands getOffer the trader entity; this scene passes null in its place.
		MerchantOffer offer = host.rareTrades.get(0).getOffer(null, new Random());
		System.out.println("wandering trader's rare trade: " + offer.cost() + " for " + offer.result() + " with secrecy "
				+ EnchantmentHelper.m_44843_(enchantment(host, "secrecy"), offer.result()) + ", " + offer.maxUses()
				+ " use(s), " + offer.xp() + " xp, multiplier " + offer.priceMultiplier());
	}

	private static Enchantment enchantment(ModHost host, String id) {
		return ForgeRegistries.ENCHANTMENTS.get(new ResourceLocation(host.modId + ":" + id));
	}

	private static ItemStack shield(ModHost host, String id, int level) {
		ItemStack shield = new ItemStack(Items.f_42740_, 1);
		shield.m_41663_(enchantment(host, id), level);
		return shield;
	}
}
