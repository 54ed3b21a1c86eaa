/*
 * Mutable holder for a player's name and three counters: correct count, wrong count and hints
 * used.
 */
package com.zalvator.questionmonster.game;

public class PlayerStats {

    /**
     * All three counters start at -1, not 0, so -1 marks a count that was never set, as distinct
     * from a real zero. The no-argument constructor also leaves playerName null.
     */
    private int correctCount = -1;
    private int wrongCount = -1;
    private int hintsUsed = -1;
    private String playerName;

    public PlayerStats() {
    }

    public PlayerStats(String playerName) {
        this.playerName = playerName;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getHintsUsed() {
        return hintsUsed;
    }

    public void setHintsUsed(int hintsUsed) {
        this.hintsUsed = hintsUsed;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}
