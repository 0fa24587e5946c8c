package net.solririo.shieldenchantments;

import net.solririo.shieldenchantments.init.ExtraShieldEnchantmentsModEnchantments;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start. The procedures and WandererTradeAdder join the Forge bus through their
 * Mod.EventBusSubscriber annotations.
 */
@Mod("extra_shield_enchantments")
public class ExtraShieldEnchantmentsMod {
	public ExtraShieldEnchantmentsMod() {
		ExtraShieldEnchantmentsModEnchantments.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
	}
}
