// The host's part, as NeoForge and the game play it: loads the mods that META-INF/neoforge.mods.toml names,
// then runs one player's game, server and client in one process, one command a line from standard input.
package example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.talvenex.mod.sanity.SanityAttachments;
import com.talvenex.mod.sanity.SanityData;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Holds one world with two sides: a server level and server player, and a client level and local
 * player. Commands given to run change these objects, and pos and look move both players together
 * so server handlers and client code measure from the same place.
 */
public class Host {
    /**
     * Filled by loadMods, one container for each mods table in neoforge.mods.toml. A non-empty
     * list makes later loadMods calls return at once, and loadConfigs(Path) reloads the configs of
     * each container here.
     */
    private static final List<ModContainer> MODS = new ArrayList<>();
    /**
     * An empty lookup that respawn hands to both the attachment save and the attachment load.
     */
    private static final HolderLookup.Provider PROVIDER = new HolderLookup.Provider() {
    };
    /**
     * Printed for an unknown command word, and also when an argument is missing or fails to parse.
     */
    private static final String COMMANDS = "commands: tick N | light N | sky yes|no | night yes|no | rain yes|no"
            + " | pos X Y Z | look YAW PITCH | break X Y Z BLOCK | mode survival|creative|spectator | sleep yes|no"
            + " | die | rejoin | sanity";

    public final ServerLevel serverLevel = new ServerLevel();
    public final ClientLevel clientLevel = new ClientLevel();
    public final LocalPlayer localPlayer = new LocalPlayer(clientLevel);
    /**
     * Not final, because die and rejoin replace it with a new ServerPlayer. Callers must read the
     * field again after those commands rather than keep the old reference.
     */
    public ServerPlayer player = new ServerPlayer(serverLevel);

    public Host() {
        // Points the client singleton at this host's player and level, so code that goes through
        // Minecraft.getInstance() sees this world. A Host built later takes both fields over.
        Minecraft.getInstance().player = localPlayer;
        Minecraft.getInstance().level = clientLevel;
    }

    public static void main(String[] args) throws Exception {
        // Mods load before the host exists, so every game-bus subscriber is registered before the
        // first command. Configs come from the config folder under the working directory.
        loadMods(Path.of("config"));
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input, one command per line. A line with a bad or missing argument
        // prints the command list and the loop goes on.
        for (String line; (line = in.readLine()) != null; ) {
            host.run(line);
        }
    }

    /**
     * Once a process: each mod built with its own bus, its configs loaded, its registers filled, its
     * payloads registered, its subscribers on the game bus and its lang file given to the client.
     */
    public static synchronized void loadMods(Path configDir) throws Exception {
        // Once any mod has loaded, later calls return here, so main and the tests' BeforeAll can
        // both call this. If the toml lists no mods, the list stays empty and the next call scans
        // again.
        if (!MODS.isEmpty()) return;
        ClassLoader loader = Host.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/neoforge.mods.toml");
        // The toml sits at root/META-INF/neoforge.mods.toml, so two getParent calls give the
        // class-path root. The walk below expects that root to be a folder on disk.
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // A file's path relative to the root becomes a class name. For example,
                // com/talvenex/mod/sanity/SanityData.class gives
                // com.talvenex.mod.sanity.SanityData once the suffix is cut. Passing false to
                // forName loads the class without running its static initialisers.
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        // Each mods table is handled in file order, and each gets its own bus. Configs are read
        // after the constructor runs, because only then can the constructor have added them to the
        // container.
        for (Config mod : new TomlParser().parse(modsToml).<List<Config>>get("mods")) {
            String modId = mod.get("modId");
            IEventBus modBus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(modId);
            for (Class<?> type : classes) {
                Mod entry = type.getAnnotation(Mod.class);
                // Only classes whose @Mod value equals this modId are built, each through a public
                // constructor taking (IEventBus, ModContainer). If that constructor is absent,
                // getConstructor throws and loading stops.
                if (entry != null && entry.value().equals(modId)) {
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                }
            }
            MODS.add(container);
            loadConfigs(container, configDir);
            // Posted on the mod's own bus, so only listeners the constructor added to modBus
            // receive it. The register and payload events both come before any game-bus subscriber
            // is attached.
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // Classes annotated for this modid go on the global game bus. Registering a Class
                // hooks up its static listener methods.
                if (subscriber != null && subscriber.modid().equals(modId)) NeoForge.EVENT_BUS.register(type);
            }
            // This mod's en_us.json is read into the shared table of lines that translatable text
            // looks up.
            Language.load(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json"));
        }
    }

    /**
     * Reloads the configs of every loaded mod from configDir. For example, the tests call it to
     * return to a folder holding no config files.
     */
    public static void loadConfigs(Path configDir) {
        for (ModContainer container : MODS) loadConfigs(container, configDir);
    }

    private static void loadConfigs(ModContainer container, Path configDir) {
        // Each config reads the file with its own file name inside configDir.
        for (ModConfig config : container.getConfigs()) config.spec().load(configDir.resolve(config.fileName()));
    }

    public void run(String line) {
        // Trims and then splits on runs of whitespace, so "tick   5" gives ["tick", "5"]. An empty
        // line gives [""], which falls to default and prints the list.
        String[] word = line.trim().split("\\s+");
        try {
            switch (word[0]) {
                case "tick" -> {
                    // Calls tick() N times; a zero or negative N runs none.
                    for (int i = Integer.parseInt(word[1]); i > 0; i--) tick();
                }
                // light, sky, night and rain only set server-level fields, which its brightness,
                // sky, day and rain queries return for any position.
                case "light" -> serverLevel.light = Integer.parseInt(word[1]);
                case "sky" -> serverLevel.sky = yes(word[1]);
                // Inverted: night yes stores day as false.
                case "night" -> serverLevel.day = !yes(word[1]);
                case "rain" -> serverLevel.raining = yes(word[1]);
                case "pos" -> {
                    for (Player each : List.of(player, localPlayer)) {
                        each.setPos(Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
                    }
                }
                case "look" -> {
                    for (Player each : List.of(player, localPlayer)) {
                        each.setYRot(Float.parseFloat(word[1]));
                        each.setXRot(Float.parseFloat(word[2]));
                    }
                }
                // The block id is formed as block.minecraft.<word>, so "break 0 19 0 stone" names
                // block.minecraft.stone. The server player is passed as the one breaking it.
                case "break" -> NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(
                        new BlockPos(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3])),
                        new BlockState(new Block("block.minecraft." + word[4])), player));
                case "mode" -> {
                    // Any other word throws, and the catch turns that into the command list. The
                    // mode is stored as the plain word.
                    if (!List.of("survival", "creative", "spectator").contains(word[1])) throw new IllegalArgumentException();
                    player.gameMode = word[1];
                }
                case "sleep" -> player.sleeping = yes(word[1]);
                case "die" -> player = respawn(true);
                case "rejoin" -> player = respawn(false);
                case "sanity" -> {
                    // Reads from the current player field, so after die or rejoin it shows what
                    // respawn carried over.
                    SanityData data = player.getData(SanityAttachments.SANITY);
                    // Locale.ROOT keeps a dot as the decimal mark whatever the default locale is,
                    // so 99.4 prints as 99.40.
                    System.out.println(String.format(Locale.ROOT, "sanity %.2f / %.2f", data.getSanity(), data.getMaxSanity()));
                }
                default -> System.out.println(COMMANDS);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(COMMANDS);
        }
    }

    /**
     * Game time, then the player's tick on the server, then the client level's entities and the client tick.
     */
    private void tick() {
        // Game time and the player's age move before the tick event, so handlers read the new
        // values.
        serverLevel.gameTime++;
        player.tickCount++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // Each client-level entity ages by one before the client tick event is posted, so client
        // handlers see the new count.
        for (Entity entity : List.copyOf(clientLevel.entities)) entity.tickCount++;
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * The same player anew: after death with the copyOnDeath attachments, on rejoining with all saved ones.
     */
    private ServerPlayer respawn(boolean death) {
        ServerPlayer next = new ServerPlayer(serverLevel);
        // Carries over the UUID, position and game mode; other player fields start fresh.
        next.setUUID(player.getUUID());
        next.setPos(player.getX(), player.getY(), player.getZ());
        next.gameMode = player.gameMode;
        // The death flag goes to saveAttachments, which chooses what is written, and the same
        // PROVIDER serves both the save and the load.
        next.loadAttachments(player.saveAttachments(PROVIDER, death), PROVIDER);
        return next;
    }

    private static boolean yes(String word) {
        // Accepts exactly yes or no, case-sensitive; anything else throws, so run prints the list.
        if (!word.equals("yes") && !word.equals("no")) throw new IllegalArgumentException();
        return word.equals("yes");
    }
}
