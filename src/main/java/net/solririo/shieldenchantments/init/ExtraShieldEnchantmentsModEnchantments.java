/*
 * Creates one DeferredRegister for enchantments under the "extra_shield_enchantments" namespace
 * and queues six entries on it. Each entry is built lazily by a supplier that calls a no-argument
 * constructor. Other classes reach the instances through these RegistryObject fields, for example
 * DETONATION.get() in the procedures and SECRECY.get() in the wandering trader trade.
 */
package net.solririo.shieldenchantments.init;

import net.solririo.shieldenchantments.enchantment.DetonationEnchantment;
import net.solririo.shieldenchantments.enchantment.FlareEnchantment;
import net.solririo.shieldenchantments.enchantment.HeavenCallEnchantment;
import net.solririo.shieldenchantments.enchantment.ImpulseEnchantment;
import net.solririo.shieldenchantments.enchantment.LethargyEnchantment;
import net.solririo.shieldenchantments.enchantment.SecrecyEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ExtraShieldEnchantmentsModEnchantments {
	/**
	 * Nothing is created until REGISTRY is attached to the mod event bus and registration has run.
	 * Calling get() on any field below before then throws.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS,
			"extra_shield_enchantments");
	public static final RegistryObject<Enchantment> DETONATION = REGISTRY.register("detonation", () -> new DetonationEnchantment());
	public static final RegistryObject<Enchantment> FLARE = REGISTRY.register("flare", () -> new FlareEnchantment());
	public static final RegistryObject<Enchantment> HEAVEN_CALL = REGISTRY.register("heaven_call", () -> new HeavenCallEnchantment());
	public static final RegistryObject<Enchantment> IMPULSE = REGISTRY.register("impulse", () -> new ImpulseEnchantment());
	public static final RegistryObject<Enchantment> LETHARGY = REGISTRY.register("lethargy", () -> new LethargyEnchantment());
	/**
	 * Each name becomes a registry path within the namespace, so "secrecy" is stored as
	 * extra_shield_enchantments:secrecy.
	 */
	public static final RegistryObject<Enchantment> SECRECY = REGISTRY.register("secrecy", () -> new SecrecyEnchantment());
}
