/*
 * End-to-end checks feed a script of game lines (join, player, chat, score, block, key, sleep,
 * frame) to Launcher.run and match the printed hud, label and actionbar lines. scores() wraps a
 * script in a craftm join, the player Steve and a health objective on display slot 2, ending with
 * a frame. steve() cuts the countdown suffix from his label. Expected colours follow
 * DefaultConfig: 55FF55 when ready, FF5555 for a cooldown of 60.
 */
package dev.numbits.healtimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.launch.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the mod in the stand-in game through the launcher and reads what the game printed.
 */
class HealTimerTest {
    /**
     * Both lines sit at y 19 for the default HUD position 10,10, while x differs with the text
     * shown: 65 beside the heart and 62 beside 60.
     */
    private static final String READY_HUD = "hud 65,19: <#AAAAAA>[ <#55FF55>❤<#AAAAAA> ]";
    private static final String COOLING_HUD = "hud 62,19: <#AAAAAA>[ <#FF5555>60<#AAAAAA> ]";
    private static final String HEAL = "chat [Heal] You were healed";

    private static List<String> run(String... lines) throws Throwable {
        return Launcher.run(List.of(lines));
    }

    /** What Steve's label showed after its countdown suffix. */
    private static String steve(List<String> printed) {
        String label = printed.stream().filter(l -> l.startsWith("label Steve: ")).findFirst().orElseThrow();
        // Adding 3 skips " | ", so "label Steve: Steve<#AAAAAA> | <#55FF55>✔" yields "<#55FF55>✔".
        return label.substring(label.lastIndexOf(" | ") + 3);
    }

    private static List<String> scores(String... lines) throws Throwable {
        List<String> all = new ArrayList<>(List.of("join play.craftm.test", "player Steve", "display 2 health"));
        all.addAll(List.of(lines));
        all.add("frame");
        return run(all.toArray(String[]::new));
    }

    @Test
    void hudShowsTheHeartWhenReady() throws Throwable {
        assertTrue(run("join play.craftm.test", "frame").contains(READY_HUD));
    }

    @Test
    void healMessageStartsTheOwnCooldownRoundedUpToWholeSeconds() throws Throwable {
        assertTrue(run("join play.craftm.test", HEAL, "frame").contains(COOLING_HUD));
    }

    @Test
    void messagesWithoutThePrefixStartNothing() throws Throwable {
        assertTrue(run("join play.craftm.test", "chat You feel better", "frame").contains(READY_HUD));
    }

    @Test
    void otherPlayersLabelsShowTheCheckMarkWhenReady() throws Throwable {
        List<String> printed = run("join play.craftm.test", "player Steve", "frame");
        // The last line is the HUD, so Steve's label from the same frame is second from the end;
        // the exact match also catches a suffix added twice.
        assertEquals("label Steve: Steve<#AAAAAA> | <#55FF55>✔", printed.get(printed.size() - 2), "one suffix");
    }

    @Test
    void belowNameScoreRiseStartsThatPlayersCooldown() throws Throwable {
        // From the baseline 10, a rise to 14 equals healAmount 4, so Steve's countdown starts at
        // the full cooldown of 60; 10 to 13 below is one short.
        assertEquals("<#FF5555>60", steve(scores("score health Steve 10", "score health Steve 14")));
    }

    @Test
    void scoresThatAreNoHealStartNothing() throws Throwable {
        assertEquals("<#55FF55>✔", steve(scores("score health Steve 14")), "the first score is a baseline");
        assertEquals("<#55FF55>✔", steve(scores("score health Steve 10", "score health Steve 13")), "below healAmount");
        assertEquals("<#55FF55>✔", steve(scores("score mana Steve 10", "score mana Steve 20")), "another objective");
    }

    @Test
    void standingOnPinkConcreteMovesOnlyTheBaseline() throws Throwable {
        assertEquals("<#55FF55>✔", steve(scores("block 0 -1 0 pink", "score health Steve 10", "score health Steve 14")));
        // After the block under Steve turns to air, the rise from the moved baseline 14 to 18 is a
        // full 4 and does start the cooldown.
        assertEquals("<#FF5555>60", steve(scores("block 0 -1 0 pink", "score health Steve 10", "score health Steve 14",
                "block 0 -1 0 air", "sleep 200", "score health Steve 18")));
    }

    @Test
    void runningCooldownIsRestartedByTheHealMessageOnly() throws Throwable {
        List<String> printed = run("join play.craftm.test", "display 2 health", "score health Player 10",
                "score health Player 14", "sleep 1100", "score health Player 18", "frame", HEAL, "frame");
        // After 1.1 s the count is 60 - 1.1 = 58.9, shown rounded up as 59, so the later rise to
        // 18 did not restart it; the colour is left open.
        assertTrue(printed.get(printed.size() - 3).matches("hud 62,19: <#AAAAAA>\\[ <#[0-9A-F]{6}>59<#AAAAAA> ]"));
        assertEquals(COOLING_HUD, printed.get(printed.size() - 1));
    }

    @Test
    void keyGTogglesTheModOff() throws Throwable {
        List<String> printed = run("join play.craftm.test", "player Steve", "key G", HEAL, "frame", "key G", "frame");
        assertTrue(printed.contains("label Steve: Steve"));
        assertTrue(printed.contains(READY_HUD), "a heal message starts nothing");
    }

    @Test
    void keyRResetsAllCooldowns() throws Throwable {
        List<String> printed = run("join play.craftm.test", HEAL, "key R", "frame");
        assertTrue(printed.contains("actionbar: All heal cooldowns reset"));
        assertTrue(printed.contains(READY_HUD));
    }

    @Test
    void startLogShowsVersionAndAuthors() throws Throwable {
        // An empty script still starts the mod; authors print as [name] because the loader's
        // Person objects return their name from toString.
        assertTrue(run().stream().anyMatch(l -> l.matches(".*version=\\d+\\.\\d+\\.\\d+, authors=\\[numbits]")));
    }

    @Test
    void settingsFileOverridesTheDefaults(@TempDir Path gameDir) throws Throwable {
        Files.createDirectories(gameDir.resolve("config"));
        Path file = gameDir.resolve("config/healtimer.properties");
        List<String> lines = List.of("join play.craftm.test", HEAL, "frame");
        // With X 100 and Y 0 the HUD prints at 146,9, the same +9 in y as 10 → 19; float seconds
        // shows one decimal, 59.9 or 60.0.
        Files.writeString(file, "healTimerHudX=100\nhealTimerHudY=0\nuseFloatSeconds=true\n");
        assertTrue(Launcher.run(lines, "--gameDir", gameDir.toString()).stream()
                .anyMatch(l -> l.matches("hud 146,9: <#AAAAAA>\\[ <#[0-9A-F]{6}>(59\\.9|60\\.0)<#AAAAAA> ]")));
        // Each Launcher.run loads the mod's classes in a new WeavingClassLoader, so this run
        // starts ModConfig from its defaults and the settings above do not carry over.
        Files.writeString(file, "showSelfHealTimer=false\n");
        assertFalse(Launcher.run(lines, "--gameDir", gameDir.toString()).stream().anyMatch(l -> l.startsWith("hud")));
    }
}
