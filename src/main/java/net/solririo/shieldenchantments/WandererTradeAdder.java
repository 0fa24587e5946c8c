package net.solririo.shieldenchantments;

import java.util.List;

import net.solririo.shieldenchantments.init.ExtraShieldEnchantmentsModEnchantments;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The modid matches the namespace the enchantment registry uses.
 */
@Mod.EventBusSubscriber(modid = "extra_shield_enchantments")
public class WandererTradeAdder {

    @SubscribeEvent
    public static void addCustomTrades(WandererTradesEvent event) {
        // Rare trades of the wandering trader
        List<VillagerTrades.ItemListing> trades = event.getRareTrades();

        // Built once per event. The lambda captures this single stack, so every offer it creates
        // is handed the same instance.
        ItemStack stack = new ItemStack(Items.f_42690_, 1);
        // SECRECY.get() needs the enchantment registry to be filled before this event fires.
        stack.m_41663_(ExtraShieldEnchantmentsModEnchantments.SECRECY.get(), 1);
        // Single-use offer selling the Secrecy stack
        VillagerTrades.ItemListing customTrade = (trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 48), // Cost (input)
                stack, // Result (output)
                1,  // Maximum number of uses
                0, // Reward experience
                0  // Price multiplier
        );


        // Add the custom trade to the "trades" list
        trades.add(customTrade);
    }
}
