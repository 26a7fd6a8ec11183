// Stand-in for Minecraft's ScoreboardPlayerUpdateS2CPacket (class_2757): a player's new score.
package net.minecraft;

/**
 * Unlike Minecraft's packet, this carries no change-or-remove update mode.
 */
public class class_2757 {
    private final String objectiveName;
    private final String playerName;
    private final int score;

    public class_2757(String objectiveName, String playerName, int score) {
        this.objectiveName = objectiveName;
        this.playerName = playerName;
        this.score = score;
    }

    public String method_11864() {
        return objectiveName;
    }

    public String method_11862() {
        return playerName;
    }

    public int method_11865() {
        return score;
    }
}
