/*
 * Stand-in for the host's part, Forge's mod loading. It reads the modId from META-INF/mods.toml,
 * constructs the @Mod class of that id with its mod bus, registers on the Forge bus each class
 * beside it marked @Mod.EventBusSubscriber for no mod or for this one, fires registration on the
 * mod bus, then posts WandererTradesEvent and keeps the rare trades it collected.
 */
package net.minecraftforge.fml.javafmlmod;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public class ModHost {
	public final EventBus forgeBus = new EventBus();
	public final EventBus modBus = new EventBus();
	public final String modId;
	public final List<VillagerTrades.ItemListing> rareTrades;

	public ModHost() throws Exception {
		ClassLoader loader = ModHost.class.getClassLoader();
		URL modsToml = loader.getResource("META-INF/mods.toml");
		try (InputStream in = modsToml.openStream()) {
			Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (!id.find())
				throw new IllegalStateException("no modId in " + modsToml);
			modId = id.group(1);
		}
		List<Class<?>> classes = new ArrayList<>();
		Path root = Path.of(modsToml.toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
			}
		}
		FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId))
				type.getConstructor().newInstance();
		}
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId)))
				forgeBus.register(type);
		}
		modBus.post(new RegisterEvent());
		WandererTradesEvent trades = new WandererTradesEvent();
		forgeBus.post(trades);
		rareTrades = trades.getRareTrades();
	}
}
